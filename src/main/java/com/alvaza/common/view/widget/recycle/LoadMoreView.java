/*
 * Row that inflates a text and progress bar layout into itself and switches between three states:
 * loading, load more and no more. Each show method sets the text from a string resource and
 * toggles the progress bar, which is visible only in the loading state. A tap anywhere on the view
 * calls the optional error click listener, whatever state is shown.
 */
package com.alvaza.common.view.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvaza.common.R;

/**
 * 加载更多视图
 */
public class LoadMoreView extends LinearLayout implements View.OnClickListener {
    TextView loadingText;
    ProgressBar progressBar;

    private OnErrorClickListener errorClickListener;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the inflated layout as a child of this view.
        View view = View.inflate(context, R.layout.layout_default_loading, this);

        loadingText = (TextView) view.findViewById(R.id.loading_text);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The whole view is the click target, so clicks reach onClick in every state.
        setOnClickListener(this);

    }


    /**
     * 加载中
     */
    public void showLoading() {
        // The only state that shows the progress bar; the other two hide it with GONE, so it takes
        // no space.
        loadingText.setText(getResources().getString(R.string.default_ui_handler_loading));
        loadingText.setOnClickListener(null);
        loadingText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * 加载更多
     */
    public void showLoadMore() {
        loadingText.setText(getResources().getString(R.string.default_load_more));
        loadingText.setOnClickListener(null);
        loadingText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * 没有更多内容
     */
    public void showNoMore() {
        loadingText.setText(getResources().getString(R.string.default_ui_handler_no_next));
        loadingText.setOnClickListener(null);
        loadingText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {

        // Does nothing until setErrorClickListener has been given a listener.
        if (errorClickListener != null) {
            errorClickListener.onErrorClick();
        }
    }

    public void setErrorClickListener(OnErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    public interface OnErrorClickListener {
        void onErrorClick();
    }
}
