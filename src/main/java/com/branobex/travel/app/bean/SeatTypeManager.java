/*
 * Holds seat-map grids for bus layouts and an enum that pairs each grid with a drawable and a
 * numeric model id. Each grid is a list of rows of seat labels, and an empty string marks a cell
 * with no seat. SeatType.getSeatTypeWithModelId picks the layout for a model id, and the caller
 * then reads getSeatArray and getRes to draw it.
 */
package com.branobex.travel.app.bean;

import com.branobex.travel.app.R;

public class SeatTypeManager {

    /**
     * Four-column grids label seats D, C, B, A across each row. Row 3 here, {"3D","3C","","3A"},
     * has no seat at index 2, and only row 4 fills all four cells.
     */
    public static final String[][] seat12 = new String[][]{
            {"1D", "1C", "", ""},
            {"2D", "2C", "", ""},
            {"3D", "3C", "", "3A"},
            {"4D", "4C", "4B", "4A"}
    };

    /**
     * Same shape as seat12, but rows 2 to 4 each have an A seat and no row has a B seat.
     */
    public static final String[][] seat12_2 = new String[][]{
            {"1D", "1C", "", ""},
            {"2D", "2C", "", "2A"},
            {"3D", "3C", "", "3A"},
            {"4D", "4C", "", "4A"}
    };

    public static final String[][] seat14 = new String[][]{
            {"1D", "1C", "", "1A"},
            {"2D", "2C", "", "2A"},
            {"3D", "3C", "", "3A"},
            {"4D", "4C", "4B", "4A"}
    };

    /**
     * Row 1 has a B seat but no A seat, the reverse of rows 2 and 3.
     */
    public static final String[][] seat15 = new String[][]{
            {"1D", "1C", "1B", ""},
            {"2D", "2C", "", "2A"},
            {"3D", "3C", "", "3A"},
            {"4D", "4C", "4B", "4A"}
    };

    /**
     * Five rows, and only the last row fills the B cell.
     */
    public static final String[][] seat17 = new String[][]{
            {"1D", "1C", "", "1A"},
            {"2D", "2C", "", "2A"},
            {"3D", "3C", "", "3A"},
            {"4D", "4C", "", "4A"},
            {"5D", "5C", "5B", "5A"}
    };

    public static final String[][] seat19 = new String[][]{
            {"1D", "1C", "", ""},
            {"2D", "2C", "", "2A"},
            {"3D", "3C", "", "3A"},
            {"4D", "4C", "", "4A"},
            {"5D", "5C", "", "5A"},
            {"6D", "6C", "", "6A"}
    };

    /**
     * Identical to seat19 except that the last row adds 6B.
     */
    public static final String[][] seat20 = new String[][]{
            {"1D", "1C", "", ""},
            {"2D", "2C", "", "2A"},
            {"3D", "3C", "", "3A"},
            {"4D", "4C", "", "4A"},
            {"5D", "5C", "", "5A"},
            {"6D", "6C", "6B", "6A"}
    };

    /**
     * Five-column grids run E, D, C, B, A. Index 2 is blank except in the last row, where a single
     * seat is labelled "C" with no row number. Here rows 1 and 2 hold only E and D, and the last
     * row has no E or D seat.
     */
    public static final String[][] seat22 = new String[][]{
            {"1E", "1D", "", "", ""},
            {"2E", "2D", "", "", ""},
            {"3E", "3D", "", "", "3A"},
            {"4E", "4D", "", "", "4A"},
            {"5E", "5D", "", "", "5A"},
            {"6E", "6D", "", "", "6A"},
            {"", "", "C", "7B", "7A"}
    };

    public static final String[][] seat30 = new String[][]{
            {"1E", "1D", "", "1B", "1A"},
            {"2E", "2D", "", "2B", "2A"},
            {"3E", "3D", "", "3B", "3A"},
            {"4E", "4D", "", "4B", "4A"},
            {"5E", "5D", "", "5B", "5A"},
            {"6E", "6D", "", "6B", "6A"},
            {"7E", "7D", "C", "7B", "7A"}
    };

    public static final String[][] seat35 = new String[][]{
            {"1E", "1D", "", "1B", "1A"},
            {"2E", "2D", "", "2B", "2A"},
            {"3E", "3D", "", "3B", "3A"},
            {"4E", "4D", "", "4B", "4A"},
            {"5E", "5D", "", "5B", "5A"},
            {"6E", "6D", "", "6B", "6A"},
            {"7E", "7D", "", "7B", "7A"},
            {"8E", "8D", "C", "8B", "8A"}
    };

    /**
     * Rows 4 to 6 hold only the E and D seats, and their B and A cells are blank.
     */
    public static final String[][] seat40 = new String[][]{
            {"1E", "1D", "", "1B", "1A"},
            {"2E", "2D", "", "2B", "2A"},
            {"3E", "3D", "", "3B", "3A"},
            {"4E", "4D", "", "", ""},
            {"5E", "5D", "", "", ""},
            {"6E", "6D", "", "", ""},
            {"7E", "7D", "", "7B", "7A"},
            {"8E", "8D", "", "8B", "8A"},
            {"9E", "9D", "", "9B", "9A"},
            {"10E", "10D", "", "10B", "10A"},
            {"11E", "11D", "C", "11B", "11A"}
    };

    public static final String[][] seat44 = new String[][]{
            {"1E", "1D", "", "1B", "1A"},
            {"2E", "2D", "", "2B", "2A"},
            {"3E", "3D", "", "3B", "3A"},
            {"4E", "4D", "", "4B", "4A"},
            {"5E", "5D", "", "5B", "5A"},
            {"6E", "6D", "", "", ""},
            {"7E", "7D", "", "7B", "7A"},
            {"8E", "8D", "", "8B", "8A"},
            {"9E", "9D", "", "9B", "9A"},
            {"10E", "10D", "", "10B", "10A"},
            {"11E", "11D", "C", "11B", "11A"}
    };

    /**
     * Rows 6 and 7 leave B and A blank, and the final row carries those four labels instead: 7B
     * and 7A on the left, then C, then 6B and 6A. The labels in that row therefore do not follow
     * the E-to-A column order.
     */
    public static final String[][] seat46 = new String[][]{
            {"1E", "1D", "", "1B", "1A"},
            {"2E", "2D", "", "2B", "2A"},
            {"3E", "3D", "", "3B", "3A"},
            {"4E", "4D", "", "4B", "4A"},
            {"5E", "5D", "", "5B", "5A"},
            {"6E", "6D", "", "", ""},
            {"7E", "7D", "", "", ""},
            {"8E", "8D", "", "8B", "8A"},
            {"9E", "9D", "", "9B", "9A"},
            {"10E", "10D", "", "10B", "10A"},
            {"11E", "11D", "", "11B", "11A"},
            {"7B", "7A", "C", "6B", "6A"}
    };

    /**
     * Rows 1 to 6 hold only E and D seats.
     */
    public static final String[][] seat47_1 = new String[][]{
            {"1E", "1D", "", "", ""},
            {"2E", "2D", "", "", ""},
            {"3E", "3D", "", "", ""},
            {"4E", "4D", "", "", ""},
            {"5E", "5D", "", "", ""},
            {"6E", "6D", "", "", ""},
            {"7E", "7D", "", "7B", "7A"},
            {"8E", "8D", "", "8B", "8A"},
            {"9E", "9D", "", "9B", "9A"},
            {"10E", "10D", "", "10B", "10A"},
            {"11E", "11D", "C", "11B", "11A"}
    };

    /**
     * Two-column grid of the B and A labels for rows 1 to 6, which are exactly the cells left
     * blank in seat47_1.
     */
    public static final String[][] seat47_1_temp = new String[][]{
            {"1B", "1A"},
            {"2B", "2A"},
            {"3B", "3A"},
            {"4B", "4A"},
            {"5B", "5A"},
            {"6B", "6A"}
    };

    public static final String[][] seat47_2 = new String[][]{
            {"1E", "1D", "", "1B", "1A"},
            {"2E", "2D", "", "2B", "2A"},
            {"3E", "3D", "", "3B", "3A"},
            {"4E", "4D", "", "4B", "4A"},
            {"5E", "5D", "", "5B", "5A"},
            {"6E", "6D", "", "6B", "6A"},
            {"7E", "7D", "", "7B", "7A"},
            {"8E", "8D", "", "8B", "8A"},
            {"9E", "9D", "", "9B", "9A"},
            {"10E", "10D", "", "10B", "10A"},
            {"11E", "11D", "C", "11B", "11A"}
    };

    public static final String[][] seat49 = new String[][]{
            {"1E", "1D", "", "", ""},
            {"2E", "2D", "", "", ""},
            {"3E", "3D", "", "", ""},
            {"4E", "4D", "", "", ""},
            {"5E", "5D", "", "", ""},
            {"6E", "6D", "", "", ""},
            {"7E", "7D", "", "7B", "7A"},
            {"8E", "8D", "", "8B", "8A"},
            {"9E", "9D", "", "9B", "9A"},
            {"10E", "10D", "", "10B", "10A"},
            {"11E", "11D", "", "11B", "11A"},
            {"12E", "12D", "C", "12B", "12A"}
    };

    /**
     * Same as seat49 except that row 7 also drops its B and A seats.
     */
    public static final String[][] seat49_2 = new String[][]{
            {"1E", "1D", "", "", ""},
            {"2E", "2D", "", "", ""},
            {"3E", "3D", "", "", ""},
            {"4E", "4D", "", "", ""},
            {"5E", "5D", "", "", ""},
            {"6E", "6D", "", "", ""},
            {"7E", "7D", "", "", ""},
            {"8E", "8D", "", "8B", "8A"},
            {"9E", "9D", "", "9B", "9A"},
            {"10E", "10D", "", "10B", "10A"},
            {"11E", "11D", "", "11B", "11A"},
            {"12E", "12D", "C", "12B", "12A"}
    };


    /**
     * Each constant binds a grid, a drawable resource and a model id. The model ids run from 1 to
     * 17 with no repeats, so each id matches exactly one constant. SeatType_12 and SeatType_12_2
     * share one drawable but use different grids.
     */
    public enum SeatType{

        SeatType_12(seat12, R.drawable.icon_bus_type_12, 3),
        SeatType_14(seat14, R.drawable.icon_bus_type_14, 4),
        SeatType_15(seat15, R.drawable.icon_bus_type_15, 5),
        SeatType_17(seat17, R.drawable.icon_bus_type_17, 2),
        SeatType_19(seat19, R.drawable.icon_bus_type_19, 12),
        SeatType_20(seat20, R.drawable.icon_bus_type_20, 15),
        SeatType_22(seat22, R.drawable.icon_bus_type_22, 6),
        SeatType_30(seat30, R.drawable.icon_bus_type_30, 7),
        SeatType_35(seat35, R.drawable.icon_bus_type_35, 8),
        SeatType_40(seat40, R.drawable.icon_bus_type_40, 9),
        SeatType_44(seat44, R.drawable.icon_bus_type_44, 10),
        SeatType_46(seat46, R.drawable.icon_bus_type_46, 14),
        SeatType_47_1(seat47_1, R.drawable.icon_bus_type_47_1, 1),
        SeatType_47_2(seat47_2, R.drawable.icon_bus_type_47_2, 11),
        SeatType_49(seat49, R.drawable.icon_bus_type_49, 13),
        SeatType_49_2(seat49_2, R.drawable.icon_bus_type_49_2, 16),
        SeatType_12_2(seat12_2, R.drawable.icon_bus_type_12, 17);

        private String[][] seatArray;
        private int res;
        private int modelId;

        SeatType(String[][] seatArray, int res, int modelId) {
            this.seatArray = seatArray;
            this.res = res;
            this.modelId = modelId;
        }

        /**
         * Returns the shared static array itself, not a copy, so writing into it changes the
         * layout for every later caller.
         */
        public String[][] getSeatArray() {
            return seatArray;
        }

        public int getRes() {
            return res;
        }

        public int getModelId() {
            return modelId;
        }

        /**
         * Scans values() in declaration order and returns the first constant with a matching id,
         * or null when none matches. For example, 17 yields SeatType_12_2, while 0 or 18 yields
         * null, so callers must check for null before calling getSeatArray.
         */
        public static SeatType getSeatTypeWithModelId(int modelId) {
            SeatType type = null;
            SeatType[] types = SeatType.values();
            for (SeatType one : types) {
                if (one.getModelId() == modelId) {
                    type = one;
                    break;
                }
            }

            return type;
        }
    }
}
