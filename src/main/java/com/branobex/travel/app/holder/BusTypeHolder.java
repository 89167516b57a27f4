/*
 * Shows one list row with two buses side by side, each with a logo and a name, plus one shared
 * detail panel below them for whichever bus was tapped last. initView inflates the row, binds its
 * views and sizes both logos from the screen width. refreshView fills them from mData, whose
 * leftBus must be present and whose rightBus may be null. addItems fills the panel, and showIndex
 * records which side the panel belongs to.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.GalleryBusImageActivity;
import com.branobex.travel.app.bean.Bus2;
import com.branobex.travel.app.bean.BusTypeLine;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class BusTypeHolder extends BaseHolder<BusTypeLine> {

    public static final int Mode_Normal = 101;
    public static final int Mode_Selected = 102;
    @Bind(R.id.iv_bus_left)
    NetImageView ivBusLeft;
    @Bind(R.id.tv_bus_left)
    TextView tvBusLeft;
    @Bind(R.id.iv_bus_right)
    NetImageView ivBusRight;
    @Bind(R.id.tv_bus_right)
    TextView tvBusRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_image)
    NetImageView ivImage;
    @Bind(R.id.tv_image_number)
    TextView tvImageNumber;
    @Bind(R.id.fl_image)
    FrameLayout flImage;
    @Bind(R.id.tv_bus_name)
    TextView tvBusName;
    @Bind(R.id.tv_bus_seat_number)
    TextView tvBusSeatNumber;
    @Bind(R.id.ll_items)
    LinearLayout llItems;
    @Bind(R.id.rl_detail)
    RelativeLayout rl_detail;
    @Bind(R.id.cb_left)
    CheckBox cb_left;
    @Bind(R.id.cb_right)
    CheckBox cb_right;
    @Bind(R.id.iv_top_left)
    ImageView ivTopLeft;
    @Bind(R.id.iv_top_right)
    ImageView ivTopRight;
    /**
     * Stays Mode_Normal with the one-argument constructor. refreshView treats any value other than
     * Mode_Normal, not only Mode_Selected, as checkbox mode.
     */
    private int mode = Mode_Normal;
    /**
     * Records which side last opened the detail panel: 0 before any tap, 1 for the left bus, 2 for
     * the right. refreshView does not reset it.
     */
    private int showIndex;
    private OnItemCheckLinstener onItemCheckLinstener;

    public BusTypeHolder(Context context) {
        super(context);
    }

    public BusTypeHolder(Context context, int Mode, OnItemCheckLinstener linstener) {
        super(context);
        this.mode = Mode;
        this.onItemCheckLinstener = linstener;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wt_main_car_type, null);
        ButterKnife.bind(this, view);
        // Each logo gets half the screen width less 20 dp, and its height is 0.55 of that width,
        // rounded by adding 0.5 before truncating. On a 1080 px screen where dip2px gives 60, the
        // width is 480 and the height is (int)(264 + 0.5) = 264.
        float itemWidth = ScreenUtils.getScreenWidth() / 2.0f - UIUtils.dip2px(20.0f);
        ViewGroup.LayoutParams layoutParams = ivBusLeft.getLayoutParams();
        layoutParams.height = (int) (itemWidth * 0.55f + 0.5f);
        ivBusLeft.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams_right = ivBusRight.getLayoutParams();
        layoutParams_right.height = (int) (itemWidth * 0.55f + 0.5f);
        ivBusRight.setLayoutParams(layoutParams_right);
        return view;
    }

    @Override
    public void refreshView() {
        if (mode == Mode_Normal) {
            cb_left.setVisibility(View.GONE);
            cb_right.setVisibility(View.GONE);
        } else {
            cb_left.setVisibility(View.VISIBLE);
            cb_right.setVisibility(View.VISIBLE);
            // Listeners are cleared before setChecked, so restoring the stored state of a reused
            // row cannot fire the previous binding's listener and report a check the user never
            // made.
            cb_left.setOnCheckedChangeListener(null);
            cb_right.setOnCheckedChangeListener(null);
            cb_left.setChecked(mData.leftBus.isCheck());
            if (mData.rightBus != null) {
                cb_right.setChecked(mData.rightBus.isCheck());
            }

            cb_left.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change to checked is reported; unchecking calls nothing. Each row
                    // holds two buses, so the left bus has index mPosition * 2 and the right bus
                    // mPosition * 2 + 1. For example, row 3 gives 6 and 7.
                    if (onItemCheckLinstener != null && isChecked) {
                        onItemCheckLinstener.onChecked(mData.leftBus, mPosition * 2);
                    }
                }
            });
            cb_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (onItemCheckLinstener != null && isChecked) {
                        onItemCheckLinstener.onChecked(mData.rightBus, mPosition * 2 + 1);
                    }
                }
            });
        }
        // The panel starts closed on every refresh, so a reused row never shows the details of the
        // bus it displayed before.
        rl_detail.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mData.leftBus.getLogoUrl())) {
            FrescoLoader.with(context).load(mData.leftBus.getLogoUrl()).into(ivBusLeft);
        }
        tvBusLeft.setText(mData.leftBus.getName());
        ivBusLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the side whose details are already open closes the panel. Any other tap
                // shows ivTopLeft and hides ivTopRight, refills the panel from this bus and opens
                // it.
                if (showIndex == 1 && rl_detail.getVisibility() == View.VISIBLE) {
                    rl_detail.setVisibility(View.GONE);
                    return;
                }
                showIndex = 1;
                ivTopLeft.setVisibility(View.VISIBLE);
                ivTopRight.setVisibility(View.INVISIBLE);
                addItems(mData.leftBus);
                rl_detail.setVisibility(View.VISIBLE);
            }
        });
        if (mData.rightBus != null) {
            ivBusRight.setVisibility(View.VISIBLE);
            tvBusRight.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mData.rightBus.getLogoUrl())) {
                FrescoLoader.with(context).load(mData.rightBus.getLogoUrl()).into(ivBusRight);
            }
            tvBusRight.setText(mData.rightBus.getName());
            ivBusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showIndex == 2 && rl_detail.getVisibility() == View.VISIBLE) {
                        rl_detail.setVisibility(View.GONE);
                        return;
                    }
                    ivTopRight.setVisibility(View.VISIBLE);
                    ivTopLeft.setVisibility(View.INVISIBLE);
                    showIndex = 2;
                    addItems(mData.rightBus);
                    rl_detail.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // With no right bus, its logo, name and checkbox are all hidden. This includes the
            // checkbox that was just made visible in checkbox mode.
            ivBusRight.setVisibility(View.GONE);
            tvBusRight.setVisibility(View.GONE);
            cb_right.setVisibility(View.GONE);
        }

    }

    /**
     * Refills the detail panel from bus and stores bus as the panel's tag. It leaves the panel's
     * visibility alone; the click handlers set that after it returns.
     */
    public void addItems(final Bus2 bus) {
        rl_detail.setTag(bus);
        tvBusName.setText(bus.getName());
        tvBusSeatNumber.setText(bus.getSeatNumStr());
        if (bus.getImgs() != null && bus.getImgs().size() > 0) {
            ivImage.setVisibility(View.VISIBLE);
            // Only the first image is shown, with the total count beside it. A tap opens
            // GalleryBusImageActivity with the whole list under the extra key "data".
            FrescoLoader.with(context).load(bus.getImgs().get(0)).into(ivImage);
            tvImageNumber.setText(bus.getImgs().size() + "");
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GalleryBusImageActivity.class);
                    intent.putExtra("data", bus.getImgs());
                    context.startActivity(intent);
                }
            });
        } else {
            // With no images, any click listener left by an earlier bus is removed, so a tap
            // cannot open that bus's gallery. A DefaultBgDrawable and the count 0 are shown
            // instead.
            ivImage.setOnClickListener(null);
            ivImage.setImageDrawable(new DefaultBgDrawable());
            tvImageNumber.setText("0");
        }
        // Old rows are removed first, so repeated calls replace the key-value list instead of
        // appending to it.
        llItems.removeAllViews();
        if (bus.getDatas() != null && bus.getDatas().size() > 0) {
            for (int i = 0; i < bus.getDatas().size(); i++) {
                // The row is inflated with llItems as its parent but not attached, so it takes the
                // parent's layout params; it is then added explicitly.
                View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_wt_main_car_type_item, llItems, false);
                // Backgrounds alternate: even indexes 0, 2, 4 get #F5F9F8 and odd ones get white.
                if (i % 2 == 0) {
                    itemView.setBackgroundColor(Color.parseColor("#F5F9F8"));
                } else {
                    itemView.setBackgroundColor(Color.WHITE);
                }
                TextView tv_key = (TextView) itemView.findViewById(R.id.tv_key);
                TextView tv_vlaue = (TextView) itemView.findViewById(R.id.tv_value);
                tv_key.setText(bus.getDatas().get(i).getObjKey());
                tv_vlaue.setText(bus.getDatas().get(i).getObjValue());
                llItems.addView(itemView);
            }
        }
    }

    /**
     * Receives the checked bus and its index counted across all rows, as computed in refreshView.
     */
    public interface OnItemCheckLinstener {
        public void onChecked(Bus2 bus, int position);
    }

}
