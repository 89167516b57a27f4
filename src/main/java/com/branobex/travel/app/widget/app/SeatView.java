/*
 * Draws a bus seat map: a background image scaled to the screen width, with seat TextViews and
 * door ImageViews placed on it by absolute margins. setSeatType resets every dimension, scales it
 * by screen width over image width, then createSeat picks a builder for the type. The builder lays
 * out the seat grid from the type's array and adds doors and extra seats. Each seat is tagged with
 * its code, which setSeatStatus uses to find it, mark it bookable or booked and attach a toggle
 * handler. setSeatType must run before setSeatStatus, since the lookup only finds seats of the
 * current layout.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Seat;
import com.branobex.travel.app.bean.SeatTypeManager;
import com.branobex.travel.app.bean.SeatTypeManager.SeatType;

import java.util.ArrayList;
import java.util.List;

public class SeatView extends RelativeLayout {
    /**
     * These are base sizes and insets in background-image pixels. setSeatType multiplies them by
     * scale in place, which is why reset restores them first.
     */
    private int itemWidth = 78, itemHeight = 72, doorWidth = 178, doorHeight = 153;
    private int seatTop = 350, seatLeft = 80, seatBottom = 75;
    private int bgWidth, bgHeight;
    private SeatTypeManager.SeatType type;
    private OnSeatSelectedListener onSeatSelectedListener;
    private List<Seat> status;
    private View selectedView;
    /**
     * Ratio of screen width to the background image's decoded width; it is 0 until setSeatType
     * runs.
     */
    private float scale = 0;
    private Context mContext;
    /**
     * Maximum number of seats selectable at once. It starts at 0, so until setSeatNum is called
     * every attempt to select a seat is refused with the toast.
     */
    private int seatNum;

    /**
     * The limit is read on each click, so a new value applies to later picks; seats already
     * selected stay selected even above it.
     */
    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    /**
     * Without restoring the base values, a second setSeatType would scale already-scaled numbers.
     * removeAllViews drops the seats and doors of the previous layout.
     */
    private void reset() {
        itemWidth = 78;
        itemHeight = 72;
        doorWidth = 178;
        doorHeight = 153;
        seatTop = 350;
        seatLeft = 80;
        seatBottom = 75;
        bgWidth = 0;
        bgHeight = 0;
        scale = 0;
        removeAllViews();
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        // A fresh view therefore already shows the 12-seat layout before any caller picks a type.
        setSeatType(SeatType.SeatType_12);
    }

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSeatType(SeatType type) {
        this.type = type;
        reset();
        int[] size = getImageWidthHeight(type.getRes());
        this.bgWidth = size[0];
        this.bgHeight = size[1];
        // Example: a 1080-pixel-wide screen and a 720-pixel-wide image give scale 1.5. itemWidth
        // 78 becomes (int)(117 + 0.5) = 117 and itemHeight 72 becomes 108; the + 0.5 rounds to
        // nearest.
        scale = getScreenWidth() * 1.0f / bgWidth;
        bgWidth = (int) (scale * bgWidth + 0.5f);
        bgHeight = (int) (scale * bgHeight + 0.5f);
        itemWidth = (int) (scale * itemWidth + 0.5f);
        itemHeight = (int) (scale * itemHeight + 0.5f);
        seatTop = (int) (scale * seatTop + 0.5f);
        seatLeft = (int) (scale * seatLeft + 0.5f);
        seatBottom = (int) (scale * seatBottom + 0.5f);
        doorWidth = (int) (scale * doorWidth + 0.5f);
        doorHeight = (int) (scale * doorHeight + 0.5f);
        setBackgroundResource(type.getRes());
        // The view is sized exactly to the scaled background, so margins computed as image pixels
        // times scale land on the drawn seats.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.width = bgWidth;
        lp.height = bgHeight;
        setLayoutParams(lp);
        createSeat();
    }

    /**
     * Seat views currently selected, in the order they were picked; the listener receives codes in
     * this order.
     */
    private List<View> selecterdViews = new ArrayList<>();

    /**
     * Seats with an empty code, or whose code matches no TextView in the current layout, are
     * skipped. Clearing the list forgets earlier picks without notifying the listener.
     */
    public void setSeatStatus(List<Seat> seatStatus) {
        this.status = seatStatus;
        selecterdViews.clear();
        for (final Seat seat : status) {
            final String seatCode = seat.getSeatCode();
            if (!TextUtils.isEmpty(seatCode)) {
                View itemView = findViewWithTag(seatCode);
                if (itemView != null && itemView instanceof TextView) {
                    // isLimit "0" means bookable. Any other value styles the seat as booked and
                    // calls setClickable(false).
                    if (seat.getIsLimit().equals("0")) {//可预定的时候添加点击事件
                        itemView.setBackgroundResource(R.drawable.bus_seat_icon_can_book);
                        ((TextView) itemView).setTextColor(Color.parseColor("#969798"));
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A second tap on a selected seat deselects it and restores the
                                // bookable look.
                                if (selecterdViews.contains(v)) {
                                    selecterdViews.remove(v);
                                    v.setBackgroundResource(R.drawable.bus_seat_icon_can_book);
                                    ((TextView) v).setTextColor(Color.parseColor("#969798"));
                                } else {
                                    // With seatNum 2 and two seats selected, a third tap only
                                    // shows the toast and returns, so the listener is not called.
                                    if (selecterdViews.size() >= seatNum) {
                                        Toast.makeText(mContext, String.format("同时最多只可以选择%d个座位", seatNum), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    v.setBackgroundResource(R.drawable.bus_seat_icon_has_selected);
                                    ((TextView) v).setTextColor(Color.WHITE);
                                    selecterdViews.add(v);
                                }
                                // After every accepted select or deselect, the listener gets a new
                                // list of the selected seat codes.
                                if (onSeatSelectedListener != null) {
                                    onSeatSelectedListener.onSelected(getSeatCodes(selecterdViews));
                                }
                            }
                        });
                    } else {
                        itemView.setBackgroundResource(R.drawable.bus_seat_icon_has_booked);
                        itemView.setClickable(false);
                        ((TextView) itemView).setTextColor(Color.WHITE);
                    }
                }
            }
        }
    }

    public void setOnSeatSelectedListener(OnSeatSelectedListener onSeatSelectedListener) {
        this.onSeatSelectedListener = onSeatSelectedListener;
    }

    /**
     * Places a full-size door against the right edge, inset by 65 image pixels. Example at scale
     * 1.5 on a 1080-pixel screen: the inset is (int)(97.5 + 0.5) = 98 and doorWidth is 267, so
     * left = 1080 − 98 − 267 = 715.
     */
    private void addDoor(int top) {
        int left = getScreenWidth() - (int) (65 * scale + 0.5f) - doorWidth;
        ImageView frontDoor = new ImageView(mContext);
        frontDoor.setBackgroundResource(R.drawable.bus_seat_back_door);
        LayoutParams lp = new LayoutParams(doorWidth, doorHeight);
        lp.setMargins(left, top, 0, 0);
        frontDoor.setLayoutParams(lp);
        addView(frontDoor);
    }

    /**
     * Scales the door width to the given height, keeping the door image's ratio, and right-aligns
     * it like addDoor. Example at scale 1: height 100 gives 100 / 153 × 178 = 116.3, rounded to
     * 116.
     */
    private void addSmallDoor(int top, int height) {
        int newDorrWidth = (int) (height * 1.0f / doorHeight * doorWidth + 0.5f);
        int left = getScreenWidth() - (int) (65 * scale + 0.5f) - newDorrWidth;
        ImageView frontDoor = new ImageView(mContext);
        frontDoor.setBackgroundResource(R.drawable.bus_seat_back_door);
        LayoutParams lp = new LayoutParams(newDorrWidth, height);
        lp.setMargins(left, top, 0, 0);
        frontDoor.setLayoutParams(lp);
        addView(frontDoor);
    }


    private void createSeat() {
        // Types in this group share one shape: a front door 130 image pixels from the top, then
        // the plain grid. A type missing from every branch gets only the background, with no seats
        // or doors.
        if (type == SeatType.SeatType_12 || type == SeatType.SeatType_14 || type == SeatType.SeatType_17 || type == SeatType.SeatType_30 || type == SeatType.SeatType_35 || type == SeatType.SeatType_40 || type == SeatType.SeatType_46 || type == SeatType.SeatType_47_2) {
            //创建门
            int doorTop = (int) (130 * scale + 0.5f);
            addDoor(doorTop);
            //创建座位
            createNormalSeat(type.getSeatArray());
            // The middle door is centred between the top of 6D and the bottom of 7D, so both codes
            // must exist in the array. Example: 6D top 1000, 7D bottom 1300 and doorHeight 230
            // give 1000 + (int)(150 − 115 + 0.5) = 1135.
            if (type == SeatType.SeatType_46) {//在第6和7排中间插入中门
                int top_6D = ((LayoutParams) findViewWithTag("6D").getLayoutParams()).topMargin;
                int bottom_7D = ((LayoutParams) findViewWithTag("7D").getLayoutParams()).topMargin + itemHeight;
                int backDoorTop = top_6D + (int) ((bottom_7D - top_6D) / 2.0f - doorHeight / 2.0f + 0.5f);
                addDoor(backDoorTop);
            } else if (type == SeatType.SeatType_40) {//在第4和6排中间插入中门
                // SeatType_40 uses the same centring, spanning rows 4 to 6, so 4D and 6D must
                // exist.
                int top_4D = ((LayoutParams) findViewWithTag("4D").getLayoutParams()).topMargin;
                int bottom_6D = ((LayoutParams) findViewWithTag("6D").getLayoutParams()).topMargin + itemHeight;
                int backDoorTop = top_4D + (int) ((bottom_6D - top_4D) / 2.0f - doorHeight / 2.0f + 0.5f);
                addDoor(backDoorTop);
            }
        } else if (type == SeatType.SeatType_12_2) {
            create12Seat2(type.getSeatArray());
        } else if (type == SeatType.SeatType_19) {
            create19Seat(type.getSeatArray());
        } else if (type == SeatType.SeatType_20) {
            create20Seat(type.getSeatArray());
        } else if (type == SeatType.SeatType_22) {
            create22Seat(type.getSeatArray());
        } else if (type == SeatType.SeatType_44) {
            create44Seat(type.getSeatArray());
        } else if (type == SeatType.SeatType_47_1) {
            create47Seat(type.getSeatArray());
        } else if (type == SeatType.SeatType_15) {
            create15Seat(type.getSeatArray());
        } else if (type == SeatType.SeatType_49) {
            create49Seat(type.getSeatArray());
        } else if (type == SeatType.SeatType_49_2) {
            create49Seat_2(type.getSeatArray());
        }
    }

    /**
     * Spreads the grid evenly over the background, between left and right insets of seatLeft and
     * between seatTop and seatBottom. Gaps use integer division by count − 1, so the array needs
     * at least two rows and a first row of at least two cells. All rows use the first row's length
     * for spacing.
     */
    private void createNormalSeat(String[][] dataList) {
        int top = seatTop;
        int left = seatLeft;
        int bottom = bgHeight - seatBottom;
        int height = bottom - top;

        int width = bgWidth - seatLeft * 2;
        // Example: bgWidth 1080, seatLeft 120 and five columns of 117 pixels give (840 − 585) / 4
        // = 63 pixels between columns. The remainder is dropped before the float multiply.
        int w_margin = (int) (((width - dataList[0].length * itemWidth) / (dataList[0].length - 1)) * 1.0f);
        int h_margin = (int) (((height - dataList.length * itemHeight) / (dataList.length - 1)) * 1.0f);

        for (int line = 0; line < dataList.length; line++) {
            for (int j = 0; j < dataList[line].length; j++) {
                // An empty cell adds no seat but still advances left, so later seats keep their
                // columns.
                if (!TextUtils.isEmpty(dataList[line][j])) {
                    addView(createSeatItemView(dataList[line][j], left, top));
                }
                left += itemWidth + w_margin;
            }
            top += itemHeight + h_margin;
            // Each row restarts at the left inset.
            left = seatLeft;
        }
    }

    /**
     * After the grid, a door is placed with its bottom 40 pixels above seat 2A. Seat 1A is added a
     * further 40 pixels above the door, in 2A's column; these offsets are not scaled.
     */
    private void create12Seat2(String[][] dataList) {
        createNormalSeat(dataList);

        int top_2A = ((LayoutParams) findViewWithTag("2A").getLayoutParams()).topMargin - 40;
        int doorTop = top_2A - doorHeight;
        addDoor(doorTop);
        int left_2A = ((LayoutParams) findViewWithTag("2A").getLayoutParams()).leftMargin;

        addView(createSeatItemView("1A", left_2A, doorTop - itemHeight - 40));
    }

    /**
     * Same layout as create12Seat2, except the seat above the door is 0A.
     */
    private void create15Seat(String[][] dataList) {
        createNormalSeat(dataList);

        int top_2A = ((LayoutParams) findViewWithTag("2A").getLayoutParams()).topMargin - 40;
        int doorTop = top_2A - doorHeight;
        addDoor(doorTop);
        int left_2A = ((LayoutParams) findViewWithTag("2A").getLayoutParams()).leftMargin;

        addView(createSeatItemView("0A", left_2A, doorTop - itemHeight - 40));
    }

    /**
     * Like create15Seat, but the door is measured from 2D with 30-pixel gaps; the extra seat 0A
     * still takes 2A's column.
     */
    private void create19Seat(String[][] dataList) {
        createNormalSeat(dataList);

        int top_2D = ((LayoutParams) findViewWithTag("2D").getLayoutParams()).topMargin - 30;
        int doorTop = top_2D - doorHeight;
        addDoor(doorTop);
        int left_2A = ((LayoutParams) findViewWithTag("2A").getLayoutParams()).leftMargin;

        addView(createSeatItemView("0A", left_2A, doorTop - itemHeight - 30));
    }

    /**
     * The door's bottom meets the top of 2D with no gap, and seat 1A sits 30 pixels above the door
     * in 2A's column.
     */
    private void create20Seat(String[][] dataList) {
        createNormalSeat(dataList);

        int top_2D = ((LayoutParams) findViewWithTag("2D").getLayoutParams()).topMargin;
        int doorTop = top_2D - doorHeight;
        addDoor(doorTop);
        int left_2A = ((LayoutParams) findViewWithTag("2A").getLayoutParams()).leftMargin;

        addView(createSeatItemView("1A", left_2A, doorTop - itemHeight - 30));
    }

    /**
     * Here the door's bottom lines up with the bottom of 2D, and seat 1A goes above the door in
     * 3A's column.
     */
    private void create22Seat(String[][] dataList) {
        createNormalSeat(dataList);

        int top_2D = ((LayoutParams) findViewWithTag("2D").getLayoutParams()).topMargin;
        int bottom = top_2D + itemHeight;
        int doorTop = bottom - doorHeight;
        addDoor(doorTop);
        int left_3A = ((LayoutParams) findViewWithTag("3A").getLayoutParams()).leftMargin;

        addView(createSeatItemView("1A", left_3A, doorTop - itemHeight - 30));
    }

    /**
     * A full-size front door comes first. A small back door then fills the space from 10 pixels
     * below 5A to 10 pixels above 7A.
     */
    private void create44Seat(String[][] dataList) {
        //创建门
        int doorTop = (int) (130 * scale + 0.5f);
        addDoor(doorTop);

        //创建座位
        createNormalSeat(dataList);

        int bottom_5A = ((LayoutParams) findViewWithTag("5A").getLayoutParams()).topMargin + itemHeight + 10;
        int top_7A = ((LayoutParams) findViewWithTag("7A").getLayoutParams()).topMargin - 10;
        int backDoorTop = bottom_5A;
        addSmallDoor(backDoorTop, top_7A - bottom_5A);
    }

    /**
     * The back door fills the gap between 5E and 7A, less 10 pixels each side, and the front door
     * reuses that height 120 scaled pixels from the top. The local doorHeight hides the field, so
     * only these two doors use the measured height.
     */
    private void create47Seat(String[][] dataList) {
        createNormalSeat(dataList);

        int bottom_5E = ((LayoutParams) findViewWithTag("5E").getLayoutParams()).topMargin + itemHeight + 10;
        int top_7A = ((LayoutParams) findViewWithTag("7A").getLayoutParams()).topMargin - 10;
        int backDoorTop = bottom_5E;
        int doorHeight = top_7A - bottom_5E;
        addSmallDoor(backDoorTop, doorHeight);


        int frontDoorTop = (int) (120 * scale + 0.5f);
        addSmallDoor(frontDoorTop, doorHeight);

        // Extra seats from seat47_1_temp fill the band between the front and back doors: entry
        // [i][0] goes in 7B's column and [i][1] in 7A's. seat47_1_temp needs at least two rows for
        // the gap division.
        int top = frontDoorTop + doorHeight + 10;
        int left = ((LayoutParams) findViewWithTag("7B").getLayoutParams()).leftMargin;
        int height = backDoorTop - top;

        // Example: a band 600 pixels high with three rows of 108 pixels gives (600 − 324) / 2 =
        // 138 pixels between rows.
        int h_margin = (int) (((height - SeatTypeManager.seat47_1_temp.length * itemHeight) / (SeatTypeManager.seat47_1_temp.length - 1)) * 1.0f);
        for (int i = 0; i < SeatTypeManager.seat47_1_temp.length; i++) {
            addView(createSeatItemView(SeatTypeManager.seat47_1_temp[i][0], left, top));
            top += itemHeight + h_margin;
        }

        // The second column restarts at the same top, so both columns' rows line up.
        top = frontDoorTop + doorHeight + 10;
        left = ((LayoutParams) findViewWithTag("7A").getLayoutParams()).leftMargin;
        for (int j = 0; j < SeatTypeManager.seat47_1_temp.length; j++) {
            addView(createSeatItemView(SeatTypeManager.seat47_1_temp[j][1], left, top));
            top += itemHeight + h_margin;
        }
    }

    /**
     * Same steps and extra seats as create47Seat, including seat47_1_temp, on the 49-seat grid.
     */
    private void create49Seat(String[][] dataList) {
        createNormalSeat(dataList);

        int bottom_5E = ((LayoutParams) findViewWithTag("5E").getLayoutParams()).topMargin + itemHeight + 10;
        int top_7A = ((LayoutParams) findViewWithTag("7A").getLayoutParams()).topMargin - 10;
        int backDoorTop = bottom_5E;
        int doorHeight = top_7A - bottom_5E;
        addSmallDoor(backDoorTop, doorHeight);


        int frontDoorTop = (int) (120 * scale + 0.5f);
        addSmallDoor(frontDoorTop, doorHeight);

        int top = frontDoorTop + doorHeight + 10;
        int left = ((LayoutParams) findViewWithTag("7B").getLayoutParams()).leftMargin;
        int height = backDoorTop - top;

        int h_margin = (int) (((height - SeatTypeManager.seat47_1_temp.length * itemHeight) / (SeatTypeManager.seat47_1_temp.length - 1)) * 1.0f);
        for (int i = 0; i < SeatTypeManager.seat47_1_temp.length; i++) {
            addView(createSeatItemView(SeatTypeManager.seat47_1_temp[i][0], left, top));
            top += itemHeight + h_margin;
        }

        top = frontDoorTop + doorHeight + 10;
        left = ((LayoutParams) findViewWithTag("7A").getLayoutParams()).leftMargin;
        for (int j = 0; j < SeatTypeManager.seat47_1_temp.length; j++) {
            addView(createSeatItemView(SeatTypeManager.seat47_1_temp[j][1], left, top));
            top += itemHeight + h_margin;
        }
    }

    /**
     * Same as create49Seat but measured from row 8: the back door ends 10 pixels above 8A and the
     * extra columns align with 8B and 8A.
     */
    private void create49Seat_2(String[][] dataList) {
        createNormalSeat(dataList);

        int bottom_5E = ((LayoutParams) findViewWithTag("5E").getLayoutParams()).topMargin + itemHeight + 10;
        int top_7A = ((LayoutParams) findViewWithTag("8A").getLayoutParams()).topMargin - 10;
        int backDoorTop = bottom_5E;
        int doorHeight = top_7A - bottom_5E;
        addSmallDoor(backDoorTop, doorHeight);


        int frontDoorTop = (int) (120 * scale + 0.5f);
        addSmallDoor(frontDoorTop, doorHeight);

        int top = frontDoorTop + doorHeight + 10;
        int left = ((LayoutParams) findViewWithTag("8B").getLayoutParams()).leftMargin;
        int height = backDoorTop - top;

        int h_margin = (int) (((height - SeatTypeManager.seat47_1_temp.length * itemHeight) / (SeatTypeManager.seat47_1_temp.length - 1)) * 1.0f);
        for (int i = 0; i < SeatTypeManager.seat47_1_temp.length; i++) {
            addView(createSeatItemView(SeatTypeManager.seat47_1_temp[i][0], left, top));
            top += itemHeight + h_margin;
        }

        top = frontDoorTop + doorHeight + 10;
        left = ((LayoutParams) findViewWithTag("8A").getLayoutParams()).leftMargin;
        for (int j = 0; j < SeatTypeManager.seat47_1_temp.length; j++) {
            addView(createSeatItemView(SeatTypeManager.seat47_1_temp[j][1], left, top));
            top += itemHeight + h_margin;
        }
    }


    /**
     * The tag equals the seat code, and setSeatStatus and getSeatCodes both rely on it, so codes
     * must be unique within a layout. Margins from the RelativeLayout's top-left place each seat
     * absolutely.
     */
    private TextView createSeatItemView(String text, int left, int top) {
        TextView item = new TextView(mContext);
        item.setTag(text);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#969798"));
        item.setBackgroundResource(R.drawable.bus_seat_icon_can_book);

        LayoutParams itemLp = new LayoutParams(itemWidth, itemHeight);
        itemLp.setMargins(left, top, 0, 0);
        item.setLayoutParams(itemLp);
        return item;
    }


    /**
     * inJustDecodeBounds fills only outWidth and outHeight without allocating a bitmap, so this
     * measures the background cheaply.
     */
    public int[] getImageWidthHeight(int res) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeResource(mContext.getResources(), res, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Uses the whole display width, not this view's measured width, so the layout assumes the map
     * spans the screen.
     */
    public int getScreenWidth() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Tags are cast to String, matching the codes set by createSeatItemView. The result follows
     * the order of the given list.
     */
    public List<String> getSeatCodes(List<View> selectedSeat) {
        List<String> data = new ArrayList<String>();
        for (View view : selectedSeat) {
            data.add((String) view.getTag());
        }
        return data;
    }

    /**
     * Implemented by callers to receive the selected seat codes after each change.
     */
    public interface OnSeatSelectedListener {
        /**
         * SeatCode如1A2G等
         *
         * @param seatCodes
         */
        void onSelected(List<String> seatCodes);
    }
}
