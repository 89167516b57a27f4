/*
 * Holds one package-private long, p_handle, that native methods receive through subclasses.
 */
package com.sensetime.dms;

public class DmsHandle {
    long p_handle;
}
