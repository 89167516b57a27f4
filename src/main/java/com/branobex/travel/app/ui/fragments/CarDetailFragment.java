/*
 * Displays one car offering, passed in as a serialized CarDetail argument. The screen shows an
 * image banner with a page counter, the title, an expandable intro, the address, a notice, the
 * price, the validity dates and a phone number. onCreate reads the detail, and onCreateView
 * inflates the layout, binds the views through ButterKnife and fills them; onDestroyView unbinds
 * them. Tapping the address opens a map at the detail's coordinates and tapping the phone number
 * starts a call. The reservation button opens the login frame when no token is stored, and
 * otherwise the reservation frame for this car.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.CarBannerHolderView;
import com.branobex.travel.app.ui.widget.ExpandCollapseTextView;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.CarBannerItem;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.fragments.MBaseFragment;

import java.util.List;

public class CarDetailFragment extends MBaseFragment<TravelApplication> {

    /**
     * Fields are package-private so the generated binder can assign them; each id must exist in
     * car_detail_layout or binding throws.
     */
    @Bind(R.id.gallery)
    ConvenientBanner gallery;
    @Bind(R.id.banner_position)
    TextView bannerPosition;
    @Bind(R.id.detail_title)
    TextView detailTitle;
    @Bind(R.id.detail_location)
    TextView detailLocation;
    @Bind(R.id.valid_date)
    TextView validDate;
    @Bind(R.id.detail_price)
    TextView detailPrice;
    @Bind(R.id.detail_content)
    ExpandCollapseTextView detailContent;
    @Bind(R.id.detail_notice)
    TextView detailNotice;
    @Bind(R.id.mobile_number)
    TextView mobileNumber;
    @Bind(R.id.reservation_btn)
    Button reservationBtn;

    public static CarDetailFragment newInstance(CarDetail carDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("car_detail",carDetail);
        CarDetailFragment fragment = new CarDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in onCreate and read by initView and onClick, so it must be present before the view is
     * created.
     */
    private CarDetail carDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carDetail = (CarDetail) getArguments().getSerializable("car_detail");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_detail_layout, container, false);
        // Binding has to happen before initView, which dereferences every bound field.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        initGallery(carDetail.getCarBannerItemList());
        detailTitle.setText(carDetail.getName());
        detailContent.setExpandCollapseText(carDetail.getIntro(),90);
        detailLocation.setText(carDetail.getAddress());
        detailNotice.setText(carDetail.getNotice());
        // The start price is inserted into the shared price label, and the resulting string goes
        // with the common yellow colour to PhoUtil.renderStringDiffSize.
        String price = getResources().getString(R.string.common_price_label,carDetail.getStartPrice());
        detailPrice.setText(PhoUtil.renderStringDiffSize(price,getResources().getColor(R.color.common_yellow_color)));
        // Both the start and end times are formatted with DateTimeUtil.formatDateFull and
        // substituted into the validity-date string.
        validDate.setText(getResources().getString(R.string.car_detail_valid_date,DateTimeUtil.formatDateFull(carDetail.getStartTime()),DateTimeUtil.formatDateFull(carDetail.getEndTime())));
        mobileNumber.setText(getResources().getString(R.string.car_detail_phone,carDetail.getPhone()));
    }

    /**
     * The list is final so the anonymous listeners can capture it; the creator returns a new
     * holder for each page.
     */
    private void initGallery(final List<CarBannerItem> carBannerItemList) {
        gallery.setPages(
                new CBViewHolderCreator<CarBannerHolderView>() {
                    @Override
                    public CarBannerHolderView createHolder() {
                        return new CarBannerHolderView();
                    }
                }, carBannerItemList)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(int position) {
                        // The position is zero-based, so it is shown one higher; for example the
                        // third of five banners gives position 2 and the arguments 3 and 5.
                        bannerPosition.setText(getResources().getString(R.string.banner_item_position, (position+1), carBannerItemList.size()));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                })
                .setOnItemClickListener(new OnItemClickListener(){
                    @Override
                    public void onItemClick(int position) {
                        // The preview receives the whole list and the tapped index, so it can
                        // start on the image that was tapped.
                        imContext.getPhoManager().showCarBannerPreview(carBannerItemList,position);
                    }
                });
        // The page listener only covers later changes, so the counter for the first page is set
        // here. A null or empty list leaves the label as the layout defines it.
        if (carBannerItemList != null && carBannerItemList.size()>0) bannerPosition.setText(getResources().getString(R.string.banner_item_position, 1, carBannerItemList.size()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed nulls the bound fields, so the fragment keeps no
        // views of the discarded layout.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.detail_location, R.id.mobile_number, R.id.reservation_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_location:
                imContext.getPhoManager().showMapLocationFrame(carDetail.getAddress(),carDetail.getLat(),carDetail.getLon());
                break;
            case R.id.mobile_number:
                imContext.getPhoManager().showCallPhone(carDetail.getPhone());
                break;
            case R.id.reservation_btn:
                // An empty stored token routes the user to login instead of making a reservation.
                if (StringUtil.isEmptyString(imContext.getToken())) {
                    imContext.getPhoManager().showLoginFrame();
                }else {
                    imContext.getPhoManager().showCarReservationFrame(carDetail);
                }
                break;
        }
    }
}
