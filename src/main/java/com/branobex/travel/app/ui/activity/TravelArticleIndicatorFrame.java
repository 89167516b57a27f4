/*
 * Sets up a paged screen with three article lists, one per type 1, 2 and 3, each labelled by the
 * scenic, hotel and food strings. The intent's "index" extra chooses the page shown first.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.ArticleListFragment;
import com.branobex.travel.ui.fragments.MBasePagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游攻略
 */
public class TravelArticleIndicatorFrame extends BaseIndicatorFrame {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 初始选择的类型
        int index = getIntent().getIntExtra("index", 0);

        setCurrentIndex(index);
    }

    @Override
    protected List<MBasePagerFragment> getFragmentList() {
        // Built in the same order as getTitleList, so the fragment at position i matches the title
        // at position i; adding a page means adding to both.
        List<MBasePagerFragment> mBasePagerFragmentList = new ArrayList<MBasePagerFragment>();
        mBasePagerFragmentList.add( ArticleListFragment.newInstance( 1 ) );
        mBasePagerFragmentList.add(ArticleListFragment.newInstance(2));
        mBasePagerFragmentList.add(ArticleListFragment.newInstance(3));

        return mBasePagerFragmentList;
    }

    @Override
    protected List<String> getTitleList() {
        // Order must stay scenic, hotel, food to match list types 1, 2 and 3 in getFragmentList.
        List<String> titleList = new ArrayList<String>();
        titleList.add( getResources().getString(R.string.travel_bottom_grid_scenic) );
        titleList.add( getResources().getString( R.string.travel_bottom_grid_hotel ) );
        titleList.add( getResources().getString(R.string.travel_bottom_grid_food) );
        return titleList;
    }


    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_travel);
    }
}
