/*
 * Rectangle given as four public int edges: top, left, bottom, right.
 */
package com.sensetime.dms;

public class DmsPosition {
    public int top;
    public int left;
    public int bottom;
    public int right;
}
