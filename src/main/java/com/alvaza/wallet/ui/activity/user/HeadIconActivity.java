/*
 * Shows the signed-in user's avatar full size on its own screen, with a transparent top bar over
 * the image.
 */
package com.alvaza.wallet.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvaza.common.view.widget.ScaleImageView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

/**
 * 功能:看大图显示头像
 */

public class HeadIconActivity extends BaseTopBarActivity {

    @BindView(R.id.ScaleImageView)
    ScaleImageView mScaleImageView;


    /**
     * Takes no extras; the image always comes from the stored user icon, not from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HeadIconActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTopBarTitle() {
        return "头像";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_icon;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The transparent bar lets the zoomable image show behind the title.
        topBar.setBg(R.color.transparent);
        // The default head icon stays in place until Glide finishes loading, and it also remains
        // when no icon is stored.
        Glide.with(this).load(UserInfoManager.getUserIcon()).placeholder(R.drawable.default_head_icon).into(mScaleImageView);
    }
}
