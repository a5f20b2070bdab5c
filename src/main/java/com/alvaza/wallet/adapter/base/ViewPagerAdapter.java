/*
 * Pages through ready-made views. instantiateItem adds the view at a position to the container and
 * returns that same view as the page key, which is why isViewFromObject can compare by identity.
 * destroyItem removes it again, so the view can be re-added when its page comes back.
 */
package com.alvaza.wallet.adapter.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @desc 用于ViewPager的Adapter
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {

    List<T> views;

    public ViewPagerAdapter(List<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
