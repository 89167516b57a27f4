/*
 * Describes one charter bus model with prices, pictures and key/value spec lines, plus a check
 * flag that a picker toggles. The check flag is the only mutable field.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A charter bus model; check marks the one chosen. */
public class Bus2 implements Serializable {
    private int itemId;
    private String name;
    private String seatNumStr;
    private String logoUrl;
    private int startMoney;
    private int kmPrice;
    /**
     * Declared as ArrayList while datas is a plain List; both getters return the stored reference,
     * not a copy.
     */
    private ArrayList<String> imgs;
    private List<DatasEntity> datas;
    /**
     * Starts false. Setting it on one model does not clear it on the others, so whoever calls
     * setCheck must keep the choice single.
     */
    private boolean check;

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getSeatNumStr() {
        return seatNumStr;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getStartMoney() {
        return startMoney;
    }

    public int getKmPrice() {
        return kmPrice;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** One key/value line of the model data. */
    public static class DatasEntity implements Serializable {
        /**
         * A free-form pair; the object gives no meaning to particular keys.
         */
        private String objKey;
        private String objValue;

        public String getObjKey() {
            return objKey;
        }

        public String getObjValue() {
            return objValue;
        }
    }
}
