package com.sensetime.dms;

/** A float the native library writes its answer into. */
public class DmsMutableFloat {
    public float value;
}
