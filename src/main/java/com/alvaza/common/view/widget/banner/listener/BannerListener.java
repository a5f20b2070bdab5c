package com.alvaza.common.view.widget.banner.listener;

/**
 * Told which page of a Banner was tapped.
 */
public interface BannerListener {

    void onBannerClick(int position);
}
