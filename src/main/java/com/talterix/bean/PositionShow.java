/*
 * Holds a single int, show, which is 0 until set.
 */
package com.talterix.bean;

public class PositionShow {
    private int show;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
