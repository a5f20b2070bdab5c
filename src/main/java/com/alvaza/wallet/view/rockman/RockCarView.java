/*
 * Draws one car image with a rock image on it, both sized from the screen width, where the rock is
 * meant to be revealed through showRock.
 */
package com.alvaza.wallet.view.rockman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;

public class RockCarView extends FrameLayout {

    private ImageView rockImage;

    public RockCarView(Context context) {
        this(context, null);
    }

    public RockCarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_rock_car, this, true);
        initViews();
    }

    private void initViews() {
        rockImage = findViewById(R.id.view_rock_car_rock);
        ImageView imageView = findViewById(R.id.view_rock_car);
        // Car and rock are sized relative to a tenth of the screen width
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = AppUtils.screenWidth / 10;
        // With a screen width of 1080, the car is 108 wide and 108*37/50 = 79 high after integer
        // division.
        layoutParams.height = AppUtils.screenWidth / 10 * 37 / 50;
        imageView.requestLayout();

        layoutParams = rockImage.getLayoutParams();
        layoutParams.width = AppUtils.screenWidth / 10 * 48 / 50;
        // The rock is 108*48/50 = 103 wide and 103*20/45 = 45 high; the params object is changed
        // in place, and requestLayout applies it.
        layoutParams.height = layoutParams.width * 20 / 45;
        rockImage.requestLayout();
    }

    public void showRock() {
        rockImage.setVisibility(VISIBLE);
    }
}
