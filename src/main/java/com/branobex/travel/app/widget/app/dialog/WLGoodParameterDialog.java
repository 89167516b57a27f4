/*
 * A bottom-sheet dialog where the user sets quantities for a goods spec and gets back an order
 * bundle. setData picks a mode from type: type 1 shows a hotel spec picker and a people counter
 * and adds one ticket view per viewspot, while any other type shows a single HotelTicketView.
 * Every change in those views calls updateTotalPrice, which adds prices in hundredths and shows
 * them divided by 100. Pressing next builds a Bundle for the mode, passes it with the type to the
 * submit listener and closes the dialog. setData should be called once, before the dialog is
 * shown, because each call adds views to llViewspots.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.BuyHotelSpec;
import com.branobex.travel.app.bean.BuyViewSpotSpec;
import com.branobex.travel.app.bean.WLGoodSpec;
import com.branobex.travel.app.widget.NumberSelectedView;
import com.branobex.travel.app.widget.app.HotelTicketView;
import com.branobex.travel.app.widget.app.ViewSpotTicketView;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.SingleSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class WLGoodParameterDialog extends Dialog {
    @Bind(R.id.rl_hotel)
    RelativeLayout rlHotel;
    @Bind(R.id.ll_viewspots)
    LinearLayout llViewspots;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.nsv_user_people)
    NumberSelectedView nsvUserPeople;
    @Bind(R.id.tv_hotl)
    TextView tvHotl;
    @Bind(R.id.rl_hotel_number)
    RelativeLayout rlHotelNumber;

    /**
     * When this is null, next only closes the dialog.
     */
    private OnSubmitLinstener onSubmitLinstener;
    private WLGoodSpec mSpec;
    private Context context;
    /**
     * Filled only in type 1. It is read by both the total price and the submit bundle.
     */
    private List<ViewSpotTicketView> viewSpotTicketViews;

    private int type;
    /**
     * Created on the first open and reused afterwards, so its list of names reflects the spec from
     * that first open.
     */
    private SingleSelectDialog selectedHotelDialog;

    // 酒店
    private WLGoodSpec.HotelEntity.SpecsEntity currentHotelSpec;
    private HotelTicketView hotelTicketView;

    /**
     * Room cost in hundredths for type 1: the room count times the current spec's price.
     */
    private int hotelPrice;
    private int hotelTicketNumber;
    /**
     * Index of the starting hotel spec; setData sets it to the first entry.
     */
    private int selectedHotelSpec;

    public WLGoodParameterDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.setContentView(R.layout.dialog_wl_good_parameter);
        initLayout();
        setCanceledOnTouchOutside(true);
        // The list is created after initLayout, which is safe because it is read only inside click
        // and change callbacks.
        viewSpotTicketViews = new ArrayList<ViewSpotTicketView>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window sits at the bottom of the screen, full width and as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initLayout() {
        ButterKnife.bind(this);


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmitLinstener != null) {
                    Bundle bundle = new Bundle();
                    // Type 1 sends "hotel" with one detail for the current spec and room count,
                    // "viewspots" only when at least one viewspot has items, and "peopleNum".
                    if (type == 1) {
                        BuyHotelSpec hotelSpec = new BuyHotelSpec();
                        hotelSpec.hotel = mSpec.getHotel();
                        hotelSpec.buyDetail = new ArrayList<BuyHotelSpec.BuyHotelDetail>();
                        hotelSpec.buyDetail.add(new BuyHotelSpec.BuyHotelDetail(currentHotelSpec, hotelTicketNumber));
                        bundle.putSerializable("hotel", hotelSpec);

                        ArrayList<BuyViewSpotSpec> viewSpotSpecs = new ArrayList<BuyViewSpotSpec>();
                        for (ViewSpotTicketView viewSpotTicketView : viewSpotTicketViews) {
                            BuyViewSpotSpec data = viewSpotTicketView.getData();
                            // Viewspots where nothing is bought are left out of the bundle.
                            if (data.buyDetail != null && data.buyDetail.size() > 0) {
                                viewSpotSpecs.add(data);
                            }
                        }
                        if (viewSpotSpecs.size() > 0) {
                            bundle.putSerializable("viewspots", viewSpotSpecs);
                        }


                        bundle.putInt("peopleNum", nsvUserPeople.getNumber());
                    } else {
                        // hotelTicketView exists only if setData found hotel specs. Without it
                        // there is nothing to order, and the order screen needs "hotel".
                        if (hotelTicketView == null) {
                            dismiss();
                            return;
                        }
                        bundle.putSerializable("hotel", hotelTicketView.getData());
                    }

                    // The type is passed back so the receiver knows which bundle keys to expect.
                    onSubmitLinstener.onSubmit(type, bundle);
                }
                // The dialog closes whether or not a listener was set.
                dismiss();
            }
        });

        rlHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectedHotelDialog();
            }
        });
    }

    /**
     * In type 1 the spec needs a hotel with at least one spec, because the first entry is read
     * directly.
     */
    public void setData(WLGoodSpec spec, int type) {
        this.mSpec = spec;
        this.type = type;
        if (type == 1) {
            rlHotelNumber.setVisibility(View.VISIBLE);
            rlHotel.setVisibility(View.VISIBLE);
            selectedHotelSpec = 0;
            currentHotelSpec = mSpec.getHotel().getSpecs().get(selectedHotelSpec);
            hotelTicketNumber = 1;
            hotelPrice = currentHotelSpec.getPrice();
            tvHotl.setText(currentHotelSpec.getName());

            // The counter starts at the people per room, which means one full room.
            nsvUserPeople.setNumber(spec.getHotel().getPeopleNum());
            nsvUserPeople.setOnNumberChangeListener(new NumberSelectedView.OnNumberChangeListener() {
                @Override
                public void onChange(NumberSelectedView view, int number) {


                    // 分配房间
                    if (number > currentHotelSpec.getResidueStock()) {
                        number = currentHotelSpec.getResidueStock();
                    }


                    if (number > mSpec.getHotel().getBuyLimit() * mSpec.getHotel().getPeopleNum()) {
                        number = mSpec.getHotel().getBuyLimit() * mSpec.getHotel().getPeopleNum();
                    }


                    if (number <= 0) {
                        number = 1;
                    }
                    nsvUserPeople.setNumber(number);


                    // The people per room value is used as a divisor, so a value of 0 would throw
                    // an ArithmeticException here.
                    int peopleNum = mSpec.getHotel().getPeopleNum();

                    // Rooms are people divided by people per room, rounded up. For example, 5
                    // people with 2 per room gives 5/2 + 1 = 3 rooms, and the price is 3 times the
                    // spec price.
                    if (number % peopleNum == 0) {
                        hotelTicketNumber = number / peopleNum;
                        hotelPrice = (number / peopleNum) * currentHotelSpec.getPrice();
                    } else {
                        hotelTicketNumber = (number / peopleNum) + 1;
                        hotelPrice = ((number / peopleNum) + 1) * currentHotelSpec.getPrice();
                    }
                    updateTotalPrice();
                }
            });


            // Each viewspot gets its own ticket view, and a price change in any of them refreshes
            // the total.
            if (mSpec.getViewspot() != null && mSpec.getViewspot().size() > 0) {
                for (WLGoodSpec.ViewspotEntity viewspotEntity : mSpec.getViewspot()) {
                    ViewSpotTicketView view = new ViewSpotTicketView(context);
                    view.setData(viewspotEntity);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setOnPriceChangeListener(new ViewSpotTicketView.OnPriceChangeListener() {
                        @Override
                        public void onChange(ViewSpotTicketView view, int price) {
                            updateTotalPrice();
                        }
                    });
                    viewSpotTicketViews.add(view);
                    llViewspots.addView(view);
                }

            }
            // Shows the starting total: one room of the first spec plus the viewspot views'
            // initial totals.
            updateTotalPrice();


        } else {
            rlHotelNumber.setVisibility(View.GONE);
            rlHotel.setVisibility(View.GONE);
            // When there are no hotel specs, no view is added and no total is shown. Next then
            // closes the dialog without submitting.
            if (mSpec.getHotel() != null && mSpec.getHotel().getSpecs() != null && mSpec.getHotel().getSpecs().size() > 0) {
                hotelTicketView = new HotelTicketView(context);
                hotelTicketView.setData(mSpec.getHotel());
                hotelTicketView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                hotelTicketView.setOnPriceChangeListener(new HotelTicketView.OnPriceChangeListener() {
                    @Override
                    public void onChange(HotelTicketView view, int price) {
                        updateTotalPrice();
                    }
                });
                llViewspots.addView(hotelTicketView);
                updateTotalPrice();
            }
        }


    }


    /**
     * Names are added in spec order, so the chosen position indexes the specs list directly.
     */
    private void showSelectedHotelDialog() {
        if (selectedHotelDialog == null) {
            List<String> hotelSpecs = new ArrayList<>();
            for (WLGoodSpec.HotelEntity.SpecsEntity specsEntity : mSpec.getHotel().getSpecs()) {
                hotelSpecs.add(specsEntity.getName());
            }
            selectedHotelDialog = DialogFactory.createSelelctDialog(context, hotelSpecs, new SingleSelectDialog.OnItemSelectLinstener() {
                @Override
                public void onSelect(int postion, String name) {
                    currentHotelSpec = mSpec.getHotel().getSpecs().get(postion);
                    // The room count is kept and only the unit price changes. The stock cap is
                    // applied again only when the counter next changes.
                    hotelPrice = hotelTicketNumber * currentHotelSpec.getPrice();
                    tvHotl.setText(name);
                    updateTotalPrice();
                }
            });
        }
        selectedHotelDialog.show();
    }

    /**
     * Type 1 adds the room cost to every viewspot view's total. Other types read hotelTicketView,
     * which therefore must exist.
     */
    private int getTotalPrice() {
        int price = 0;
        if (type == 1) {
            int localPrice = 0;
            for (ViewSpotTicketView viewSpotTicketView : viewSpotTicketViews) {
                localPrice += viewSpotTicketView.getTotalPrice();
            }
            price = hotelPrice + localPrice;
        } else {
            price = hotelTicketView.getTotalPrice();
        }
        return price;
    }

    private void updateTotalPrice() {
        int totalPrice = getTotalPrice();
        // The total is in hundredths, so 12345 is shown as ￥123.45 after the label.
        tvPrice.setText(String.format("%s : ￥%.2f", context.getString(R.string.wl_order_total), (float) totalPrice / 100));
    }


    public void setOnSubmitLinstener(OnSubmitLinstener onSubmitLinstener) {
        this.onSubmitLinstener = onSubmitLinstener;
    }

    /**
     * Receives the dialog's type together with the order bundle built for that type.
     */
    public interface OnSubmitLinstener {
        void onSubmit(int type, Bundle order);
    }


}
