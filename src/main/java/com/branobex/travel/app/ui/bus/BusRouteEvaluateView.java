/*
 * Shows a form for evaluating one bus ride. It loads evaluation levels through a
 * BusEvaluateLevelTaskMark, shows them in a FixHeightEvaluateLevelList, and shows the driver's
 * name from the record given to setRecordItem. On submit it sends the trimmed text and the
 * non-zero star ratings through addBusRouteEvaluate. receiveResult stores the level list, or shows
 * a toast with the outcome of a submit. notifyDataSetChanged then rebuilds the level list and the
 * driver's name. Until setRecordItem is called, submit does nothing.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.BusEvaluateLevelItem;
import com.branobex.travel.core.bean.BusReservationRecordItem;
import com.branobex.travel.core.task.mark.AddBusRouteEvaluateTaskMark;
import com.branobex.travel.core.task.mark.BusEvaluateLevelTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.LoadableView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusRouteEvaluateView extends LoadableView<TravelApplication> implements View.OnClickListener{
	
	private BusReservationRecordItem mRecordItem;
	private TextView driverName;
	private LinearLayout levelLayout;
	private EditText inputContent;
	private Button button;
	private List<BusEvaluateLevelItem> levelItemList;

	
	/**
	 * Changes only the look of the submit button; onClick still checks the content on its own.
	 */
	private class CommonTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// Checks the raw length without trimming, so whitespace-only input shows the enabled
			// background, yet onClick rejects it once trimmed.
			if (inputContent.length() > 0) {
				button.setBackgroundResource(R.drawable.enable_button_bg);
			} else {
				button.setBackgroundResource(R.drawable.disable_button_bg);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}

	public BusRouteEvaluateView(Context context) {
		super(context);
	}

	public BusRouteEvaluateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createContentView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_evaluate_frame, null);
		levelLayout = (LinearLayout) view.findViewById(R.id.evaluate_menu_container);
		inputContent = (EditText) view.findViewById(R.id.evaluate_content);
		button = (Button) view.findViewById(R.id.submit);
		driverName = (TextView) view.findViewById(R.id.driver_name);
		button.setOnClickListener(this);
		inputContent.addTextChangedListener(new CommonTextWatcher());
		return view;
	}
	
	@Override
	protected void tryQueryNewItems(int taskType) {
		// Assumes mTaskMark is set and is a BusEvaluateLevelTaskMark; the level list arrives
		// through receiveResult.
		BusEvaluateLevelTaskMark evaluateLevelTaskMark = (BusEvaluateLevelTaskMark) mTaskMark;
		imContext.getTravelModule().getServiceWrapper().getBusEvaluateLevelItemList(this, evaluateLevelTaskMark);
	}
	
	public void setRecordItem(BusReservationRecordItem recordItem){
		mRecordItem = recordItem;
	}
	
	private void initRouteInfo(){
		driverName.setText(mRecordItem.getDriverName());
	}
	
	private void addEvaluateList(){
		// Clears old content first so the level list is the only child; getLevelItemSelectedList
		// reads child 0.
		levelLayout.removeAllViews();
		FixHeightEvaluateLevelList evaluateLevelList = new FixHeightEvaluateLevelList(getContext());
		evaluateLevelList.setLevelItemList(levelItemList);
		evaluateLevelList.initList();
		levelLayout.addView(evaluateLevelList);
	}
	
	/**
	 * Maps levelKey to stars; for example, items A with 3 stars and B with 0 give {A=3}, and a
	 * repeated key keeps the last value.
	 */
	private Map<String,Integer> getLevelItemSelectedList(){
		Map<String,Integer> reportMap = new HashMap<String, Integer>();
		FixHeightEvaluateLevelList evaluateLevelList = (FixHeightEvaluateLevelList)levelLayout.getChildAt(0);
		List<BusEvaluateLevelItem> itemList = evaluateLevelList.getLevelItemList();
		if(itemList != null && itemList.size() > 0){
			for(BusEvaluateLevelItem item : itemList){
				//星数为0，没有点击，忽略
				if(item.getStars() != 0){
					reportMap.put(item.getLevelKey(), item.getStars());
				}
			}
		}
		return reportMap;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Rebuilding only for a non-empty list keeps the previous level list view when a load
		// returns nothing.
		if (levelItemList != null && levelItemList.size() > 0) {
			addEvaluateList();
		}
		if(mRecordItem != null){
			initRouteInfo();
		}
		super.notifyDataSetChanged();
	}
	
	@Override
	public boolean isLoadDataEmpty() {
		return levelItemList == null || levelItemList.size() == 0;
	}
	
	@Override
	public void receiveResult(ATaskMark task, ActionException exception, Object trackerResult) {
		// Here task status 0 counts as success, and the result replaces the stored levels.
		if (task instanceof BusEvaluateLevelTaskMark && task.getTaskStatus() == 0) {
			levelItemList = (List<BusEvaluateLevelItem>) trackerResult;
		}
		if(task instanceof AddBusRouteEvaluateTaskMark){
			if(task.getTaskStatus() == 0){
				Toast.makeText(imContext, imContext.getString(R.string.bus_route_evaluate_add_success), Toast.LENGTH_SHORT).show();
				imContext.handleMobEmptyMessage(5526);
			}else{
				Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		super.receiveResult(task, exception, trackerResult);
	}

	@Override
	public void onClick(View v) {
		if(mRecordItem != null){
			// The text is trimmed before the empty check, and an empty result shows a toast
			// without sending any request.
			String evaluate_content = inputContent.getText().toString().trim();
			if(StringUtil.isEmptyString(evaluate_content)){
				Toast.makeText(imContext, getResources().getString(R.string.bus_route_evaluate_content_empty), Toast.LENGTH_SHORT).show();
			}else{
				// The ride id is sent as a decimal string.
				int ride_id = mRecordItem.getRideId();
				AddBusRouteEvaluateTaskMark addEvaluateTaskMark = this.imContext.getTravelModule().getTaskMarkPool().createAddBusRouteEvaluateTaskMark();
				this.imContext.getTravelModule().getServiceWrapper().addBusRouteEvaluate(this, addEvaluateTaskMark, String.valueOf(ride_id), evaluate_content, getLevelItemSelectedList());
			}
		}
	}


}
