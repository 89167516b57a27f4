/*
 * A vertical list of quantity pickers, one per spec of a hotel item, that keeps each spec's
 * quantity within its remaining stock and the whole selection within the item's buy limit. setData
 * inflates a row for each spec and tags each picker with its spec. Every change is clamped, then
 * the new total price goes to the listener set through setOnPriceChangeListener. getTotalPrice and
 * getData read the same pickers back; getData keeps only specs with a positive quantity.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.BuyHotelSpec;
import com.branobex.travel.app.bean.WLGoodSpec;
import com.branobex.travel.app.widget.NumberSelectedView;

import java.util.ArrayList;
import java.util.List;

public class HotelTicketView extends LinearLayout {
    private Context context;
    private WLGoodSpec.HotelEntity mData;
    /**
     * Every picker added by setData, in spec order; the price total, getData and the buy-limit
     * sums all iterate this list.
     */
    private List<NumberSelectedView> numberSelectedViews;
    private OnPriceChangeListener onPriceChangeListener;

    public HotelTicketView(Context context) {
        this(context, null);
    }

    public HotelTicketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelTicketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOrientation(VERTICAL);
        numberSelectedViews = new ArrayList<>();
    }

    /**
     * Each spec gets a row that starts at quantity 1, or 0 when its stock or the buy limit leaves
     * no room. The selector's tag holds its spec, which the
     * listener, the price total and getData read back.
     */
    public void setData(WLGoodSpec.HotelEntity data) {
        this.mData = data;
        for (WLGoodSpec.HotelEntity.SpecsEntity specsEntity : mData.getSpecs()) {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_viewspot, this, false);
            TextView tv_viewspot_name = (TextView) view.findViewById(R.id.tv_viewspot_name);
            TextView tv_viewspot_detail = (TextView) view.findViewById(R.id.tv_viewspot_detail);
            tv_viewspot_name.setText(mData.getName());
            tv_viewspot_detail.setText(specsEntity.getName());
            NumberSelectedView nsv_viewspot = ((NumberSelectedView) view.findViewById(R.id.nsv_viewspot));
            // getOtherTotleNumber runs before this picker joins the list, so it sums the earlier
            // rows. With a buy limit of 2, the first two in-stock specs start at 1 and every later
            // one at 0.
            nsv_viewspot.setNumber(specsEntity.getResidueStock() > 0 && getOtherTotleNumber(nsv_viewspot) < mData.getBuyLimit() ? 1 : 0);
            nsv_viewspot.setTag(specsEntity);
            numberSelectedViews.add(nsv_viewspot);
            nsv_viewspot.setOnNumberChangeListener(new NumberSelectedView.OnNumberChangeListener() {
                @Override
                public void onChange(NumberSelectedView view, int number) {
                    WLGoodSpec.HotelEntity.SpecsEntity entity = (WLGoodSpec.HotelEntity.SpecsEntity) view.getTag();
                    // Stock clamps first, then the buy limit. With a limit of 5, other pickers
                    // totalling 3 and a request of 4 within stock, 3 + 4 exceeds 5, so the picker
                    // is set to 5 − 3 = 2.
                    if (number > entity.getResidueStock()) {
                        number = entity.getResidueStock();
                    }
                    int otherTotalNumber = getOtherTotleNumber(view);
                    view.setNumber(otherTotalNumber + number > mData.getBuyLimit() ? mData.getBuyLimit() - otherTotalNumber : number);
                    if (onPriceChangeListener != null) {
                        // The total is recomputed from all pickers after the clamp, so it reflects
                        // the stored numbers, not the requested one.
                        onPriceChangeListener.onChange(HotelTicketView.this, getTotalPrice());
                    }
                }
            });
            addView(view);
        }

    }

    /**
     * 获取总价
     */
    public int getTotalPrice() {
        int totalPrice = 0;
        for (NumberSelectedView numberSelectedView : numberSelectedViews) {
            WLGoodSpec.HotelEntity.SpecsEntity entity = (WLGoodSpec.HotelEntity.SpecsEntity) numberSelectedView.getTag();
            // Integer price times quantity for each spec; a picker at 0 adds nothing.
            totalPrice += entity.getPrice() * numberSelectedView.getNumber();
        }
        return totalPrice;
    }

    /**
     * 获取
     */
    public BuyHotelSpec getData() {
        // The hotel entity is shared by reference, and each detail pairs a spec with its picker's
        // current count.
        BuyHotelSpec data = new BuyHotelSpec();
        data.hotel = mData;
        data.buyDetail = new ArrayList<>();
        for (NumberSelectedView numberSelectedView : numberSelectedViews) {
            if (numberSelectedView.getNumber() > 0) {
                WLGoodSpec.HotelEntity.SpecsEntity entity = (WLGoodSpec.HotelEntity.SpecsEntity) numberSelectedView.getTag();
                BuyHotelSpec.BuyHotelDetail detail = new BuyHotelSpec.BuyHotelDetail(entity, numberSelectedView.getNumber());
                data.buyDetail.add(detail);
            }
        }
        return data;
    }

    /**
     * Sums every picker except the given one, compared by reference; a picker not yet in the list
     * therefore gets the sum of all listed ones.
     */
    private int getOtherTotleNumber(NumberSelectedView view) {
        int totleNumber = 0;
        for (NumberSelectedView numberSelectedView : numberSelectedViews) {
            if (numberSelectedView != view) {
                totleNumber += numberSelectedView.getNumber();
            }
        }
        return totleNumber;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    public interface OnPriceChangeListener {
        void onChange(HotelTicketView ticketView, int totalPrice);
    }
}
