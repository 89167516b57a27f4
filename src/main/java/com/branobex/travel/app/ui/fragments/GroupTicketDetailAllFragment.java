/*
 * Shows the detail of a group ticket passed in through the fragment arguments. It shows the
 * ticket's name, start price, valid date, a banner gallery with a position counter, and a list of
 * view spots loaded through a fresh ViewSpotListTaskMark. The arguments are read in onCreate, and
 * onCreateView binds the views and fills them, so the ticket must be in the arguments before the
 * view is built. The view spots selected in the list can be read back either as spot items or
 * flattened into their spec items.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.travel.GroupTicketDetailRecyclerView;
import com.branobex.travel.app.ui.widget.TravelBannerHolderView;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.bean.TravelBannerItem;
import com.branobex.travel.core.bean.TravelSpecItem;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.core.task.mark.ViewSpotListTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupTicketDetailAllFragment extends MBaseFragment<TravelApplication> {

    @Bind(R.id.gallery)
    ConvenientBanner gallery;
    @Bind(R.id.banner_position)
    TextView bannerPosition;
    @Bind(R.id.detail_title)
    TextView detailTitle;
    @Bind(R.id.valid_date)
    TextView validDate;
    @Bind(R.id.detail_price)
    TextView detailPrice;
    @Bind(R.id.viewspot_recycler_view)
    GroupTicketDetailRecyclerView viewspotRecyclerView;

    private GroupTicketDetail groupTicketDetail;

    public static GroupTicketDetailAllFragment newInstance(GroupTicketDetail groupTicketDetail) {

        Bundle args = new Bundle();
        args.putSerializable("group_ticket_detail", groupTicketDetail);

        GroupTicketDetailAllFragment fragment = new GroupTicketDetailAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ticket is read back from the key that newInstance wrote. A fragment created without
        // newInstance has no arguments here.
        groupTicketDetail = (GroupTicketDetail) getArguments().getSerializable("group_ticket_detail");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_detail_fragment_layout, container, false);
        // Binding must come before initView, because initView writes into the bound fields.
        // onDestroyView unbinds them again.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        detailTitle.setText(groupTicketDetail.getName());
        detailPrice.setText(PhoUtil.renderPrice(getContext(), groupTicketDetail.getStartPrice()));
        validDate.setText(getResources().getString(R.string.travel_detail_valid_date, groupTicketDetail.getEffectiveDate()));

        initGallery(groupTicketDetail.getTravelBannerItemList());
        viewspotRecyclerView.setGroupTicketDetail(groupTicketDetail);

        ViewSpotListTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().getViewSpotListTaskMark();
        // The cached view spot list is cleared and the mark reinitialised before binding, so the
        // list loads fresh for this ticket instead of showing spots left from an earlier one.
        imContext.getTravelModule().getTravelRawCache().clearTravelViewSpotItemList();
        taskMark.reinitTaskMark();
        viewspotRecyclerView.initLoadableView(taskMark);
    }

    /**
     * Sets up the banner pages, the position counter and the tap preview for the given banner
     * items.
     */
    private void initGallery(final List<TravelBannerItem> travelBannerItemList) {
        gallery.setPages(new CBViewHolderCreator<TravelBannerHolderView>() {
            @Override
            public TravelBannerHolderView createHolder() {
                return new TravelBannerHolderView();
            }
        }, travelBannerItemList)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The counter is one-based. Selecting page index 2 of 5 banners shows the
                        // resource string filled with "3" and "5".
                        bannerPosition.setText(getResources().getString(R.string.banner_item_position, String.valueOf(position + 1), String.valueOf(travelBannerItemList.size())));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap opens a preview of the whole banner list, starting at the tapped
                        // page.
                        imContext.getPhoManager().showTravelBannerPreview(travelBannerItemList, position);
                    }
                });

        // The counter starts at "1" of the size only when there is at least one banner. With a
        // null or empty list the text keeps its layout value.
        if (travelBannerItemList != null && travelBannerItemList.size() > 0) {
            bannerPosition.setText(getResources().getString(R.string.banner_item_position, "1", String.valueOf(travelBannerItemList.size())));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 获取选择的SpecItem的List
     */
    public List<TravelSpecItem> getSelectedSpecItemList(){
        // The result is a flat list of all spec items of the selected spots, in spot order. For
        // example, spot A with two specs and spot B with null specs give two items, both with
        // parent name A.
        List<TravelSpecItem> result = new ArrayList<TravelSpecItem>();
        List<TravelViewSpotItem> travelViewSpotItems = viewspotRecyclerView.getSelectedItemList();
        for (TravelViewSpotItem spotItem : travelViewSpotItems){
            List<TravelSpecItem> subItemList = spotItem.getTravelSpecItemList();
            if(subItemList!=null){
                for(TravelSpecItem item : subItemList){
                    // This sets the parent name on the spec objects themselves, so the spot items
                    // keep the name after this method returns.
                    item.setParentName(spotItem.getName());
                }
                result.addAll(spotItem.getTravelSpecItemList());
            }
        }
        return result;
    }

    public List<TravelViewSpotItem> getTravelViewSpotItemList(){
        // Returns what the recycler view reports as selected, the same list that
        // getSelectedSpecItemList walks.
        return viewspotRecyclerView.getSelectedItemList();
    }
}
