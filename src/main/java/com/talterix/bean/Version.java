/*
 * Holds three strings: update, vesion and download. Each stays null until its setter is called,
 * and the accessors for vesion keep that spelling.
 */
package com.talterix.bean;

public class Version {
    private String update;
    private String vesion;
    private String download;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getVesion() {
        return vesion;
    }

    public void setVesion(String vesion) {
        this.vesion = vesion;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
