/*
 * Carries a type code with a single WTYouhui object, kept in the field dataList.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.WTYouhui;

public class SelectedYouhuiEvent {


    public SelectedYouhuiEvent(int type, WTYouhui dataList) {
        this.type = type;
        this.dataList = dataList;
    }

    public int type;


    public WTYouhui dataList;
}
