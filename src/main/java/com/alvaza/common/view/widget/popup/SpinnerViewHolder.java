/*
 * Holds one spinner item's title view. When the holder inflates spinner_vh itself, it sizes that
 * view to a fifth of the screen width and the full parent height.
 */
package com.alvaza.common.view.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvaza.common.R;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;

public class SpinnerViewHolder extends BaseViewHolder {
    TextView titleView;

    public SpinnerViewHolder(ViewGroup parent, View view) {
        super(parent, R.layout.spinner_vh, view);
        // Setup runs only when no view is passed in. For example, a screenWidth of 1080 gives each
        // item a width of 216.
        if (view == null) {
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(AppUtils.screenWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void bindData(Object data) {
        // The item data is cast to String, so items must be strings.
        setTitle((String) data);
    }
}
