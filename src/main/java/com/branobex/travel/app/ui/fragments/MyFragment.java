/*
 * A user-center screen. It inflates its layout, binds the views, takes a PhoManager from imContext
 * and sends each tapped entry to one of PhoManager's show methods. The head icon's background
 * follows the login token. It is set when the view is created and again on every resume. The head
 * icon, integration, reserve record and recharge record entries first check the token, and open
 * the login frame instead when it is empty. phoManager is assigned in onCreateView, so onClick
 * depends on the view having been created.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.manager.PhoManager;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class MyFragment extends MBaseFragment<TravelApplication> {
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.head_icon) ImageView headIcon;

    /**
     * Assigned in onCreateView and used by every branch of onClick; it is null before the view
     * exists.
     */
    private PhoManager phoManager;

    public static MyFragment newInstance(){
        // The arguments bundle is empty; the fragment reads everything it needs from imContext.
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.usercenter_layout, container, false);
        // Binding comes before updateIcon, which dereferences headIcon and would throw on a null
        // field.
        ButterKnife.bind(this, view);
        phoManager = imContext.getPhoManager();
        updateIcon();
        return view;
    }

    /**
     * Picks my_head_icon_login when StringUtil.isEmptyString reports the token empty, and
     * my_head_icon otherwise. It sets the background, not the image source.
     */
    private void updateIcon(){
        String token = imContext.getToken();
        if(StringUtil.isEmptyString(token)){
            headIcon.setBackgroundResource(R.drawable.my_head_icon_login);
        }else{
            headIcon.setBackgroundResource(R.drawable.my_head_icon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token can change while other frames are shown, so the icon is checked again on each
        // resume and not only when the view is created.
        updateIcon();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears headIcon after the view is torn down. updateIcon must not run after this point.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.head_icon, R.id.my_integration, R.id.my_card, R.id.my_collect, R.id.contacts, R.id.orders, R.id.reserve_record, R.id.recharge_record, R.id.shopping_car, R.id.setting, R.id.msg, R.id.about})
    public void onClick(View view) {
        // One handler serves all the ids in the annotation. Entries that need a login read the
        // token at the moment of the click, not a value cached in the fragment.
        switch (view.getId()) {
            case R.id.setting:
                phoManager.showSettingFrame();
                break;
            case R.id.head_icon:
                String token = imContext.getToken();
                if(StringUtil.isEmptyString(token)){
                    phoManager.showLoginFrame();
                }else{
                    phoManager.showUserInfoFrame();
                }
                break;
            case R.id.my_integration:
                {
                    String currToken = imContext.getToken();
                    if(StringUtil.isEmptyString(currToken)){
                        phoManager.showLoginFrame();
                    }else{
                        phoManager.showMyIntegrationFrame();
                    }
                }
                break;
            case R.id.my_card:
                phoManager.showBusCardListFrame();
                break;
            case R.id.my_collect:
                phoManager.showFavoriteFrame();
                break;
            case R.id.contacts:
                phoManager.showContactListFrame();
                break;
            case R.id.orders:
                phoManager.showMyOrderFrame();
                break;
            case R.id.reserve_record:
                // This declaration sits in the switch's shared scope, so any later case that needs
                // a token must use another name.
                String currToken = imContext.getToken();
                if(StringUtil.isEmptyString(currToken)){
                    phoManager.showLoginFrame();
                }else{
                    phoManager.showBusTicketReservationRecordFrame();
                }
                break;
            case R.id.recharge_record:
                // Named currToken2 because currToken is already declared in the switch's shared
                // scope by the reserve_record case.
                String currToken2 = imContext.getToken();
                if(StringUtil.isEmptyString(currToken2)){
                    phoManager.showLoginFrame();
                }else{
                    phoManager.showBusCardRechargeRecordFrame();
                }
                break;
            case R.id.msg:
                phoManager.showMessageFrame();
                break;
            case R.id.about:
                phoManager.showAboutFrame();
                break;
            default:
                break;
        }
    }
}
