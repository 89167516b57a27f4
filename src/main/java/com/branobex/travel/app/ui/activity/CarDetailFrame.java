/*
 * Shows the detail of one car, chosen by the "car_id" intent extra. The detail is taken from the
 * car-detail cache when it is there; otherwise a loading fragment is shown and a request is sent.
 * That request's result comes back through receiveResult, which reads the cache again and swaps in
 * the content fragment. The isFavorite flag is kept in the activity and drives the menu icon. It
 * is set from the detail's collect state or by a successful add-favourite request. Both fragments
 * go into the same container and replace each other by tag.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.CarDetailFragment;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.core.task.mark.AddFavoriteTaskMark;
import com.branobex.travel.core.task.mark.CarDetailTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.fragments.LoadingFragment;

/**
 * 包车详情
 */
public class CarDetailFrame extends BaseActivity implements IResultReceiver {

    private FragmentManager mFragmentManager;
    private TravelModule travelModule;
    /**
     * Set once in onCreate; every cache lookup uses it as a string key, for example id 12 gives
     * key "12".
     */
    private int carId;
    /**
     * Reloaded from the cache in onCreate, onPrepareOptionsMenu and receiveResult, so it always
     * reflects the latest cached copy.
     */
    private CarDetail carDetail;
    private boolean isFavorite = false;

    /**
     * Tags let an existing fragment in the manager be found and reused instead of building a new
     * one.
     */
    private static final String FRAGMENT_TAG_LOADING = "fragment_tag_loading";
    private static final String FRAGMENT_TAG_CONTENT = "fragment_tag_content";

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_car_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_frame_layout);
        mFragmentManager = getSupportFragmentManager();
        travelModule = imContext.getTravelModule();
        // -49 is the value returned when the extra is absent, and that value closes the activity
        // with a failure toast.
        carId = getIntent().getIntExtra("car_id", -49);
        if (carId == -49) {
            Toast.makeText(this, getString(R.string.car_detail_fail), Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            carDetail = travelModule.getCarDetailItemCache().getItemInfoById(String.valueOf(carId));
            /**
             * 第一次显示的时候可以从缓存里面去拿数据
             * 如果没有，就要显示加载界面
             */
            if (carDetail != null) {
                isFavorite = carDetail.isCollect();
                showContentFragment(carDetail);
            } else {
                // The loading fragment fills the container while the request runs; this activity
                // is passed as the receiver, so the result arrives in receiveResult.
                showLoadingFragment();
                getCarDetail(carId);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        if (item.getItemId() == R.id.action_add_favorite) {
            handleAddFavorite();
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem favorite = menu.findItem(R.id.action_add_favorite);
        // The cache is read on every menu preparation, so the favourite item stays hidden until
        // the detail is cached, as happens while loading.
        carDetail = travelModule.getCarDetailItemCache().getItemInfoById(String.valueOf(carId));
        if (carDetail == null) {
            favorite.setVisible(false);
        } else {
            // isFavorite starts false and changes only from a cached or fresh detail or a
            // successful add.
            if (isFavorite) {
                favorite.setIcon(getResources().getDrawable(R.drawable.add_favorite_pressed));
            } else {
                favorite.setIcon(getResources().getDrawable(R.drawable.add_favorite_normal));
            }
            favorite.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void handleAddFavorite() {
        // An empty token opens the login screen instead of sending a request; when isFavorite is
        // already true nothing happens.
        if (StringUtil.isEmptyString(imContext.getToken())) {
            imContext.getPhoManager().showLoginFrame();
        } else if (!isFavorite) {
            final int type = 2;
            AddFavoriteTaskMark addFavoriteTaskMark = travelModule.getTaskMarkPool().createAddFavoriteTaskMark(type, carId);
            // The service reports to receiveResult, which tells this result apart from the detail
            // result by the task mark's class.
            travelModule.getServiceWrapper().addFavorite(CarDetailFrame.this, addFavoriteTaskMark, type, carId);
        }

    }

    /**
     * 发送请求包车详情
     *
     * @param cardId
     */
    private void getCarDetail(int cardId) {
        // The mark is looked up in the pool by the car id and passed with this activity as
        // receiver.
        CarDetailTaskMark carDetailTaskMark = travelModule.getTaskMarkPool().getCarDetailTaskMark(cardId);
        travelModule.getServiceWrapper().getCarDetail(this, carDetailTaskMark, cardId);
    }

    private void showLoadingFragment() {
        LoadingFragment loadingFragment = (LoadingFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_LOADING);
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
        }
        mFragmentManager.beginTransaction()
                .replace(R.id.common_frame_container, loadingFragment, FRAGMENT_TAG_LOADING)
                .commit();
    }

    private void showContentFragment(CarDetail carDetail) {
        // When a content fragment already exists under the tag it is reused, and the carDetail
        // argument is not passed to it.
        CarDetailFragment carDetailFragment = (CarDetailFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT);
        if (carDetailFragment == null) {
            carDetailFragment = CarDetailFragment.newInstance(carDetail);
        }
        mFragmentManager.beginTransaction()
                .replace(R.id.common_frame_container, carDetailFragment, FRAGMENT_TAG_CONTENT)
                .commit();
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof CarDetailTaskMark) {
            // Status 0 is treated as success; any other status ends the activity with a failure
            // toast.
            if (taskMark.getTaskStatus() == 0) {
                /**
                 * 从缓存里面取, 成功就显示，失败才显示错误
                 */
                carDetail = travelModule.getCarDetailItemCache().getItemInfoById(String.valueOf(carId));
                //请求成功了，却发现缓存里面没有这个对象，导致无法显示界面
                if (carDetail == null) {
                    Toast.makeText(CarDetailFrame.this,
                            getString(R.string.car_detail_fail), Toast.LENGTH_SHORT).show();
                    this.finish();
                } else {
                    // The favourite flag is set from the fresh detail before
                    // invalidateOptionsMenu, so the re-run onPrepareOptionsMenu shows the item
                    // with the matching icon.
                    showContentFragment(carDetail);
                    isFavorite = carDetail.isCollect();
                    invalidateOptionsMenu();
                }
            } else {
                Toast.makeText(CarDetailFrame.this,
                        getString(R.string.car_detail_fail), Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }
        if (taskMark instanceof AddFavoriteTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(CarDetailFrame.this,
                        getString(R.string.favorite_add_success), Toast.LENGTH_SHORT).show();
                // Set before invalidating the menu so the pressed icon is drawn; message 5508 is
                // then sent through imContext.
                isFavorite = true;
                invalidateOptionsMenu();
                imContext.handleMobEmptyMessage(5508);
            } else {
                // On failure isFavorite stays unchanged and the exception's message is shown.
                Toast.makeText(CarDetailFrame.this,
                        exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
