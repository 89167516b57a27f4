/*
 * Lists the bookable specs of one group ticket for a chosen day and time span: a hotel with its
 * specs and any number of viewspots with theirs. Each spec carries an id, name, price and
 * residueStock, and each hotel or viewspot a buyLimit; only the hotel adds peopleNum. The two spec
 * classes have the same fields but are separate types, so code handling both cannot share one
 * method signature without converting.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** The specs of a group ticket for a day and time span. */
public class WLGoodSpec implements Serializable {
    private String groupTicketName;
    private HotelEntity hotel;
    private List<ViewspotEntity> viewspot;

    public String getGroupTicketName() {
        return groupTicketName;
    }

    public HotelEntity getHotel() {
        return hotel;
    }

    public List<ViewspotEntity> getViewspot() {
        return viewspot;
    }

    public static class HotelEntity implements Serializable {
        private int id;
        private String name;
        /**
         * Nothing in these classes checks a quantity against buyLimit or residueStock; that is
         * left to the code that reads them.
         */
        private int buyLimit;
        private int peopleNum;
        private List<SpecsEntity> specs;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getBuyLimit() {
            return buyLimit;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public List<SpecsEntity> getSpecs() {
            return specs;
        }

        public static class SpecsEntity implements Serializable {
            private int id;
            private String name;
            private int price;
            private int residueStock;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public int getResidueStock() {
                return residueStock;
            }
        }
    }

    public static class ViewspotEntity implements Serializable {
        private int id;
        private String name;
        private int buyLimit;
        /**
         * Each viewspot owns its spec list, so price and stock are per viewspot, not shared across
         * them.
         */
        private List<SpecsEntityX> specs;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getBuyLimit() {
            return buyLimit;
        }

        public List<SpecsEntityX> getSpecs() {
            return specs;
        }

        public static class SpecsEntityX implements Serializable {
            private int id;
            private String name;
            private int price;
            private int residueStock;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public int getResidueStock() {
                return residueStock;
            }
        }
    }
}
