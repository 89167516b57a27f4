/*
 * Two-tab pager of travel and car favorites that also handles removing a favorite. Message 5508
 * refreshes the visible tab. Message 5511 carries an Integer id, shows a confirmation dialog, and
 * on confirm starts a delete-favorite task with this activity as receiver. On success
 * receiveResult shows a CorrectToast, saves false through saveShowCollect and refreshes the
 * visible tab; on failure it toasts the exception's message. The toast is kept in a field so
 * onDestroy can dismiss it.
 */
package com.branobex.travel.app.ui.activity;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.dialog.CommonConfirmAlertDialog;
import com.branobex.travel.app.ui.fragments.FavoriteCarFragment;
import com.branobex.travel.app.ui.fragments.FavoriteTravelFragment;
import com.branobex.travel.app.ui.toast.CorrectToast;
import com.branobex.travel.core.task.mark.DeleteFavoriteTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.fragments.MBasePagerFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoriteIndicatorFrame extends BaseIndicatorFrame implements IResultReceiver {
    private FavoriteTravelFragment travelFragment;
    private FavoriteCarFragment carFragment;
    private CorrectToast toast;
    @Override
    protected List<MBasePagerFragment> getFragmentList() {
        // Each call builds new fragments and overwrites the fields, so the fields always point at
        // the last list returned.
        List<MBasePagerFragment> fragments = new ArrayList<>();
        travelFragment = FavoriteTravelFragment.newInstance();
        carFragment = FavoriteCarFragment.newInstance();
        fragments.add(travelFragment);
        fragments.add(carFragment);
        return fragments;
    }

    @Override
    protected List<String> getTitleList() {
        // The title order matches the fragment order, index 0 travel and 1 car, which flushView
        // relies on.
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.favorite_tab_travel));
        titleList.add(getString(R.string.favorite_tab_car));
        return titleList;
    }


    @Override
    public void subHandleMessage(Message msg) {
        // The base handler runs first for every message, and the two cases below run even while
        // finishing.
        super.subHandleMessage(msg);
        switch (msg.what) {
            case 5508:
                flushView();
                break;
            case 5511:
                // msg.obj must be an Integer; a null object throws on unboxing.
                int id = (Integer) msg.obj;
                showDeleteDialog(id);
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog(final int id) {
        CommonConfirmAlertDialog alertDialog = new CommonConfirmAlertDialog(this);
        alertDialog.setOnConfirmBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleCancelFavorite(id);
            }
        });
        // The cancel listener is empty, so cancelling starts no task.
        alertDialog.setOnCancelBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setMessage(getString(R.string.dialog_delete_favorite));
        alertDialog.show();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_my_favorite);
    }


    private void handleCancelFavorite(int id) {
        DeleteFavoriteTaskMark dTaskMark = imContext.getTravelModule().getTaskMarkPool()
                .createDeleteFavoriteTaskMark(id);
        // The id goes both into the task mark and into the request.
        imContext.getTravelModule().getServiceWrapper().deleteFavorite(this, dTaskMark, id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.dismissToast();
            toast = null;
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if(taskMark instanceof DeleteFavoriteTaskMark) {
            if(taskMark.getTaskStatus() == 0) {
                // Each success creates a new CorrectToast in the field, so onDestroy dismisses
                // only the latest one.
                toast = new CorrectToast(this);
                imContext.getSharedPrefManager().saveShowCollect(false);
                toast.setMessage(getResources().getString(R.string.favorite_cancel_success), "");
                flushView();
            }else {
                Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the visible tab is refreshed; an index other than 0 or 1 does nothing.
     */
    private void flushView() {
        if(getCurrentIndex() == 0) {
            // An empty pooled message is passed down the fragment's chain handler.
            travelFragment.handleChainMessage(Message.obtain());
        }else if(getCurrentIndex() == 1) {
            carFragment.handleChainMessage(Message.obtain());
        }
    }
}
