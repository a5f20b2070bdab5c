package com.alvaza.common.view.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (a URL, resource id or whatever the caller put in the image list) into
 * its page's ImageView.
 */
public interface BannerImageLoader {

    void displayImage(Context context, Object path, ImageView imageView);
}
