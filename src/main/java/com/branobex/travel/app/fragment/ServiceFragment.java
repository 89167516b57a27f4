/*
 * Shows the service phone number from the app config and a link to a member page. createLoadedView
 * inflates and binds the layout, then wires two clicks. The phone row opens a dialer, and the
 * underlined text opens the configured URL in WebViewActivity.
 */
package com.branobex.travel.app.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.IntentUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.util.StringUtils;

public class ServiceFragment extends BaseFragment2 {
	@Bind(R.id.tv_phone)
	TextView  tv_phone;
	@Bind(R.id.rl_phone)
	RelativeLayout rlPhone;
	@Bind(R.id.tv_user_family_detail)
	TextView  tv_user_family_detail;

	@Override protected View createLoadedView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_service, null);
		ButterKnife.bind(this, view);
		// The shown text is read once, when the view is created.
		tv_phone.setText(AppConfigManager.getInstance().getConfig().getService());
		rlPhone.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The number is read from the config again at click time, so the dial target
				// follows the current config even when the shown text is older.
				Intent intent =
						IntentUtils.getDialIntent(AppConfigManager.getInstance().getConfig().getService());
				startActivity(intent);
			}
		});
		// setFlags replaces all paint flags, which clears anti-aliasing, so the next line turns it
		// back on.
		tv_user_family_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		tv_user_family_detail.getPaint().setAntiAlias(true);//抗锯齿
		tv_user_family_detail.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// A null config or an empty member URL makes the click do nothing.
				if (AppConfigManager.getInstance().getConfig() != null) {
					String url = AppConfigManager.getInstance().getConfig().getMemberHome();
					if (!StringUtils.isEmpty(url)) {
						Intent intent = new Intent(mContext, WebViewActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", getString(R.string.service_title));
						startActivity(intent);
					}
				}
			}
		});
		return view;
	}

	@Override public void loadData() {
		// Fetches nothing and passes 5 to showView, as MineFragment does.
		showView(5);
	}
}
