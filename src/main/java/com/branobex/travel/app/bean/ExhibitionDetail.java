/*
 * Bundles one exhibition with the group tickets offered with it and an int that tells whether the
 * user signed up. The nested ExhibitionEntity holds the text, a detail link and three reservation
 * switches, with contact pairs for stay and VIP. No field has a setter.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** An exhibition with its services and whether the user signed up (isSign 1). */
public class ExhibitionDetail implements Serializable {
    /**
     * Defaults to 0 when not set, which reads as not signed up.
     */
    private int isSign;
    private ExhibitionEntity exhibition;
    private List<ListEntity> list;

    public int getIsSign() {
        return isSign;
    }

    public ExhibitionEntity getExhibition() {
        return exhibition;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /** is*Reserve 1 shows that reservation. */
    public static class ExhibitionEntity implements Serializable {
        private int id;
        private String content;
        private String detailUrl;
        /**
         * A plain int kept with the exhibition; no method of this class uses it.
         */
        private int busAreaPid;
        /**
         * Three independent int switches, and any combination of them may be 1 at the same time.
         */
        private int isBusReserve;
        private int isStayReserve;
        private int isVipReserve;
        /**
         * Name and phone come in pairs for stay and VIP only; the bus reservation has no contact
         * fields.
         */
        private String stayReserveName;
        private String stayReservePhone;
        private String vipReserveName;
        private String vipReservePhone;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getBusAreaPid() {
            return busAreaPid;
        }

        public int getIsBusReserve() {
            return isBusReserve;
        }

        public int getIsStayReserve() {
            return isStayReserve;
        }

        public int getIsVipReserve() {
            return isVipReserve;
        }

        public String getStayReserveName() {
            return stayReserveName;
        }

        public String getStayReservePhone() {
            return stayReservePhone;
        }

        public String getVipReserveName() {
            return vipReserveName;
        }

        public String getVipReservePhone() {
            return vipReservePhone;
        }
    }

    /** A group ticket offered with the exhibition. */
    public static class ListEntity implements Serializable {
        /**
         * Separate from CardDetail.ListEntity despite the shared simple name, so imports must name
         * the right outer class.
         */
        private int id;
        private String name;
        private String introduce;
        /**
         * An int starting price; nothing here records its unit.
         */
        private int startPrice;
        private String titleImg;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getStartPrice() {
            return startPrice;
        }

        public String getTitleImg() {
            return titleImg;
        }
    }
}
