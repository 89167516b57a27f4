/*
 * Shows the user's integration detail in one fragment, with two menu actions that open web pages.
 * getContentFragment also reads the cached ConfigInfo, whose URLs the tips and ranking items pass
 * to showWebFrame together with their titles. Without a cached config those two items open nothing
 * but still consume the click. A message with what 4514 passed to subHandleMessage makes the
 * fragment refresh.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.fragments.MyIntegrationDetailFragment;
import com.branobex.travel.core.bean.ConfigInfo;

public class MyIntegrationFrame extends BaseFragmentActivity {

    private ConfigInfo configInfo;

    private MyIntegrationDetailFragment mMyIntegrationDetailFragment;

    @Override
    protected Fragment getContentFragment() {
        // The config is read once, when the fragment is created, so menu clicks use this snapshot
        // rather than reading the cache again.
        configInfo = imContext.getTravelModule().getTravelRawCache().getConfigInfo();
        mMyIntegrationDetailFragment = MyIntegrationDetailFragment.newInstance();
        return mMyIntegrationDetailFragment;
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_my_integration);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_integration, menu);
        return true;
    }

    @Override
    protected boolean isShowService() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        boolean result;

        if (id == R.id.action_tips) {
            if (configInfo != null) {
                imContext.getPhoManager().showWebFrame(configInfo.getCredits(), getString(R.string.my_integration_menu_tips_title));
            }

            result = true;
        } else if (id == R.id.action_rank) {

            if (configInfo != null) {
                imContext.getPhoManager().showWebFrame(configInfo.getIntegrationRanking(), getString(R.string.my_integration_menu_ranking_title));
            }

            result = true;
        } else {
            // Items other than tips and ranking are left to the base class.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);

        switch (msg.what) {
            // refresh integration
            case 4514:
                // mMyIntegrationDetailFragment is set only in getContentFragment, so this relies
                // on that having run before such a message arrives.
                mMyIntegrationDetailFragment.refreshIntegration();
                break;
        }
    }
}
