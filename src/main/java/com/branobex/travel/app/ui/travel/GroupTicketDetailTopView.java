/*
 * Heads the group ticket detail: it shows the hotel of the ticket, its introduction and the view
 * spots the ticket includes. Each constructor inflates the layout, binds the fields and adds the
 * inflated view as a child, so the fields are ready once construction ends. setGroupTicketDetail
 * stores the detail and fills the view at once. It fills the hotel image, name, address and
 * introduction, installs the map, web page and call handlers, and builds a FixHeightViewSpotList
 * from the detail's spot list. A null detail makes initView throw.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.widget.ExpandCollapseTextView;
import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.bean.TravelHotelItem;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.ui.view.CommonInfoView;

import java.util.List;

public class GroupTicketDetailTopView extends CommonInfoView<TravelApplication> {
    @Bind(R.id.detail_introduce)
    ExpandCollapseTextView introduce;
    @Bind(R.id.hotel_item_layout)
    LinearLayout hotelItemLayout;
    @Bind(R.id.hotel_mobile)
    ImageView hotelMobile;
    @Bind(R.id.hotel_name)
    TextView hotelName;
    @Bind(R.id.hotel_location)
    TextView hotelLocation;
    @Bind(R.id.hotel_icon)
    CommonDraweeView hotelIcon;
    @Bind(R.id.viewspot_list)
    FrameLayout viewSpotFrameLayout;

    private GroupTicketDetail groupTicketDetail;

    public GroupTicketDetailTopView(Context context) {
        super(context);
        addView();
    }

    public GroupTicketDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView();
    }

    private void addView() {
        // Inflating with a null parent means the layout params of the XML root are not applied;
        // addView then gives the child this container's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_detail_center_layout, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setGroupTicketDetail(GroupTicketDetail groupTicketDetail) {
        this.groupTicketDetail = groupTicketDetail;
        initView();
    }

    private void initView() {
        // The hotel is held in a final local so the three click handlers can capture it. When it
        // is null, the hotel texts and the introduction are left untouched, and the handlers are
        // installed but do nothing.
        final TravelHotelItem travelHotelItem = groupTicketDetail.getTravelHotelItem();
        if (travelHotelItem != null) {
            hotelIcon.loadMediaInfo(travelHotelItem.getHeadImg());
            hotelName.setText(travelHotelItem.getName());
            hotelLocation.setText(travelHotelItem.getAddress());
            introduce.setExpandCollapseText(groupTicketDetail.getIntroduce(), 90);
        }
        // setOnClickListener replaces any earlier handler, so calling setGroupTicketDetail again
        // leaves one handler per view, each tied to the newest hotel.
        hotelLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (travelHotelItem != null) {
                    imContext.getPhoManager().showMapLocationFrame(travelHotelItem.getAddress(), travelHotelItem.getLat(), travelHotelItem.getLon());
                }
            }
        });
        hotelItemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (travelHotelItem != null) {
                    imContext.getPhoManager().showWebFrame(travelHotelItem.getDetailUrl(), travelHotelItem.getName());
                }
            }
        });
        hotelMobile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (travelHotelItem != null) {
                    imContext.getPhoManager().showCallPhone(travelHotelItem.getTelephone());
                }
            }
        });
        List<TravelViewSpotItem> travelViewSpotItemList = groupTicketDetail.getTravelViewSpotItemList();
        // A null spot list leaves any earlier list in place. Otherwise removeAllViews runs first
        // so repeated calls do not stack several lists, and initLoadableView runs before the list
        // is added.
        if (travelViewSpotItemList != null) {
            viewSpotFrameLayout.removeAllViews();
            FixHeightViewSpotList fixHeightViewSpotList = new FixHeightViewSpotList(getContext(), true);
            fixHeightViewSpotList.setTravelViewSpotList(travelViewSpotItemList);
            fixHeightViewSpotList.initLoadableView();
            viewSpotFrameLayout.addView(fixHeightViewSpotList);
        }
    }

}
