/*
 * Extends the base screen with a common top bar found by R.id.top_bar after the subclass layout is
 * inflated. It sizes the bar for the status bar, sets the title from getTopBarTitle and routes
 * back taps to onBackClick. Layouts without that id get no top bar, and the theme setters then do
 * nothing. On destroy it cancels the animators registered for this context.
 */
package com.alvaza.wallet.ui.activity.base;

import android.graphics.Color;
import android.os.Bundle;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.animation.AnimatorManager;
import com.alvaza.wallet.view.widget.TopCommonBar;

public abstract class BaseTopBarActivity extends BaseActivity{
    protected abstract String getTopBarTitle();

    protected TopCommonBar topBar;
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        initTopBar();
    }

    private void initTopBar() {
         // Looked up from onInitData, so it finds the bar inside the subclass layout that
         // initViews has already inflated.
         topBar = (TopCommonBar) findViewById(R.id.top_bar);
        if(topBar != null) {
            resetTopHeightWithStatuBar(topBar);
            topBar.setTitle(getTopBarTitle());
            topBar.setOnBackListener(()->{
                onBackClick();
            });
        }
    }

    /**
     * Dark title and right text on a white background, with the black back icon.
     */
    public void setLightTheme(){
        if(topBar != null){
            topBar.setTitleColor(Color.parseColor("#23242A"));
            topBar.setBg(R.color.white);
            topBar.setLeftIconResourse(getResources().getDrawable(R.drawable.icon_back_black));
            topBar.setRightTextColor(Color.parseColor("#23242A"));
        }
    }

    /**
     * White title and right text on the pink theme colour, with the white back icon.
     */
    public void setPinkTheme(){
        if(topBar != null){
            topBar.setTitleColor(AppUtils.getColor(R.color.white));
            topBar.setBg(R.color.theme_pink);
            topBar.setLeftIconResourse(getResources().getDrawable(R.drawable.icon_back_white));
            topBar.setRightTextColor(AppUtils.getColor(R.color.white));
        }
    }

    /**
     * Hook for subclasses. By default it behaves like the system back key.
     */
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnimatorManager.getInstance().cancelFor(getContext());
    }
}
