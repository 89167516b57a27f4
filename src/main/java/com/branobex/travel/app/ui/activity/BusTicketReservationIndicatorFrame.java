/*
 * Builds a three-tab date pager for one route, covering today, tomorrow and the day after. Each
 * tab holds a reservation fragment that is given the route item from the intent, the full-format
 * date and that day's instant in milliseconds. A parallel list supplies the tab titles.
 */
package com.branobex.travel.app.ui.activity;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.BusTicketReservationIndicatorFragment;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.ui.fragments.MBasePagerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusTicketReservationIndicatorFrame extends BaseIndicatorFrame {
  @Override
  protected List<MBasePagerFragment> getFragmentList() {
    List<MBasePagerFragment> fragmentList = new ArrayList<>();
    long milli = System.currentTimeMillis();
    RouteItem routeItem = (RouteItem) getIntent().getSerializableExtra("route_item");
    fragmentList.add(BusTicketReservationIndicatorFragment
      .newInstance(routeItem, DateTimeUtil.formatDateFull(milli), milli));
    // One day is 24 * 3600 * 1000 = 86,400,000 ms. The int product stays within range before it is
    // added to the long.
    milli += 24 * 3600 * 1000;
    fragmentList.add(BusTicketReservationIndicatorFragment
      .newInstance(routeItem, DateTimeUtil.formatDateFull(milli), milli));
    milli += 24 * 3600 * 1000;
    fragmentList.add(BusTicketReservationIndicatorFragment
      .newInstance(routeItem, DateTimeUtil.formatDateFull(milli), milli));
    return fragmentList;
  }

  @Override
  protected List<String> getTitleList() {
    List<String> titleList = new ArrayList<>();
    // The titles read the clock separately from getFragmentList. The first tab gets a fixed label,
    // and the next two show the month-day one and two days ahead.
    long milli = System.currentTimeMillis();
    titleList.add(getString(R.string.bus_buy_ticket_tab_today));
    titleList.add(dateFormatMMDD(milli + 24 * 3600 * 1000));
    titleList.add(dateFormatMMDD(milli + 24 * 3600 * 1000 * 2));
    return titleList;
  }

  public static String dateFormatMMDD(long currentTime) {
    // A new formatter is created on each call, using the default time zone. For example, month 3
    // day 7 renders as 03月07日.
    SimpleDateFormat shortFormatter = new SimpleDateFormat("MM月dd日");
    Date d = new Date(currentTime);
    return shortFormatter.format(d);
  }

  @Override
  protected String getToolBarTitle() {
    return getString(R.string.toolbar_title_bus_ticket_reservation);
  }
}
