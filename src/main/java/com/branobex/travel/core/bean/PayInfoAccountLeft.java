/*
 * Wraps a single public int field, type, with no other state.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class PayInfoAccountLeft implements Serializable{
    public int type;
}
