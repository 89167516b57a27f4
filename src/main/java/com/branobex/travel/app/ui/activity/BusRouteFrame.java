/*
 * Hosts the bus route list screen: a vertical drawer with an area picker sits above a container
 * that shows either a route list fragment or an area list fragment. Tapping the toolbar title
 * opens or closes the drawer. EventBus events posted from the area picker close the drawer,
 * retitle the toolbar and swap the fragment in the container. Handler messages open a route's
 * bottom dialog, ask the user to confirm cancelling a reservation, or are forwarded to the current
 * route list fragment. A confirmed cancellation goes to the service wrapper with this activity as
 * receiver, and the outcome comes back in receiveResult as a toast.
 */
package com.branobex.travel.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.event.BusRouteAreaAllEvent;
import com.branobex.travel.app.event.BusRouteAreaTypeLeftEvent;
import com.branobex.travel.app.event.BusRouteAreaTypeRightEvent;
import com.branobex.travel.app.ui.MAlertDialogBuilder;
import com.branobex.travel.app.ui.bus.BusRouteDrawerView;
import com.branobex.travel.app.ui.dialog.BusRouteMoreBottomDialog;
import com.branobex.travel.app.ui.fragments.BusRouteAllFragment;
import com.branobex.travel.app.ui.fragments.BusRouteAreaListFragment;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.task.mark.CancelBusReservationTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.widget.VerDrawerLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusRouteFrame extends BaseActivity implements IResultReceiver {

    /**
     * The tags let the fragment manager find whichever fragment is currently in route_container;
     * the area list is looked up by its tag so it can be reused.
     */
    private static final String FRAGMENT_TAG_CONTENT = "fragment_tag_content";
    private static final String FRAGMENT_TAG_AREA_CONTENT = "fragment_tag_area_content";

    private BusRouteDrawerView drawerView;
    private VerDrawerLayout drawerLayout;
    private FragmentManager fragmentManager;
    /**
     * Assigned only in showAreaContentFragment, and leftEvent relies on it having been set before
     * a left-column event arrives.
     */
    private BusRouteAreaListFragment areaListFragment;
    /**
     * Always the most recently created route list fragment, replaced on each showContentFragment
     * call; message 5529 is forwarded to it.
     */
    private BusRouteAllFragment busRouteAllFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_route_frame);

        // Registered here and unregistered in onDestroy, so the three @Subscribe methods receive
        // events only for the life of this activity.
        EventBus.getDefault().register(this);

        // initView runs before drawerView and drawerLayout are assigned; this works because its
        // click listener reads those fields only when the title is tapped.
        initView();
        drawerView = (BusRouteDrawerView) findViewById(R.id.drawer_view);
        drawerLayout = (VerDrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(1);
        fragmentManager = getSupportFragmentManager();

        // The drawer loads its area list through a task mark taken from the shared pool.
        drawerView.initLoadableView(imContext.getTravelModule().getTaskMarkPool().createRouteAreaListTaskMark());
        drawerLayout.setDrawerListener(new VerDrawerLayout.SimpleVerDrawerListener() {
            @Override
            public void onVerDrawerSlide(View drawerView, float slideOffset) {
                super.onVerDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onVerDrawerOpened(View drawerView) {
                // The title arrow points up while the drawer is open and back down on close,
                // matching the arrow_down set first in initView.
                toolBarTitle.setCompoundDrawablesWithIntrinsicBounds
                        (null, null, getResources().getDrawable(R.drawable.arrow_up), null);
            }

            @Override
            public void onVerDrawerClosed(View drawerView) {
                toolBarTitle.setCompoundDrawablesWithIntrinsicBounds
                        (null, null, getResources().getDrawable(R.drawable.arrow_down), null);
            }

            @Override
            public void onVerDrawerStateChanged(int newState) {
                super.onVerDrawerStateChanged(newState);
            }
        });
        // The first screen is the route list with area parent id, area id and follow flag all
        // zero.
        showContentFragment(0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a new route list fragment on every call and replaces whatever is in route_container,
     * so an earlier route list or the area list is removed.
     */
    private void showContentFragment(long areaPid, long areaId,int isFollow) {
        busRouteAllFragment = BusRouteAllFragment.newInstance(areaPid, areaId,isFollow);
        fragmentManager.beginTransaction().replace(R.id.route_container,
                busRouteAllFragment, FRAGMENT_TAG_CONTENT).commit();
    }

    private void showAreaContentFragment() {
        // Reuses the area list fragment if the manager still holds one under its tag, and creates
        // a new one only when it does not.
        areaListFragment = (BusRouteAreaListFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_AREA_CONTENT);
        if (areaListFragment == null) {
            areaListFragment = BusRouteAreaListFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.route_container, areaListFragment, FRAGMENT_TAG_AREA_CONTENT).commit();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.bus_route_all_route);
    }

    private void initView() {
        toolBarTitle.setCompoundDrawablesWithIntrinsicBounds
                (null, null, getResources().getDrawable(R.drawable.arrow_down), null);
        toolBarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(drawerView)) {
                    drawerLayout.closeDrawer(drawerView);
                } else {
                    drawerLayout.openDrawer(drawerView);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leftEvent(BusRouteAreaTypeLeftEvent event) {
        // A left-column pick refreshes the right column of the area list for the chosen index in
        // place, without changing fragments.
        if (event != null) {
            areaListFragment.updateRightListViewByIndex(event.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightEvent(BusRouteAreaTypeRightEvent event) {
        if (event != null) {
            // A right-column pick closes the drawer, shows the picked name as the title and loads
            // routes for that area and follow flag.
            drawerLayout.closeDrawer(drawerView);
            toolBarTitle.setText(event.name);
            showContentFragment(event.areaPid, event.areaId,event.isFollow);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void allEvent(BusRouteAreaAllEvent event) {
        if (event != null) {
            // The all-areas event closes the drawer and switches the container to the area list
            // fragment.
            drawerLayout.closeDrawer(drawerView);
            showAreaContentFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back closes an open drawer and consumes the key; only when the drawer is shut does the
        // base activity get the back key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (drawerLayout.isDrawerOpen(drawerView)) {
                drawerLayout.closeDrawer(drawerView);
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void subHandleMessage(Message message) {
        // Messages that arrive once the activity is finishing are dropped, so no dialog is shown
        // on a closing screen.
        if (!isFinishing())
            switch (message.what) {

                // The route item travels in message.obj, while for 5520 the reservation id travels
                // in arg2.
                case 5528:
                    RouteItem routeItem = (RouteItem) message.obj;
                    showMoreDialog(routeItem);
                    break;

                case 5520:
                    int id = message.arg2;
                    showConfirmDialog(id);
                    break;

                // Forwarded to the route list fragment last created by showContentFragment.
                case 5529:
                    busRouteAllFragment.handleChainMessage(message);
                    break;

                default:
                    super.subHandleMessage(message);
                    break;
            }
    }

    private void showMoreDialog(RouteItem routeItem) {
        BusRouteMoreBottomDialog moreBottomDialog = new BusRouteMoreBottomDialog(this);
        moreBottomDialog.setRouteItem(routeItem);
        moreBottomDialog.show();
    }

    /**
     * id is final so the positive button's listener can capture it and pass it on after the dialog
     * is dismissed.
     */
    private void showConfirmDialog(final int id) {
        // The dialog is built on the foreground activity rather than directly on this one.
        MAlertDialogBuilder builder = new MAlertDialogBuilder(imContext.getForegroundActivity(), R.style.Theme_ClientDialog, 1);
        builder.setMessage(getString(R.string.bus_reservation_cancel_message))
                .setCancelable(true)
                .setNegativeButton(R.string.bus_reservation_cancel_no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.bus_reservation_cancel_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                handleCancelReservation(id);
                            }
                        });
        Dialog dialog = builder.build();
        dialog.show();
    }

    private void handleCancelReservation(int id) {
        CancelBusReservationTaskMark taskMark = imContext.getTravelModule()
                .getTaskMarkPool().createCancelBusReservationTaskMark();
        // This activity is passed as the result receiver, so the outcome returns through
        // receiveResult.
        imContext.getTravelModule().getServiceWrapper().cancelBusReservation(this, taskMark, id);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException ex, Object trackerResult) {
        // Only cancellation task marks are handled: a task status of 0 shows the success text, and
        // any other status shows the exception's message.
        if (taskMark instanceof CancelBusReservationTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(BusRouteFrame.this, getString(R.string
                        .bus_reservation_cancel_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BusRouteFrame.this, ex
                        .getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
