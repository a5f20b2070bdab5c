/*
 * Shows a row of eight car views that slide in from the right, lights one rock per loaded item on
 * them, and drives the row off to the left once the expected number of rocks has arrived. After
 * the row leaves, a fresh row is built and slides in again. Rocks and cars are paired by index.
 * The listener hears true when a row finishes arriving and false when a row starts leaving.
 */
package com.alvaza.wallet.view.rockman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.animation.AnimatorManager;
import com.alvaza.wallet.contract.find.Rock;

import java.util.ArrayList;
import java.util.List;

public class RockCarLayout extends FrameLayout {

    private LinearLayout container;
    /**
     * Accumulates across addRocks calls and is cleared only when the exit animation ends.
     */
    private List<Rock> rocks = new ArrayList<>();
    private List<RockCarView> cars = new ArrayList<>();
    RockCarListener listener;
    /**
     * Rock total that triggers the exit; with the default 0, a first addRocks call with a null or
     * empty list already triggers it.
     */
    private int moveCount = 0;

    public RockCarLayout(Context context) {
        this(context, null);
    }

    public RockCarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockCarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_rockcar, this, true);
        initViews();
        // Sizing ends in addCars, so the first row is built and starts sliding in as soon as the
        // view is constructed.
        sizeContainer();
    }

    private void initViews() {
        container = findViewById(R.id.rockcar_layout_container);
    }

    public void setRockCarMoveCount(int count) {
        this.moveCount = count;
    }

    private void sizeContainer() {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // For example, a 1920px-high screen gives the container a height of 960px.
        layoutParams.height = (int) (AppUtils.getScreenHeight() / 2f);
        container.setLayoutParams(layoutParams);
        container.requestLayout();

        addCars();
    }

    public void addRocks(List<Rock> arocks) {
        if (arocks != null) {
            rocks.addAll(arocks);
        }
        // One rock is shown on each car, in order
        for (int i=0; i<rocks.size(); i++) {
            // Rock i lights car i, so indices must stay within the eight cars; cars lit by earlier
            // calls are simply set visible again.
            cars.get(i).showRock();
        }

        // All expected rocks are loaded: drive the cars away
        if (rocks.size() == moveCount) {
            // Only an exact match counts: with moveCount 3, adding 2 and then 1 drives away on the
            // second call, but adding 2 and then 2 jumps past 3 and never triggers.
            startExitAnimation();
        }
    }

    private void addCars() {

        for (int i = 0; i < 8; i++) {
            final RockCarView view = new RockCarView(getContext());
            // Each car is a square a tenth of the screen width; eight cars with 10px margins take
            // 8*(108+10)=944 of 1080px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.screenWidth / 10, AppUtils.screenWidth / 10);
            params.leftMargin = 10;
            view.setLayoutParams(params);
            // Cars stay hidden until the slide-in starts, so they don't appear in place before
            // moving.
            view.setVisibility(View.INVISIBLE);

            container.addView(view);
            cars.add(view);
        }

        // Slide the cars in from the right
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(1000);
        animation.setInterpolator(new OvershootInterpolator(0.8f));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                for (final RockCarView view : cars) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    // true marks that a row has finished arriving.
                    listener.onFinished(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.setAnimation(animation);
        container.startAnimation(animation);
    }

    private void startExitAnimation() {

        if (listener != null) {
            // false is sent before the exit animation is even posted.
            listener.onFinished(false);
        }

        // Slide the cars out to the left, then rebuild a fresh set
        container.post(() -> {
            // Running inside a post defers the animation to the container's message queue, after
            // addRocks returns.
            TranslateAnimation exitAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -1,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            exitAnimation.setDuration(2000);
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    container.removeAllViews();
                    rocks.clear();
                    cars.clear();
                    // Clearing both lists resets the index pairing and the rock count, and addCars
                    // then starts the next cycle with its own slide-in and onFinished(true).
                    addCars();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            container.startAnimation(exitAnimation);
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passes this view's context to AnimatorManager.cancelFor once the view leaves the window.
        AnimatorManager.getInstance().cancelFor(getContext());
    }

    public void setRockCarListener(RockCarListener listener) {
        this.listener = listener;
    }

    public interface RockCarListener {
        void onFinished(boolean pull);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
