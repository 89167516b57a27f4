/*
 * Groups bus models under a type name. Each CarModelItemListEntity gives one model's name, logo,
 * starting price and detail page link, all read-only.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A bus type with its models. */
public class Bus implements Serializable {
    private String name;
    private List<CarModelItemListEntity> carModelItemList;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so edits made through it change this Bus; it is null if the
     * list was never filled.
     */
    public List<CarModelItemListEntity> getCarModelItemList() {
        return carModelItemList;
    }

    public static class CarModelItemListEntity implements Serializable {
        private String name;
        private String logoUrl;
        private int startMoney;
        private String h5DetailUrl;

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public int getStartMoney() {
            return startMoney;
        }

        public String getH5DetailUrl() {
            return h5DetailUrl;
        }
    }
}
