/*
 * Shows a horizontal row of star images, where a rating of n shows the first n bright. The
 * constructor reads sizes and images from attributes, and initStars builds the stars, tagging each
 * with its 1-based position. Taps on a star and drags on the bar both go through updateRating,
 * which repaints every star, clamps and stores the rating, and notifies the listener.
 */
package com.alvaza.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvaza.common.R2;
import com.alvaza.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des  这里直接写这个评分框的大小的尺寸就好
 */
public class CustomRatingBar extends LinearLayout {

    private int brightImageRes;
    private int darkImageRes;
    private int imageWidth;
    private int imageHeight;
    private int paddingLeftRight;
    private int starCount;
    private int rating;
    /**
     * Index 0 is a placeholder never added to the layout, so list index i is the star tagged i.
     */
    private List<ImageView> starViews = new ArrayList<>();
    private boolean chosenEnable = true;
    private OnRatingChangedListener ratingListener;

    /**
     * Set on the bar itself, so it only sees gestures that no star consumes; a star with a click
     * listener is clickable and takes the touches that land on it. It returns true even when
     * choosing is disabled, swallowing the gesture.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!chosenEnable) {
                return true;
            }
            // Width of one star's slot, e.g. 500px over 5 stars gives 100px.
            float itemWidth = getMeasuredWidth() * 1.0f / starCount;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX() / itemWidth;
                    // With 100px slots, x = 250 is 2.5 and gives 3; anything under 30px (0.3 of a
                    // slot) gives 0, clearing the rating.
                    int moveTag = moveX < 0.3 ? 0 : (int) moveX + 1;
                    updateRating(moveTag);
                    break;
                case MotionEvent.ACTION_DOWN:
                    float downX = event.getX() / itemWidth;
                    // A press anywhere from the start of the last slot counts as full: 420px is
                    // 4.2 >= 4, giving 5.
                    int downTag = downX >= starCount - 1 ? starCount : (int) downX + 1;
                    updateRating(downTag);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    break;
            }
            return true;
        }
    };
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (chosenEnable) {
                int tag = (Integer) v.getTag();
                updateRating(tag);
            }
        }
    };

    public int getBrightImageResource() {
        return brightImageRes;
    }

    /**
     * Only stored; stars already shown keep their image until the next updateRating.
     */
    public void setBrightImageResource(int brightImageResource) {
        this.brightImageRes = brightImageResource;
    }

    public int getDarkImageResource() {
        return darkImageRes;
    }

    public void setDarkImageResource(int darkImageResource) {
        this.darkImageRes = darkImageResource;
    }

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R2.styleable.CustomRatingBar);
        brightImageRes = array.getResourceId(R2.styleable.CustomRatingBar_bright_image, R2.drawable.icon_star_pink);
        darkImageRes = array.getResourceId(R2.styleable.CustomRatingBar_dark_image, R2.drawable.icon_star_gray);
        // Width, height and gap are integers in dp: the size goes through AppUtils.dp2px and the
        // margins through dpToPx.
        imageWidth = array.getInteger(R2.styleable.CustomRatingBar_image_width, 24);
        imageHeight = array.getInteger(R2.styleable.CustomRatingBar_image_height, 24);
        paddingLeftRight = array.getInteger(R2.styleable.CustomRatingBar_padding_left_right, 5);
        starCount = array.getInteger(R2.styleable.CustomRatingBar_image_number, 5);
        chosenEnable = array.getBoolean(R2.styleable.CustomRatingBar_chosen_enable, true);
        array.recycle();
        initStars();
    }

    private void initStars() {
        //设置布局横向
        setOrientation(HORIZONTAL);
        //设置居中
        setGravity(Gravity.CENTER);
        // One LayoutParams object is shared by every star, so all of them get the same size and
        // margins.
        LayoutParams params = new LayoutParams(AppUtils.dp2px(imageWidth), AppUtils.dp2px(imageHeight));
        ImageView startImageView = new ImageView(getContext());
        starViews.add(startImageView);
        for (int i = 1; i <= starCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setTag(i);
            imageView.setImageResource(darkImageRes);
            params.setMargins(dpToPx(paddingLeftRight), 0, dpToPx(paddingLeftRight), 0);
            imageView.setLayoutParams(params);
            starViews.add(imageView);
            this.addView(imageView);
            imageView.setOnClickListener(clickListener);
        }
        this.setOnTouchListener(touchListener);
    }


    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5dp at density 2.75 is 13.75 + 0.5, truncated to 14.
        return (int) (dp * density + 0.5f);
    }

    public void setOnRatingBarChangeListener(OnRatingChangedListener listener) {
        this.ratingListener = listener;
    }

    /**
     * True drops drag handling and leaves only taps on stars; false changes nothing.
     */
    public void setClickOnly(boolean clickOnly) {
        if (clickOnly) {
            this.setOnTouchListener(null);
        }
    }

    public interface OnRatingChangedListener {
        void onRatingChanged(int ratingCount);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        updateRating(rating);
    }


    private void updateRating(int rating) {
        // Images are set from the raw value before clamping, so a negative rating darkens every
        // star and one above starCount brightens them all.
        for (int i = 1; i <= starCount; i++) {
            ImageView image = starViews.get(i);
            image.setImageResource(i <= rating ? brightImageRes : darkImageRes);
        }
        if (rating < 0) {
            rating = 0;
        } else if (rating > starCount) {
            rating = starCount;
        }
        this.rating = rating;
        // Notified on every call, including from setRating and for a repeat of the same value.
        if (ratingListener != null) {
            ratingListener.onRatingChanged(rating);
        }
    }
}
