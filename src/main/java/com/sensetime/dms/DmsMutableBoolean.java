package com.sensetime.dms;

/** A boolean the native library writes its answer into. */
public class DmsMutableBoolean {
    public boolean value;
}
