/*
 * Loads garden categories over the network, then shows go and back line pages for the first
 * category, a title that opens a location popup, and a zoomable photo overlay. loadData fills
 * dataList and picks a view state; createContentView then builds the pages from dataList's first
 * entry and opens the popup once the view is laid out. A location event from RxBus updates the
 * title name, whether or not the views exist yet. Picking an image in the popup closes it and
 * shows the photo over viewShade; tapping the photo or its shade closes the photo again.
 */
package com.branobex.travel.app.activity.weitie;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.GardenCategory;
import com.branobex.travel.app.event.WTLocationSelectedEvent;
import com.branobex.travel.app.fragment.weitie.wt.WTLineFragment;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.pop.GardenLocationPop;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 微铁的园区的位置
 */

public class WTGardenLocationActivity extends BaseLoadingActivity {

    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.iv_image)
    PhotoDraweeView ivImage;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.view_shade)
    View viewShade;
    @Bind(R.id.view_shade2)
    View viewShade2;
    // 所有的fragment
    private List<Fragment>    fragments;
    /**
     * Holds the categories from the last successful response. It is passed to the popup when the
     * popup is first created, and createContentView reads its first entry.
     */
    private ArrayList<GardenCategory> dataList;
    // 位置选择的自定义弹框
    private GardenLocationPop        pop;
    /**
     * Last location name received from an event. It is kept so that createContentView can show a
     * name that arrived before tvTitleName was bound.
     */
    private String                   titleName;

    @Override
    protected void initData() {
        super.initData();

        showTitleBar(false);
        setSwipeBackEnable(false);

        fragments = new ArrayList<>();
        dataList = new ArrayList<>();

        // The handler runs on the main thread. It always stores the name, but writes it to the
        // title only when the name is non-empty and the view is already bound.
        Subscription subscribe = RxBus.getDefault().toObservable(WTLocationSelectedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WTLocationSelectedEvent>() {
                    @Override
                    public void call(WTLocationSelectedEvent event) {
                        titleName = event.selectedData.getName();

                        if (!TextUtils.isEmpty(titleName) && tvTitleName != null) {
                            tvTitleName.setText(titleName);
                        }
                    }
                });
        // The subscription is kept in subscriptions, next to the request subscription added in
        // loadData.
        subscriptions.add(subscribe);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_garden_location, null);
        ButterKnife.bind(this, view);

        // Both pages use the id of the first category, so dataList must hold at least one entry
        // here; an empty list makes get(0) throw IndexOutOfBoundsException. The first argument is
        // 0 for the go page and 1 for the back page.
        fragments.add(WTLineFragment.create(0, dataList.get(0).getId()));
        fragments.add(WTLineFragment.create(1, dataList.get(0).getId()));

        mTitlebar.addServiceBtn();

        final String str_go = getString(R.string.weitie_go);
        final String str_back = getString(R.string.weitie_back);

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(str_go));
        tablayout.addTab(tablayout.newTab().setText(str_back));
        // Same two-page adapter as the company route screen: positions 0 and 1 map to the go and
        // back titles, and the tabs take their labels from it.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? str_go : str_back;
            }
        });
        tablayout.setupWithViewPager(viewpager);

        // Applies a name that was selected before the views were bound; the event handler skips
        // the view while tvTitleName is null.
        if (!TextUtils.isEmpty(titleName)) {
            tvTitleName.setText(titleName);
        }
        tvTitleName.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });

        // Tapping the photo's backdrop hides both the photo and the backdrop, the same as
        // dismissPhoto.
        viewShade.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                ivImage.setVisibility(View.GONE);
                viewShade.setVisibility(View.GONE);
            }
        });

        // viewShade2 is only made visible in showPop, after pop exists, so pop is set when this
        // runs. Dismissing the popup fires its listener, which hides this backdrop.
        viewShade2.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });


        // The location pop opens once the content view is in the window and laid out; here it is
        // not attached yet, so the title bar it drops below has no window or position.
        view.post(new Runnable() {
            @Override
            public void run() {
                showPop();
            }
        });

        return view;
    }

    /**
     * Creates the popup on first use, giving it the category list and both listeners, and reuses
     * it after that. Each call drops it below the title bar and shows viewShade2, which the
     * dismiss listener hides again.
     */
    private void showPop() {
        if (pop == null) {
            pop = new GardenLocationPop(context);
            pop.setData(dataList);
            pop.setOnImageClickListener(new GardenLocationPop.OnImageClickListener () {
                @Override
                public void onImageClick(String picturespath) {
                    // The popup is closed first, so its listener hides viewShade2 before showPhoto
                    // shows the photo and viewShade.
                    pop.dismiss();
                    showPhoto(picturespath);
                }
            });
            pop.setOnDismissListener(new PopupWindow.OnDismissListener () {
                @Override
                public void onDismiss() {
                    viewShade2.setVisibility(View.GONE);
                }
            });
        }

        pop.showAsDropDown(mTitlebar);
        viewShade2.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the photo view visible, loads the path through FrescoLoader into it, and shows
     * viewShade behind it. It also sets a tap on the photo to close it.
     */
    private void showPhoto(String picturespath) {
        ivImage.setVisibility(View.VISIBLE);
        FrescoLoader.with(context)
                .load(picturespath)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        // After a failed load the drawee matrix is still enabled, but update is
                        // not called, because no image size is known.
                        ivImage.setEnableDraweeMatrix(true);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // Once the final image is set, zoom is enabled and the decoded width and
                        // height go to update. The check skips a missing ImageInfo or a view field
                        // that has been cleared.
                        if (imageInfo != null && ivImage != null) {
                            ivImage.setEnableDraweeMatrix(true);
                            ivImage.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                })
                .into(ivImage);
        // DefaultBgDrawable is set as the photo view's background after the load has started.
        ivImage.setBackgroundDrawable(new DefaultBgDrawable());
        viewShade.setVisibility(View.VISIBLE);

        ivImage.setOnViewTapListener(new OnViewTapListener () {
            @Override
            public void onViewTap(View view, float x, float y) {
                dismissPhoto();
            }
        });
    }

    private void dismissPhoto() {
        // This reverses what showPhoto makes visible. The popup is not reopened.
        ivImage.setVisibility(View.GONE);
        viewShade.setVisibility(View.GONE);
    }

    /**
     * Posts type "0" as the request body to getGardenCategory, composed with applyIoSchedulers.
     * The result maps to a view state: 5 when at least one category came back, 4 for an empty
     * list, and 3 with the load-failure text on error.
     */
    @Override
    public void loadData() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "0");

        Subscription subscribe = NetWorkManager.getYDApi()
                .getGardenCategory(PostRequestBody.create(map))
                .compose(SchedulersCompat.<List<GardenCategory>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<GardenCategory>>() {
                    @Override
                    public void onSuccess(List<GardenCategory> categoryList) {
                        // The list is cleared before adding, so a repeated load replaces it rather
                        // than appending. For example, a second load that returns 3 items leaves
                        // size 3, not 6.
                        dataList.clear();
                        dataList.addAll(categoryList);
                        if (dataList.size() > 0) {
                            showView(5);
                        } else {
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException realException) {
                        setErrorText(getString(R.string.weitie_load_fail));
                        showView(3);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Back first closes an open photo and leaves the screen only when no photo is shown. ivImage is
     * null until the content view is built (while loading, after an error or an empty result).
     */
    @Override
    public void onBackPressed() {
        if (ivImage != null && ivImage.getVisibility() == View.VISIBLE) {
            dismissPhoto();
            return;
        }
        super.onBackPressed();
    }

}
