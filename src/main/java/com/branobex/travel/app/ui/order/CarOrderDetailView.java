/*
 * Shows one car order's detail: its spec list, total price and an action button whose label and
 * colour follow the order's use and pay status. tryQueryNewItems requests the detail by the task
 * mark's id, and receiveResult stores the returned CarOrderDetail. notifyDataSetChanged then fills
 * the views from it. Clicking the button either opens payment or sends a refund request up to the
 * parent as a Message. createContentView must run before the other methods, since it looks up the
 * views and the PhoManager they use.
 */
package com.branobex.travel.app.ui.order;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.manager.PhoManager;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.CarOrderDetail;
import com.branobex.travel.core.task.mark.CarOrderDetailTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.LoadableView;

public class CarOrderDetailView extends LoadableView<TravelApplication> implements View.OnClickListener{

    private FixHeightCarOrderSpecListView carOrderDetailListView;
    private TextView totalMoney;
    private Button orderBtn;
    
    private PhoManager phoManager;
    
    private CarOrderDetail carOrderDetail;
    
    public CarOrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CarOrderDetailView(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.car_order_detail_view, this, false);
        carOrderDetailListView = (FixHeightCarOrderSpecListView)view.findViewById(R.id.car_order_detail_list);
        totalMoney = (TextView)view.findViewById(R.id.total_money);
        orderBtn = (Button)view.findViewById(R.id.reservation_btn);
        ImageView shooping = (ImageView)view.findViewById(R.id.shopping_car);
        // The shopping car icon in the inflated layout is hidden on this screen.
        shooping.setVisibility(View.GONE);
        orderBtn.setOnClickListener(this);
        // onClick calls through this field, so it is only set once content has been created.
        phoManager = imContext.getPhoManager();
        return view;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Views are refilled after the base refresh; with no detail loaded, initView does nothing.
        initView();
    }
    
    private void updateButtonText(){
        if(carOrderDetail!=null){
            // useStatus 1 forces the refunded label whatever the pay status, 0 defers to
            // updateBtn, and any other value leaves the button as it was.
            switch (carOrderDetail.getUseStatus()) {
                case 0:
                    updateBtn();
                    break;
                case 1:
                    orderBtn.setText(getResources().getString(R.string.order_btn_pay_has_refund));
                    orderBtn.setBackgroundColor(getResources().getColor(R.color.common_order_detail_status_color));
                    break;
                default:
                    break;
            }
        }
    }
    
    private void updateBtn(){
        // Pay status 0 and 1 keep the yellow background; 2 and 3 use the order status colour;
        // other values leave the button unchanged.
        switch (carOrderDetail.getPayStatus()) {
            case 0:
                orderBtn.setText(getResources().getString(R.string.order_btn_pay_right_now));
                orderBtn.setBackgroundColor(getResources().getColor(R.color.common_yellow_color));
                break;
            case 1:
                orderBtn.setText(getResources().getString(R.string.order_btn_pay_apply_refund));
                orderBtn.setBackgroundColor(getResources().getColor(R.color.common_yellow_color));
                break;
            case 2:
                orderBtn.setText(getResources().getString(R.string.order_btn_pay_check_ing));
                orderBtn.setBackgroundColor(getResources().getColor(R.color.common_order_detail_status_color));
                break;
            case 3:
                orderBtn.setText(getResources().getString(R.string.order_btn_pay_has_refund));
                orderBtn.setBackgroundColor(getResources().getColor(R.color.common_order_detail_status_color));
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void tryQueryNewItems(int taskType) {
        // The task type is ignored; each call requests the detail for the id held by the current
        // mark, which must be a CarOrderDetailTaskMark.
        CarOrderDetailTaskMark taskMark = (CarOrderDetailTaskMark)mTaskMark;
        imContext.getTravelModule().getServiceWrapper().getCarOrderDetail(this, taskMark, taskMark.getId());
    }

    @Override
    public boolean isLoadDataEmpty() {
        // Empty means no detail is held, including after a null result has been delivered.
        return carOrderDetail == null;
    }
    
    private void initView(){
        if(carOrderDetail != null){
            // The pay amount fills the format placeholder of the total price string before PhoUtil
            // renders it.
            String contentText = getResources().getString(R.string.car_reservation_total_price , carOrderDetail.getPayAmount());
            totalMoney.setText(PhoUtil.renderPriceDiffSizeEnd(String.valueOf(contentText)));
            // The list gets the detail before initList, so it builds from the new order.
            carOrderDetailListView.setCarOrderDetail(carOrderDetail);
            carOrderDetailListView.initList();
            updateButtonText();
        }
    }
    
    @Override
    public void receiveResult(ATaskMark taskMark, ActionException error, Object result) {
        // Stored before the superclass call so that anything that call triggers, such as the empty
        // check, sees the new result; a null result clears the previous detail.
        carOrderDetail = (CarOrderDetail)result;
        super.receiveResult(taskMark, error, result);
    }

    @Override
    public void onClick(View v) {
        if(carOrderDetail!=null){
            // The action follows payStatus alone: 0 opens the pay frame with type 2, the amount
            // and the order code; 1 starts a refund; other values do nothing.
            switch (carOrderDetail.getPayStatus()) {
                case 0:
                    phoManager.showPayFrame(2, carOrderDetail.getPayAmount(), carOrderDetail.getOrderCode());
                    break;
                case 1:
                    applyRefund();
                    break;
                default:
                    break;
            }
        }
    }
    
    private void applyRefund(){
        Message msg=Message.obtain();
        // message code the parent handles as a refund request for this order
        msg.what=5513;
        // The order id is sent as an Integer; a non-numeric id makes parseInt throw before any
        // message is sent.
        msg.obj=Integer.parseInt(carOrderDetail.getId());
        notifyMessageToParent(msg);
    }
}
