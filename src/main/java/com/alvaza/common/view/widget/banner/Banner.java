/*
 * Setters store the configuration. start() builds one ImageView page and one dot per image,
 * installs the pages in a BannerAdapter and schedules playTask, which advances the pager and
 * reposts itself. Each page selection, by swipe or by playTask, recolours the dots. Attach and
 * detach start and stop the posting of playTask, and the started flag keeps it from running before
 * start() has built the pages.
 */
package com.alvaza.common.view.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.banner.listener.BannerListener;
import com.alvaza.common.view.widget.banner.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image, a row of dots for the current page, and automatic paging
 * every delayTime ms while attached. Set it up, then call start().
 */
public class Banner extends FrameLayout {

    /** Banner/indicator style without dots; any other style shows them. */
    private static final int NOT_INDICATOR = 0;
    /** Indicator gravities; anything else (6) centres the dots. */
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Filled by setImages; read by start() to build pages and by playTask for the page count.
     */
    private final List<Object> images = new ArrayList<>();
    private BannerImageLoader imageLoader;
    private BannerListener bannerListener;
    /**
     * Only compared with NOT_INDICATOR, in start().
     */
    private int bannerStyle = 1;
    /**
     * Milliseconds between page turns, read each time playTask is posted.
     */
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean started;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 image the task ends without reposting, so paging stops until
            // schedulePlay runs again.
            if (images.size() > 1) {
                // Wraps to the first page: with 3 images, page 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                // Reposting from inside the task keeps one loop going, and it reads the interval
                // anew on each turn.
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager and the dot row are built here, so the setters can reach them before start().
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // The dots start centred at the bottom; setIndicatorGravity changes only the horizontal
        // part.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = AppUtils.dp2px(8);
        addView(indicator, params);
        // Fires for swipes and for playTask alike, so the bright dot follows the page shown.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * Same as setBannerStyle.
     */
    public void setIndicatorStyle(int indicatorStyle) {
        this.bannerStyle = indicatorStyle;
    }

    /**
     * LEFT, centre or RIGHT along the bottom edge.
     */
    public Banner setIndicatorGravity(int indicatorGravity) {
        int horizontal = indicatorGravity == LEFT ? Gravity.LEFT
                : indicatorGravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        // The gravity is changed in place on the existing params, so a new layout pass is
        // requested to move the dots.
        indicator.requestLayout();
        return this;
    }

    public void setImages(List<?> images) {
        // The entries are copied, so later changes to the caller's list are not seen. The pages
        // change only when start() runs again.
        this.images.clear();
        this.images.addAll(images);
    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(BannerTransformer transformer) {
        // true makes the pager draw pages from last to first.
        viewPager.setPageTransformer(true, transformer);
    }

    public void setTransformer(BannerTransformer transformer) {
        setBannerAnimation(transformer);
    }

    public void setDelayTime(int delayTime) {
        // Takes effect from the next post; a turn already pending keeps its old delay.
        this.delayTime = delayTime;
    }

    public void setAutoPlay(boolean autoPlay) {
        // Read only in schedulePlay, so a change applies at the next start() or attach.
        this.autoPlay = autoPlay;
    }

    public Banner setOnBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
        return this;
    }

    /**
     * Builds the pages and dots from the current images and starts paging.
     */
    public void start() {
        List<View> pages = new ArrayList<>();
        // Clears the old dots so a second start() does not add a second row.
        indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader the page stays empty, but it still counts and still has a dot.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), imageView);
            }
            // Captured per page, so each click reports its own index.
            final int position = i;
            imageView.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.onBannerClick(position);
                }
            });
            pages.add(imageView);

            View dot = new View(getContext());
            // Each dot gets its own drawable, so selectDot can colour one dot without changing the
            // rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(AppUtils.dp2px(6), AppUtils.dp2px(6));
            dotParams.leftMargin = AppUtils.dp2px(3);
            dotParams.rightMargin = AppUtils.dp2px(3);
            indicator.addView(dot, dotParams);
        }
        // The dots are built even when hidden, so selectDot works the same in every style.
        indicator.setVisibility(bannerStyle == NOT_INDICATOR ? GONE : VISIBLE);
        viewPager.setAdapter(new BannerAdapter(pages));
        // The new adapter opens on page 0, and this lights its dot directly instead of waiting for
        // a page selection.
        selectDot(0);
        // Set before schedulePlay, whose check it must pass.
        started = true;
        schedulePlay();
    }

    private void schedulePlay() {
        // Removing first means start() and attach together never queue two loops, which would page
        // twice as fast.
        removeCallbacks(playTask);
        if (started && autoPlay) {
            postDelayed(playTask, delayTime);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // The cast holds because start() gave every dot a GradientDrawable background.
            GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
            // Opaque white marks the current page and half-transparent white the rest; a position
            // past the last dot lights none.
            shape.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes paging after a detach, but only once start() has set started.
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops paging while off screen; onAttachedToWindow starts it again.
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    /**
     * The pages are built once in start() and passed to the pager as they are; nothing is created
     * per position.
     */
    private static class BannerAdapter extends PagerAdapter {
        private final List<View> pages;

        BannerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so the match is by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // The same view object is added back whenever the pager needs that position again.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pages for reuse.
            container.removeView((View) object);
        }
    }
}
