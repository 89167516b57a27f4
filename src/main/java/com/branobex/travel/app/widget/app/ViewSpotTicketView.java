/*
 * Builds one row per ticket spec of a scenic spot, each with a NumberSelectedView counter, and
 * keeps the counts within each spec's remaining stock and within the spot's overall buy limit. The
 * counters are kept in numberSelectedViews, and each one carries its spec entity as its view tag.
 * The change listener, getTotalPrice and getData all read the spec back from that tag. setData
 * must run before the other public methods, since they depend on mData and the counter list. Each
 * counter change reports a new total price to the optional OnPriceChangeListener.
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
import com.branobex.travel.app.bean.BuyViewSpotSpec;
import com.branobex.travel.app.bean.WLGoodSpec;
import com.branobex.travel.app.widget.NumberSelectedView;

import java.util.ArrayList;
import java.util.List;

public class ViewSpotTicketView extends LinearLayout {

    private Context context;
    /**
     * Counters in row order; every entry was tagged with its SpecsEntityX in setData, which the
     * casts in the other methods rely on.
     */
    private List<NumberSelectedView> numberSelectedViews;
    private OnPriceChangeListener onPriceChangeListener;
    private WLGoodSpec.ViewspotEntity mData;


    public ViewSpotTicketView(Context context) {
        this(context, null);
    }

    public ViewSpotTicketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewSpotTicketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        numberSelectedViews = new ArrayList<>();
    }

    /**
     * Appends one inflated row per spec, so calling it again adds rows rather than replacing them.
     * data and its spec list must be non-null. The first rows to be created get the opening
     * tickets: with a buy limit of 2 and three specs in stock, the counts start at 1, 1 and 0.
     */
    public void setData(WLGoodSpec.ViewspotEntity data) {
        mData = data;
        for (WLGoodSpec.ViewspotEntity.SpecsEntityX specsEntityX : mData.getSpecs()) {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_viewspot, this, false);
            TextView tv_viewspot_name = (TextView) view.findViewById(R.id.tv_viewspot_name);
            TextView tv_viewspot_detail = (TextView) view.findViewById(R.id.tv_viewspot_detail);
            tv_viewspot_name.setText(mData.getName());
            tv_viewspot_detail.setText(specsEntityX.getName());
            NumberSelectedView nsv_viewspot = (NumberSelectedView) view.findViewById(R.id.nsv_viewspot);
            // Every row starts at one ticket while its stock and the buy limit allow it, else at zero.
            nsv_viewspot.setNumber(specsEntityX.getResidueStock() > 0 && getOtherTotleNumber(nsv_viewspot) < mData.getBuyLimit() ? 1 : 0);
            // The tag is the only link from a counter back to its spec, for pricing and for
            // building the order.
            nsv_viewspot.setTag(specsEntityX);
            numberSelectedViews.add(nsv_viewspot);
            nsv_viewspot.setOnNumberChangeListener(new NumberSelectedView.OnNumberChangeListener() {
                @Override
                public void onChange(NumberSelectedView view, int number) {
                    WLGoodSpec.ViewspotEntity.SpecsEntityX entity = (WLGoodSpec.ViewspotEntity.SpecsEntityX) view.getTag();
                    if (number > entity.getResidueStock()) {
                        number = entity.getResidueStock();
                    }
                    int otherTotalNumber = getOtherTotleNumber(view);
                    view.setNumber(otherTotalNumber + number > mData.getBuyLimit() ? mData.getBuyLimit() - otherTotalNumber : number);
                    if (onPriceChangeListener != null) {
                        onPriceChangeListener.onChange(ViewSpotTicketView.this, getTotalPrice());
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * Integer sum of price times count over all rows. For example, two tickets at 80 and one at 50
     * give 210.
     */
    public int getTotalPrice() {
        int totalPrice = 0;
        for (NumberSelectedView numberSelectedView : numberSelectedViews) {
            WLGoodSpec.ViewspotEntity.SpecsEntityX entity = (WLGoodSpec.ViewspotEntity.SpecsEntityX) numberSelectedView.getTag();
            totalPrice += (entity.getPrice() * numberSelectedView.getNumber());
        }
        return totalPrice;
    }

    /**
     * Copies the spot and lists only the specs whose count is above zero, so an all-zero selection
     * yields an empty buyDetail.
     */
    public BuyViewSpotSpec getData() {
        BuyViewSpotSpec data = new BuyViewSpotSpec();
        data.viewspot = mData;
        data.buyDetail = new ArrayList<>();
        for (NumberSelectedView numberSelectedView : numberSelectedViews) {
            if (numberSelectedView.getNumber() > 0) {
                WLGoodSpec.ViewspotEntity.SpecsEntityX entity = (WLGoodSpec.ViewspotEntity.SpecsEntityX) numberSelectedView.getTag();
                data.buyDetail.add(new BuyViewSpotSpec.BuyViewSpotDetail(entity, numberSelectedView.getNumber()));
            }
        }
        return data;
    }

    /**
     * Excludes the given counter by reference, not by value. During setData the new counter is not
     * yet in the list, so this returns the total of all earlier rows.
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
        void onChange(ViewSpotTicketView ticketView, int totalPrice);
    }
}
