/*
 * Base activity that wraps every content view in a shared frame holding a toolbar, a custom title,
 * a back label and a service icon. Each setContentView overload rebuilds that frame through
 * initFrame, puts the given view into the frame's content container and installs the whole frame
 * as the activity's content. Subclasses adjust the frame through the protected hooks: the frame
 * layout, whether the toolbar and service icon show, the title text and what the back label does.
 * Resume and pause are also reported to the Umeng analytics agent.
 */
package com.branobex.travel.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.branobex.travel.app.ui.dialog.ServiceAlertBottomDialog;
import com.branobex.travel.ui.AActivity;

public class BaseActivity extends AActivity<TravelApplication>
{
	public static final String TAG = BaseActivity.class.getSimpleName();
	protected View rootView;
	private LayoutInflater layoutInflater;
	private Toolbar toolBar;
	protected TextView toolBarTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * initFrame uses the toolbar, back label and service icon views without null checks, so a
	 * layout returned by an override must define those ids.
	 */
	protected int rootViewLayoutId()
	{
		return R.layout.common_toolbar_view;
	}

	private void showServiceDialog()
	{
		final ServiceAlertBottomDialog serviceAlertBottomDialog = new ServiceAlertBottomDialog(this);
		serviceAlertBottomDialog.initView();
		serviceAlertBottomDialog.show();
	}

	@Override
	public final void setContentView(final int layoutResID)
	{
		// A fresh frame is inflated on every call, replacing the earlier rootView, toolbar and
		// title references.
		initFrame();
		final View contentView = layoutInflater.inflate(layoutResID, null);

		if (contentView != null)
		{
			final FrameLayout container = (FrameLayout) rootView.findViewById(R.id.common_container_content);
			container.removeAllViews();
			container.addView(contentView);
		}
		// The frame, not the inflated layout, becomes the content; if contentView is null the
		// frame is shown with an empty container.
		super.setContentView(rootView);
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		initFrame();
		if (view != null)
		{
			final FrameLayout container = (FrameLayout) rootView.findViewById(R.id.common_container_content);
			container.removeAllViews();
			container.addView(view, params);
		}
		super.setContentView(rootView);
	}
	
	@Override
	public void setContentView(View view)
	{
		initFrame();
		if (view != null)
		{
			final FrameLayout container = (FrameLayout) rootView.findViewById(R.id.common_container_content);
			container.removeAllViews();
			container.addView(view);
		}
		super.setContentView(rootView);
	}

	/**
	 * Until this has run toolBarTitle is null, so setToolbarTitle does nothing when called before
	 * setContentView.
	 */
	private void initFrame()
	{
		layoutInflater = LayoutInflater.from(this);
		rootView = layoutInflater.inflate(rootViewLayoutId(), null);
		toolBar = (Toolbar) rootView.findViewById(R.id.common_toolbar);
		toolBarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);

		ImageView mServiceIcon = (ImageView) rootView.findViewById(R.id.service_icon);
		TextView mToolbarBack = (TextView) rootView.findViewById(R.id.toolbar_back);
		mToolbarBack.setText(getString(R.string.toolbar_title_back));
		if (isShowService())
		{
			mServiceIcon.setVisibility(View.VISIBLE);
			mServiceIcon.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showServiceDialog();
				}
			});
		}
		else
		{
			mServiceIcon.setVisibility(View.GONE);
		}
		mToolbarBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				navigationClick();
			}
		});

		// Only a visible toolbar is styled and installed as the support action bar; otherwise it
		// is just set to GONE.
		if (isShowToolBar())
		{
			initToolBarStyle(toolBar);
			setSupportActionBar(toolBar);
		}
		else
		{
			toolBar.setVisibility(View.GONE);
		}
	}

	protected void initToolBarStyle(Toolbar toolbar)
	{
		// The navigation icon and native title are cleared so only the custom title view shows
		// text, which getToolBarTitle supplies.
		toolbar.setNavigationIcon(null);
		toolbar.setTitle("");
		if (null != toolBarTitle)
		{
			toolBarTitle.setText(getToolBarTitle());
		}

		toolbar.setTitleTextColor(getResources().getColor(R.color.common_black_color));
	}

	public void setToolbarTitle(String title)
	{
		if (toolBarTitle != null)
			toolBarTitle.setText(title);
	}

	protected void navigationClick()
	{
		this.finish();
	}

	protected Toolbar getToolBar()
	{
		return toolBar;
	}

	protected String getToolBarTitle()
	{
		return getString(R.string.app_name);
	}

	protected boolean isShowToolBar()
	{
		return true;
	}

	protected boolean isShowService()
	{
		return true;
	}

	public void doExitClient()
	{
		closeAllActivity();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Analytics calls follow the super calls so the session is tracked on every resume and
		// pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
