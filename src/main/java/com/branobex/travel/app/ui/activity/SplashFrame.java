/*
 * Hosts the startup screens in one fragment container. A fresh start shows the preview fragment.
 * When message 18018 arrives, the guide-shown flag decides what comes next. If the flag is set,
 * MainFrame opens and this activity finishes. Otherwise the guide fragment replaces the preview.
 */
package com.branobex.travel.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.manager.PhoSharedPrefManager;
import com.branobex.travel.app.ui.fragments.GuideFragment;
import com.branobex.travel.app.ui.fragments.PreviewFragment;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.ui.AActivity;

public class SplashFrame extends AActivity<TravelApplication> {

    private static final String FRAGMENT_TAG_PREVIEW = "fragment_tag_preview";
    private static final String FRAGMENT_TAG_GUIDE = "fragment_tag_guide";

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_frame);

        mFragmentManager = getSupportFragmentManager();

        // On recreation the fragment manager restores the current fragment itself, so the preview
        // is added only on a fresh start.
        if ( null == savedInstanceState ) {
            showPreviewLoadingFragment();
        }
    }

    private void showPreviewLoadingFragment() {
        // Reuses a fragment already registered under the tag and creates one only when none
        // exists.
        PreviewFragment previewFragment = (PreviewFragment)mFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW);
        if ( null == previewFragment ) {
            previewFragment = PreviewFragment.newInstance();
        }

        mFragmentManager.beginTransaction().replace(R.id.splash_frame_fragment_container, previewFragment, FRAGMENT_TAG_PREVIEW).commit();
    }

    @Override
    public void subHandleMessage(Message msg) {

        MLog.d( false, TAG, "handleMessage: " + msg );

        // Messages that arrive once the activity is finishing are ignored, so MainFrame is not
        // started twice.
        if ( !isFinishing() ) {
            switch ( msg.what ) {

                // preview finished
                case 18018:
                    handlePreviewOver();
                break;
            }
        }

    }

    private void handlePreviewOver() {

        PhoSharedPrefManager phoSharedPrefManager = imContext.getSharedPrefManager();
        boolean hasShowGuide = phoSharedPrefManager.hasShowGuide();
        if ( hasShowGuide ) {
            handleInitOver();
        }
        else {
            showGuideFragment();
        }
    }

    private void handleInitOver() {
        Intent intent = new Intent( this, MainFrame.class );
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainFrame in the task instead of stacking a
        // new copy; setPackage keeps the intent inside this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setPackage( getPackageName() );

        startActivity( intent );
        finish();
    }

    private void showGuideFragment() {

        GuideFragment guideFragment = (GuideFragment)mFragmentManager.findFragmentByTag(FRAGMENT_TAG_GUIDE);
        if ( null == guideFragment ) {
            guideFragment = GuideFragment.newInstance();
        }

        // The commit is triggered by a message that can arrive after the activity's state is
        // saved, and commitAllowingStateLoss does not throw in that case the way commit would.
        mFragmentManager.beginTransaction().replace(R.id.splash_frame_fragment_container, guideFragment, FRAGMENT_TAG_GUIDE).commitAllowingStateLoss();
    }


}
