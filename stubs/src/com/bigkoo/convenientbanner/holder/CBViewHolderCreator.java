// Stand-in for ConvenientBanner's CBViewHolderCreator: makes a Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
