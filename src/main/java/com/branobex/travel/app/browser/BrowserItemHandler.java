/*
 * Turns an ABroswerItem into one PhoManager navigation call, chosen by the item's jump type,
 * passing either the item's URL or its jump business value.
 */
package com.branobex.travel.app.browser;

import android.content.Intent;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.manager.PhoManager;
import com.branobex.travel.core.bean.ABroswerItem;

/**
 * 轮播点击处理
 *
 */
public class BrowserItemHandler {

	private PhoManager phoManager;


	private TravelApplication imContext;

	/**
	 * The PhoManager is read from the application once, here, and reused for every item this
	 * handler receives.
	 */
	public BrowserItemHandler(TravelApplication imContext) {
		this.imContext = imContext;
		this.phoManager = imContext.getPhoManager();
	}

	public void handleBroswerItem(ABroswerItem broswerItem) {
		// A jump type outside 0 to 3 matches no case, so the item is ignored and nothing opens.
		switch (broswerItem.getJumpType()) {
		// 轮播图类型 0:url  1:团票详情 2:散线详情  3：webView
			case 0:
				String itemUrl = broswerItem.getUrl();
				// Type 0 always uses one fixed string resource as the page title, while type 3
				// uses the item's own name.
				String webTitle = imContext.getResources().getString(R.string.toolbar_title_car_detail);
				phoManager.showWebFrame(itemUrl, webTitle);
				break;
			case 1: //拼团详情
				phoManager.showGroupTicketDetailFrame(broswerItem.getJumpBusiness());
				break;
			case 2: //散线详情
				phoManager.showCarDetailFrame(broswerItem.getJumpBusiness());
				break;
			case 3: //webView 的方式
				phoManager.showWebFrame(broswerItem .getUrl(), broswerItem.getName());
				break;
		}
	}
	public Intent handlePushBroswerItem(ABroswerItem pushBannerItem) {
		Intent intent = null;
		
		return intent;
	}

	private void checkClientUpdate() {
	}

}
