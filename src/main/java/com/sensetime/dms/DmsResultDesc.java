/*
 * Holds one package-private long, p_result_desc, passed to native methods through subclasses.
 */
package com.sensetime.dms;

public class DmsResultDesc {
    long p_result_desc;
}
