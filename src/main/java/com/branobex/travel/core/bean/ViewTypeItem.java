/*
 * Exposes viewType both as a public field and through a getter, with no setter.
 */
package com.branobex.travel.core.bean;

public class ViewTypeItem {
    public int viewType;

    public int getViewType() {
        return viewType;
    }
}
