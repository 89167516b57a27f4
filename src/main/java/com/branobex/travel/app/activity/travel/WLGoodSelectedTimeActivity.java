/*
 * Lets the user pick a sale date for one group ticket from month calendars, then a time slot, then
 * fetches that slot's spec and moves on to order confirmation. initData reads the ticket id and
 * type from the intent. loadData fills dataList with month data, and createContentView builds one
 * tab and one DatePicker page per entry. Picking a date stores saleDate and requests that date's
 * slots, which are rebuilt as radio buttons. Checking a button sets timeSpan and the total. The
 * next button needs a slot; it loads the spec and opens a parameter dialog, whose submit starts
 * WLConfirmOrderActivity with id, saleDate, timeSpan and spec data.
 */
package com.branobex.travel.app.activity.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.SaleData;
import com.branobex.travel.app.bean.TimeSpan;
import com.branobex.travel.app.bean.WLGoodSpec;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.ScreenUtil;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.app.DatePicker;
import com.branobex.travel.app.widget.app.dialog.WLGoodParameterDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class WLGoodSelectedTimeActivity extends BaseLoadingActivity {
    @Bind(R.id.tablayout) TabLayout tablayout;
    @Bind(R.id.viewpager) ViewPager viewpager;
    @Bind(R.id.rg_time) RadioGroup rgTime;
    @Bind(R.id.tv_price) TextView tvPrice;
    @Bind(R.id.btn_next) Button btnNext;
    @Bind(R.id.tv_date) TextView tvDate;

    /**
     * Kept as fields so each loading dialog's dismiss listener can hand the running request to
     * unBindSub.
     */
    private Subscription specSub;
    private Subscription timeSub;
    /**
     * Group ticket id sent with every request; 999 is the default used when the intent has no id.
     */
    private int id;
    private List<SaleData> dataList;
    private List<TimeSpan> timeSpans;
    private WLGoodSpec spec;
    /**
     * Slot checked in the radio group, or null. It is reset when a new date is picked, and the
     * next button refuses to continue while it is null.
     */
    private TimeSpan timeSpan;
    private int type;
    /**
     * Date string from the picker in yyyy-MM-dd form, the pattern changeTimeFormat reads. It is
     * sent for the spec and passed on as playDate.
     */
    private String saleDate;
    /**
     * Slot buttons per row; it also divides the screen width to give each button's width.
     */
    private final int LienItemCount = 3;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.wl_order_select_time));
        titleBar.addBackBtn();
        id = getIntent().getIntExtra("id", 999);
        // finish() does not return from this method, so the lines below still run and the lists
        // are never left null.
        if (id == 999) finish();
        // Defaults to 1 and is only handed on to the parameter dialog.
        type = getIntent().getIntExtra("type", 1);
        dataList = new ArrayList<>();
        timeSpans = new ArrayList<>();
        setSwipeBackEnable(false);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wl_good_selected_time, null);
        ButterKnife.bind(this, view);
        // timeSpans is still empty here, so this call just installs the checked listener and shows
        // a total of zero.
        addRadioButton();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spec request is made only once a slot is checked.
                if (timeSpan != null) {
                    loadGoodSpec();
                }else {
                    showToastDialog(getString(R.string.wl_order_please_select_time_quantum),ToastDialog.ToastType.Error);
                }
            }
        });
        // One tab per month. Each shows the month, then the price divided by 100 with two
        // decimals, so 12800 appears as ￥128.00起.
        for (SaleData saleData : dataList) {
            TextView tab_tv = new TextView(context);
            tab_tv.setGravity(Gravity.CENTER);
            tab_tv.setTextColor(getResources().getColorStateList(R.color.datepicker_tab_item));
            tab_tv.setTextSize(COMPLEX_UNIT_SP, 14);
            tab_tv.setText(new SpannableStringUtils.Builder()
                    .append(saleData.getMonth() + "月\n")
                    .append(String.format("￥%.2f起", (float) saleData.getPrice() / 100))
                    .setFontSize(12, true)
                    .setForegroundColor(getResources().getColor(R.color.selectedTimePrice))
                    .create());
            tablayout.addTab(tablayout.newTab().setCustomView(tab_tv));
        }
        // Integer division comes first. On a 1080px-wide screen, 1080 / 7 = 154, and 154 × 6 =
        // 924, plus 35dp converted to pixels.
        int viewpagerHeight = ScreenUtils.getScreenWidth() / 7 * 6 + UIUtils.dip2px(35);
        viewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewpagerHeight));
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Year and month come as strings and are parsed, so a non-numeric value throws
                // here.
                SaleData saleData = dataList.get(position);
                DatePicker dataPicker = new DatePicker(context);
                dataPicker.setData(Integer.parseInt(saleData.getYear()), Integer.parseInt(saleData.getMonth()), saleData);
                dataPicker.setOnDatePickerChangeListener(new DatePicker.OnDatePickerChangeListener() {
                    @Override
                    public void onSelected(SaleData.GroupTicketDateListEntity data) {
                        // The date is stored before the slot request is made, because loadGoodSpec
                        // later sends it. timeSpan is cleared so a slot from the previous date
                        // cannot be submitted with the new one.
                        saleDate = data.getSaleDate();
                        String date_str = DateUtil.changeTimeFormat("yyyy-MM-dd", data.getSaleDate(), "MM月dd日");
                        tvDate.setText(date_str);
                        timeSpan = null;
                        getTimeSpan(data.getSaleDate());
                    }
                });
                // The returned page is the view itself, which is why isViewFromObject can compare
                // by identity.
                container.addView(dataPicker);
                return dataPicker;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The two listeners keep tab and page selection in step in both directions.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));
        return view;
    }

    private void addRadioButton() {
        // Old buttons are removed so each rebuild reflects only the current timeSpans.
        rgTime.removeAllViews();
        int itemWidth = ScreenUtil.getScreenWidth(context) / LienItemCount;
        int itemHeight = UIUtils.dip2px(60);
        for (int i = 0; i < timeSpans.size(); i++) {
            RadioButton rb = new RadioButton(context);
            // ids start at 1000 so the checked id maps back to the list index
            rb.setId(i + 1000);
            // With no button drawable, each slot shows only its text and selected_time_bg
            // background.
            rb.setButtonDrawable(null);
            // The text is start-end on one line, then price over 100 and stock. Price 5000 with
            // stock 12 gives ￥50.00(剩余12).
            rb.setText(new SpannableStringUtils.Builder()
                    .append(timeSpans.get(i).getStartTime() + "-" + timeSpans.get(i).getEndTime() + "\n")
                    .append(String.format("￥%.2f(剩余%d)", (float) timeSpans.get(i).getPrice() / 100, timeSpans.get(i).getStock()))
                    .setFontSize(10, true)
                    .create());
            rb.setGravity(Gravity.CENTER);
            rb.setTextSize(COMPLEX_UNIT_SP, 14);
            rb.setTextColor(getResources().getColorStateList(R.color.selected_time_text_color));
            rb.setBackgroundResource(R.drawable.selected_time_bg);
            // Each button is itemWidth by itemHeight. With 3 per row, indexes 0–2 get no margins.
            // Index 3 gets left -screenWidth and top itemHeight; indexes 4 and 5 get top
            // itemHeight; index 6 gets left -screenWidth and top 2 × itemHeight.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(itemWidth, itemHeight);
            // shift the items after the first row down into a second row
            if (i >= LienItemCount && i % LienItemCount == 0) {
                // The negative full-width left margin pulls the first item of a row back to the left edge.
                // The top margin of one item height per row drops it into its row.
                lp.setMargins(-ScreenUtil.getScreenWidth(context), itemHeight * (i / LienItemCount), 0, 0);
            }else if (i > LienItemCount) {
                // Later items in a row already follow the first, so they need only the top margin.
                lp.setMargins(0, itemHeight * (i / LienItemCount), 0, 0);
            }
            // A slot with zero stock is disabled so it can't be checked.
            if (timeSpans.get(i).getStock() == 0) {
                rb.setEnabled(false);
            }else {
                rb.setEnabled(true);
            }
            rb.setLayoutParams(lp);
            rgTime.addView(rb);
        }
        // The listener is detached before clearCheck, since clearing would otherwise report
        // checkedId -1 and index timeSpans at -1001.
        rgTime.setOnCheckedChangeListener(null);
        rgTime.clearCheck();
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Subtracting the 1000 offset gives the list index, so id 1002 selects the third
                // slot.
                timeSpan = timeSpans.get(checkedId - 1000);
                tvPrice.setText(String.format("%s : ￥%.2f", getString(R.string.wl_order_total), (float) timeSpan.getPrice() / 100));
            }
        });
        // After a rebuild nothing is checked, so the total shows 0.00.
        tvPrice.setText(String.format("%s : ￥%.2f", getString(R.string.wl_order_total), (float) 0));
    }

    @Override
    public void loadData() {
        // Only the ticket id is posted. A non-empty result is appended to dataList before
        // showView(5); an empty or null one gives showView(4), and an error sets its message and
        // gives showView(3).
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Subscription subscribe = NetWorkManager.getYDApi().getSaleDate(PostRequestBody.create(map))
                .compose(SchedulersCompat.<List<SaleData>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<SaleData>>() {
                    @Override
                    public void onSuccess(List<SaleData> result) {
                        if (result != null && result.size() > 0) {
                            dataList.addAll(result);
                            showView(5);
                        }else {
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        setErrorText(e.getMessage());
                        showView(3);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Posts the date and ticket id. The loading dialog opens on subscribe, and dismissing it
     * passes timeSub to unBindSub.
     */
    public void getTimeSpan(String saleDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("saleDate", saleDate);
        map.put("groupTicketId", id);
        // The dismiss listener reads timeSub when the dialog closes, after this assignment, not
        // when the listener is created.
        timeSub = NetWorkManager.getYDApi().getTimeSpan(PostRequestBody.create(map))
                .compose(SchedulersCompat.<List<TimeSpan>>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.wl_order_loading_time_quantum), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(timeSub);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<List<TimeSpan>>() {
                    @Override
                    public void onSuccess(List<TimeSpan> result) {
                        // A null or empty result leaves no slots and no buttons.
                        timeSpans.clear();
                        if (result != null) {
                            timeSpans.addAll(result);
                        }
                        addRadioButton();
                        dismissLoadDialog();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // On failure the slots are emptied too, so buttons from the previous date
                        // don't stay visible.
                        timeSpans.clear();
                        addRadioButton();
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(timeSub);
    }

    /**
     * Relies on timeSpan being non-null, which the next button checks, and on saleDate set by the
     * picker. It sends ticket id, slot id and date.
     */
    private void loadGoodSpec() {
        Map<String, Object> map = new HashMap<>();
        map.put("groupTicketId", id);
        map.put("timeSpanId", timeSpan.getGroupTicketTimeSpanId());
        map.put("saleDate", saleDate);
        specSub = NetWorkManager.getYDApi().getGroupTicketDateSpec(PostRequestBody.create(map))
                .compose(SchedulersCompat.<WLGoodSpec>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.wl_order_loading_parameter), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(specSub);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<WLGoodSpec>() {
                    @Override
                    public void onSuccess(WLGoodSpec result) {
                        // Stored in the field because showSpecDialog and the submit callback both
                        // read spec.
                        spec = result;
                        dismissLoadDialog();
                        showSpecDialog();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(specSub);
    }

    private void showSpecDialog() {
        WLGoodParameterDialog goodParameterDialog = new WLGoodParameterDialog(context);
        // type here is the activity's field, taken from the intent.
        goodParameterDialog.setData(spec, type);
        goodParameterDialog.setOnSubmitLinstener(new WLGoodParameterDialog.OnSubmitLinstener() {
            @Override
            public void onSubmit(int type, Bundle bundle) {
                Intent intent = new Intent(context, WLConfirmOrderActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("ticketName", spec.getGroupTicketName());
                intent.putExtra("type", type);
                intent.putExtra("playDate", saleDate);
                // The chosen slot object itself goes into the intent.
                intent.putExtra("timeSpan", timeSpan);
                // The bundle is added last, so any of its keys that match the extras above replace
                // them.
                intent.putExtras(bundle);
                context.startActivity(intent);
                // This screen closes once the confirmation activity is started.
                finish();
            }
        });
        goodParameterDialog.show();
    }
}
