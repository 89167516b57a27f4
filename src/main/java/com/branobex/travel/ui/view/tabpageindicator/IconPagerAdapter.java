package com.branobex.travel.ui.view.tabpageindicator;

/**
 * Interface for a PagerAdapter to supply icon identifiers instead of page titles.
 */
public interface IconPagerAdapter {
    /**
     * Get the icon resource ID to use for the page at position.
     * This may return 0 if there is no icon to be displayed for the position.
     *
     * @param index The page position to provide an icon for
     * @return Resource ID to the desired icon
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
