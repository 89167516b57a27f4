/*
 * Splits the user's favourites into two lists that share one entity type. A valid favourite and an
 * expired one look the same, and only the list an entry sits in tells them apart. Each entry
 * carries a selected flag for picking entries in a list.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** The favourites: effectList valid, expiredList expired. */
public class CollectItem implements Serializable {
    /**
     * Typed as ExpiredListEntity even though it holds the valid favourites.
     */
    private List<ExpiredListEntity> effectList;
    private List<ExpiredListEntity> expiredList;

    public List<ExpiredListEntity> getEffectList() {
        return effectList;
    }

    public List<ExpiredListEntity> getExpiredList() {
        return expiredList;
    }

    /** A favourite (id) of a good or article (dataId). */
    public static class ExpiredListEntity implements Serializable {
        /**
         * Two different ids, so take care not to swap one for the other when passing them on.
         */
        private int id;
        private int dataId;
        private String name;
        private String img;
        private String intro;
        private int startPrice;
        private String url;
        /**
         * Defaults to false. It lives on the entry, so toggling it changes the object inside the
         * list returned by the getter.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public int getDataId() {
            return dataId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getIntro() {
            return intro;
        }

        public int getStartPrice() {
            return startPrice;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
