/*
 * Shows one ordered item: its name, its first spec's name and quantity, and a column of
 * verify-code rows built in code. refreshView rebuilds the column from the entity's
 * comma-separated verify code string each time it runs. Each row is a white 16sp TextView with a
 * 45dp height. The last row gets a bottom background and the others a normal one.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.WLOrderDetial;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.util.UIUtils;

public class WLOrderDetailHolder extends BaseHolder<WLOrderDetial.ItemEntity> {
    @Bind(R.id.tv_name)
    TextView     tvName;
    @Bind(R.id.tv_detail)
    TextView     tvDetail;
    @Bind(R.id.ll_main)
    LinearLayout llMain;

    public WLOrderDetailHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wl_order_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        tvName.setText(mData.getName());
        // Only the first spec is shown, so the item must carry at least one spec.
        WLOrderDetial.ItemEntity.SpecsEntity entity = mData.getSpecs().get(0);
        // For example, spec name Adult with quantity 2 reads "Adult x2".
        tvDetail.setText(entity.getSpecName() + " x" + entity.getQuantity());
        // Each call adds rows, so clearing first keeps repeated refreshes from stacking old code
        // rows.
        llMain.removeAllViews();
        // An empty verify code leaves the container with no rows.
        if(!StringUtils.isEmpty(entity.getVerifyCode())){
            // For example, "A1:1,B2:0" yields two rows. The first shows A1 with the used suffix,
            // and the second shows B2 with no suffix and the bottom background.
            if(entity.getVerifyCode().indexOf(",") != -1){
                String[] codes = entity.getVerifyCode().split(",");
                for(int i= 0; i<codes.length; i++){
                    String str= codes[i];
                    TextView textView = new TextView(context);
                    textView.setTextColor(0xFFFFFFFF);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    textView.setPadding(UIUtils.dip2px(10),0,0,0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    // Each entry is read as code:flag. The part before the colon is shown, and a
                    // flag equal to "1" adds the suffix. Every entry needs a colon followed by a
                    // non-empty flag for index 1 to exist.
                    String[] strings = str.split(":");
                    textView.setText(String.format("消费码 : %s",strings[0]+(strings[1].equals("1")? "(已使用)" : "")));
                    // Only the final row takes the bottom drawable, marking the end of the column.
                    if(i==codes.length-1){
                        textView.setBackgroundResource(R.drawable.wl_order_detail_bottom);
                    }else{
                        textView.setBackgroundResource(R.drawable.wl_order_detail_normal);
                    }
                    // Full width and a fixed 45dp height for each code row.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(45)));
                    llMain.addView(textView);
                }
            }else{
                // A single code uses the same formatting and always takes the bottom background,
                // since it is the only row.
                TextView textView = new TextView(context);
                textView.setTextColor(0xFFFFFFFF);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                textView.setPadding(UIUtils.dip2px(10),0,0,0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                String[] strings = entity.getVerifyCode().split(":");
                textView.setText(String.format("消费码 : %s",strings[0]+(strings[1].equals("1")? "(已使用)" : "")));
                textView.setBackgroundResource(R.drawable.wl_order_detail_bottom);
                textView.setLayoutParams(new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(45)));
                llMain.addView(textView);
            }
        }
    }
}
