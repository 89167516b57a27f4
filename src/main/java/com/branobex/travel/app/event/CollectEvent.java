/*
 * Signals either a status switch using the Status codes, or one expired collected item with its
 * position and a Type code.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.CollectItem;

import java.io.Serializable;

public class CollectEvent implements Serializable {
    public static final int Status_Normal = 101;
    public static final int Status_Edit = 102;
    public static final int Status_Selcted = 102;

    public static final int Type_WL = 201;
    public static final int Type_ZX = 202;
    public int status;

    public CollectEvent(int status) {
        this.status = status;
    }
    /**
     * This constructor leaves status at 0, which matches none of the Status codes.
     */
    public CollectEvent(CollectItem.ExpiredListEntity data, int position, int type) {
        this.data = data;
        this.position = position;
        this.type = type;
    }
    public int position,type;
    public CollectItem.ExpiredListEntity data;

}
