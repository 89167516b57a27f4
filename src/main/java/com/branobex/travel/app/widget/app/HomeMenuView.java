/*
 * A home-screen menu row with one large left tile and four buttons, filled from a HomePageIndex,
 * that turns each tap into an activity launch. The constructors inflate the row layout into this
 * FrameLayout and bind the fields. setData must then run before any tap, since it stores the data
 * and row number and only then registers this view as the click listener. onClick maps the tapped
 * view to an index (0 for the left tile, 1 to 4 for the buttons) and logs an analytics event on
 * some rows. It then looks up the matching entry in a list built lazily from the data and picks
 * the target activity by that entry's type, the row number and the index.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.LoginActivity;
import com.branobex.travel.app.activity.ShopActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.information.InformationActivity;
import com.branobex.travel.app.activity.mine.integral.IntegralConversionActivity;
import com.branobex.travel.app.activity.travel.TravelActivity;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.activity.weitie.WTCompanyRouteActivity;
import com.branobex.travel.app.activity.weitie.WTGardenLocationActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.bean.HomePageIndex;
import com.branobex.travel.app.bean.MyBundle;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuView extends FrameLayout implements View.OnClickListener {
    private Context context;
    @Bind(R.id.iv_text)
    ImageView ivText;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.btn_left)
    TextView btnLeft;
    @Bind(R.id.fl_left)
    FrameLayout flLeft;
    @Bind(R.id.btn_item1)
    Button btnItem1;
    @Bind(R.id.btn_item3)
    Button btnItem3;
    @Bind(R.id.btn_item2)
    Button btnItem2;
    @Bind(R.id.btn_item4)
    Button btnItem4;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.iv_left_bg)
    ImageView iv_left_bg;
    @Bind(R.id.iv_hot_left)
    ImageView ivHotLeft;
    @Bind(R.id.iv_hot_item1)
    ImageView ivHotItem1;
    @Bind(R.id.iv_hot_item3)
    ImageView ivHotItem3;
    @Bind(R.id.iv_hot_item2)
    ImageView ivHotItem2;
    @Bind(R.id.iv_hot_item4)
    ImageView ivHotItem4;
    private HomePageIndex data;
    /**
     * Row number set by setData; onClick branches on the values 0 to 3, both for analytics events
     * and for destinations.
     */
    private int line;
    /**
     * The left tile entry followed by data's list entries; null until the first click after
     * setData, which resets it.
     */
    private List<HomePageIndex.ListEntity> copyList;

    public HomeMenuView(Context context) {
        this(context, null);
    }

    public HomeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = getContext();
        init();
    }


    private void init() {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // this FrameLayout's child; ButterKnife then binds the fields from that child.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_home_menu_line, this, false);
        addView(layout);
        ButterKnife.bind(this, layout);
    }

    /**
     * leftBg and bgRes are drawable resource ids for the left tile and the row background. Entry i
     * of data's list fills button i+1, so the list may hold at most four entries; a fifth would
     * index past the four-button list.
     */
    public void setData(HomePageIndex data, int leftBg, int bgRes, int line) {
        if (data == null) throw new RuntimeException("菜单内容异常");
        this.data = data;
        this.line = line;
        // Cleared so the next click rebuilds the index list from the new data instead of reusing
        // the old one.
        copyList = null;
        iv_left_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_left_bg.setImageResource(leftBg);
        ll_main.setBackgroundResource(bgRes);
        // getAndroidImg2 goes to the logo and getAndroidImg to the text image; Picasso loads both
        // asynchronously.
        Picasso.with(getContext()).load(data.getAndroidImg2()).into(ivLogo);
        Picasso.with(getContext()).load(data.getAndroidImg()).into(ivText);
        // Buttons and hot markers are listed in number order, not in the order the fields are
        // declared, so position i lines up with list entry i.
        List<Button> btns = new ArrayList<>();
        btns.add(btnItem1);
        btns.add(btnItem2);
        btns.add(btnItem3);
        btns.add(btnItem4);
        List<ImageView> hotIvs = new ArrayList<>();
        hotIvs.add(ivHotItem1);
        hotIvs.add(ivHotItem2);
        hotIvs.add(ivHotItem3);
        hotIvs.add(ivHotItem4);
        /*左边图片*/
        ivHotLeft.setVisibility(data.getIsHot() == 0 ? GONE : VISIBLE);

        /* 四个按钮*/
        for (int i = 0; i < data.getList().size(); i++) {
            // Buttons beyond the list size keep their layout text and marker state but still get
            // the click listener below; a tap on one is dropped in onClick by the size check.
            HomePageIndex.ListEntity entity = data.getList().get(i);
            btns.get(i).setText(entity.getChannelName());
            hotIvs.get(i).setVisibility(entity.getIsHot() == 0 ? GONE : VISIBLE);
        }
        // Listeners are registered only here, so taps before setData do nothing, and every handler
        // can rely on data being set.
        flLeft.setOnClickListener(this);
        btnItem1.setOnClickListener(this);
        btnItem2.setOnClickListener(this);
        btnItem3.setOnClickListener(this);
        btnItem4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        int index = 0;
        switch (v.getId()) {
            case R.id.btn_item1:
            case R.id.btn_item2:
            case R.id.btn_item3:
            case R.id.btn_item4:
                // The inner switch only picks the index; button events are logged only on row 0.
                switch (v.getId()) {
                    case R.id.btn_item1:
                        index = 1;
                        if (line == 0) MobclickAgent.onEvent(getContext(), "cqbc");
                        break;
                    case R.id.btn_item2:
                        index = 2;
                        if (line == 0) MobclickAgent.onEvent(getContext(), "yqzx");
                        break;
                    case R.id.btn_item3:
                        if (line == 0) MobclickAgent.onEvent(getContext(), "wydz");
                        index = 3;
                        break;
                    case R.id.btn_item4:
                        if (line == 0) MobclickAgent.onEvent(getContext(), "lsbc");
                        index = 4;
                        break;
                }
                break;
            case R.id.fl_left:
                index = 0;
                // The left tile logs a different event on each row from 0 to 3; any other row logs
                // nothing.
                if (line == 0) MobclickAgent.onEvent(getContext(), "ydwt");
                else if (line == 1) MobclickAgent.onEvent(getContext(), "ydwl01");
                else if (line == 2) MobclickAgent.onEvent(getContext(), "jfsc01");
                else if (line == 3) MobclickAgent.onEvent(getContext(), "hyzx");
                break;

        }
        // Built on the first click after setData and kept until the next setData. Position 0 copies the left tile from
        // `data`'s own fields and positions 1..n are `data.getList()`, so `index` equals the
        // button number.
        if (copyList == null) {
            // The left tile has no list entry of its own, so one is built from the same five
            // fields data carries.
            HomePageIndex.ListEntity first = new HomePageIndex.ListEntity();
            first.setIsHot(data.getIsHot());
            first.setType(data.getType());
            first.setChannelName(data.getChannelName());
            first.setBusinessId(data.getBusinessId());
            first.setUrl(data.getUrl());
            copyList = new ArrayList<>();
            copyList.add(first);
            copyList.addAll(data.getList());
        }
        // A button with no list entry behind it does nothing.
        if (index >= copyList.size()) return;
        HomePageIndex.ListEntity entity = copyList.get(index);
        // Type 0 opens a web page titled with the entry's channel name. On row 0 it also asks for
        // the logo, plus the company bus flag when the user type is 10.
        if (entity.getType() == 0) {
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("title", entity.getChannelName());
            intent.putExtra("url", entity.getUrl());
            if (line == 0) {
                intent.putExtra("isShowWeiTieLogo", true);
                if (UserCommonData.getInstance().getUserEntity().getUserType() == 10) {
                    intent.putExtra("isShowCompanyBus", true);
                }
            }
        } else {
            if (line == 0) {
                // On row 0, index 2 opens the garden location screen, index 1 goes through the
                // login and user-type checks, and any other index opens WeiTieActivity.
                if (index == 2) {
                    intent.setClass(context, WTGardenLocationActivity.class);
                } else if (index == 1) {

                    if (!UserCommonData.getInstance().isLogin()) {
                        intent.setClass(context, LoginActivity.class);
                    } else {
                        if (UserCommonData.getInstance().getUserEntity().getUserType() == 10) {
                            intent.setClass(context, WTCompanyRouteActivity.class);
                        } else {
                            // Returning here skips startActivity, so only the dialog appears.
                            DialogFactory.createToastDialog(getContext(), "对不起，您的账户未绑定企业线路").show();
                            return;
                        }
                    }
                } else {
                    intent.setClass(context, WeiTieActivity.class);
                    // Indexed by index: the left tile (0) gets type 0, button 3 gets type 3 and
                    // button 4 gets type 2. Slots 1 and 2 are never read, because those indexes
                    // are handled above.
                    Bundle[] bundle = new Bundle[]
                            {
                                    new MyBundle().putInt("type", 0).create(),
                                    new MyBundle().putInt("type", 1).create(),
                                    new MyBundle().putInt("type", 4).create(),
                                    new MyBundle().putInt("type", 3).create(),
                                    new MyBundle().putInt("type", 2).create()
                            };
                    intent.putExtras(bundle[index]);
                }
            } else if (line == 1) {
                // On row 1 the left tile opens the travel list. A button with a business id opens
                // that good's detail page; a button without one opens the travel list, with type 4
                // only for button 4.
                if (index == 0) {
                    intent.setClass(context, TravelActivity.class);
                } else if (!TextUtils.isEmpty(entity.getBusinessId())) {
                    intent.setClass(context, WLGoodDetailActivity.class);
                    // parseInt throws NumberFormatException if the business id is not a plain
                    // integer.
                    intent.putExtra("id", Integer.parseInt(entity.getBusinessId()));
                } else {
                    intent.setClass(context, TravelActivity.class);
                    if (index == 4) {
                        intent.putExtra("type", 4);
                    }
                }
            } else if (line == 2) {
                // On row 2, button 4 opens the points conversion screen; the left tile and buttons
                // 1 to 3 open the shop.
                if (index == 4) {
                    intent.setClass(context, IntegralConversionActivity.class);
                } else {
                    intent.setClass(context, ShopActivity.class);
                }
            } else if (line == 3) {
                intent.setClass(context, InformationActivity.class);
                // The tab is the index minus one, so button 1 opens tab 0 and the left tile passes
                // -1.
                intent.putExtra("tab", index - 1);
            }
        }
        // Reached by every path except the refused company route and the out-of-range index.
        context.startActivity(intent);
    }
}
