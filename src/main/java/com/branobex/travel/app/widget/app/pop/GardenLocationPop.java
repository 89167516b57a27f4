/*
 * Shows a full-width popup of fixed 270dp height that lists garden categories beside a preview
 * image. Tapping a row moves the selected flag to that row and loads its image. The button posts
 * the current row's id and name on RxBus as a location-selected event, then closes the popup. The
 * constructor inflates and binds the layout, sizes the image, and then configures the window.
 * setData must be called afterwards to fill the list and wire the click handlers. currentSelected
 * is shared by the row, button and image handlers as an index into dataList.
 */
package com.branobex.travel.app.widget.app.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.bean.GardenCategory;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.event.WTLocationSelectedEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.SelectedWTGardenLocationHolder;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

import java.util.ArrayList;
import java.util.List;

public class GardenLocationPop extends PopupWindow {
    @Bind(R.id.btn_selected)
    Button btnSelected;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.iv_image)
    NetImageView ivImage;
    private Context context;
    private View view;
    private List<GardenCategory> dataList;
    private CommomAdapter<GardenCategory> adapter;

    /**
     * Index into dataList of the row whose selected flag is set. setData resets it to 0, and a row
     * tap moves it.
     */
    private int currentSelected;
    private int popHeight;
    private int[] imageSize; // 图片宽、高

    private OnImageClickListener onImageClickListener;

    public GardenLocationPop(Context context) {
        super(context);
        this.context = context;
        this.dataList = new ArrayList<>();
        this.popHeight = UIUtils.dip2px(270);
        this.imageSize = new int[2];
        imageSize[1] = UIUtils.dip2px(225);
        // Width follows from height at a 0.56 ratio, rounded to nearest. For a height of 450px:
        // 450 * 0.56 = 252.0, plus 0.5 gives 252.5, truncated to 252.
        imageSize[0] = (int) (imageSize[1] * 0.56f + 0.5f);
        // init must run first, because setPopupWindow hands the inflated view to setContentView.
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_selected_garden_location, null);
        ButterKnife.bind(this, view);
        // The cast requires the image's parent in the layout to be a LinearLayout. Only the width
        // is overridden; the height comes from the layout.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        linearLayoutParams.width = imageSize[0];
        ivImage.setLayoutParams(linearLayoutParams);
    }

    private void setPopupWindow() {
        this.setContentView(view);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(popHeight);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        this.setAnimationStyle(R.style.selectedlocation_anim_style);// 设置动画
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));// 设置背景色
        this.setOutsideTouchable(false);// 设置非PopupWindow区域不可触摸
    }

    /**
     * The items are copied into the popup's own list, so later changes to the caller's list do not
     * reach the adapter. A null argument throws at addAll.
     */
    public void setData(List<GardenCategory> data) {
        dataList.clear();
        dataList.addAll(data);
        // With an empty list, no adapter or button listener is set by this call; only the image
        // listener below is attached.
        if (dataList != null && dataList.size() > 0) {
            FrescoLoader.with(context).load(dataList.get(0).getImg()).into(ivImage);
            dataList.get(0).setSelected(true);
            currentSelected = 0;
            // The adapter is assigned inside the call so that the row click handler can reach it
            // through the field to refresh the rows.
            listView.setAdapter(adapter = new CommomAdapter<GardenCategory>(listView, dataList) {
                @Override
                protected BaseHolder getHolder() {
                    return new SelectedWTGardenLocationHolder(context);
                }

                @Override
                public void onItemClickInner(View v, int position, GardenCategory o) {
                    super.onItemClickInner(v, position, o);
                    // The old flag is cleared before the new one is set, so exactly one row stays
                    // flagged. Tapping the already-selected row, for example row 2 with
                    // currentSelected 2, clears and resets the same flag and leaves it selected.
                    dataList.get(currentSelected).setSelected(false);
                    dataList.get(position).setSelected(true);
                    adapter.notifyDataSetChanged();
                    currentSelected = position;
                    FrescoLoader.with(context).load(dataList.get(currentSelected).getImg()).into(ivImage);
                }
            });

            // Each non-empty setData replaces the previous click listener, which then reads the
            // new list.
            btnSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataList.isEmpty()) {
                        return;
                    }
                    // Only id and name are carried into the RouteLocation that the selection event
                    // wraps.
                    RouteLocation rl = new RouteLocation();
                    rl.setId(dataList.get(currentSelected).getId());
                    rl.setName(dataList.get(currentSelected).getName());
                    WTLocationSelectedEvent event = new WTLocationSelectedEvent(rl);
                    RxBus.getDefault().post(event);
                    dismiss();
                }
            });
        }

        // Reports the image URL of the current row. Nothing happens while no listener is set or the list is empty.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null && !dataList.isEmpty()) {
                    onImageClickListener.onImageClick(dataList.get(currentSelected).getImg());
                }
            }
        });
    }

    /**
     * Callback that receives the image URL of the currently selected row when the preview image is
     * tapped.
     */
    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    /**
     * Replaces any earlier listener. Passing null makes image taps do nothing.
     */
    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }
}
