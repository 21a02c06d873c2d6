/*
 * An empty class that holds no state and has no behavior.
 */
package com.talterix;

public class WBShareActivity {
}
