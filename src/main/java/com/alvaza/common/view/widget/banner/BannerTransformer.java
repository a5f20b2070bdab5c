package com.alvaza.common.view.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animations for Banner. DEFAULT leaves the pages to the pager's own slide.
 */
public class BannerTransformer implements ViewPager.PageTransformer {

    public static final BannerTransformer DEFAULT = new BannerTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
