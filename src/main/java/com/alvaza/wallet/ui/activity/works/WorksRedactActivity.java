/*
 * Hosts a WorksRedactFragment in frame_layout under a pink top bar with a fixed title, and sends
 * taps on tv_add_new_works to EditWorkActivity. onInitData sets the theme on every creation but
 * adds the fragment only on the first one, since a recreated activity gets it back from the
 * fragment manager.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.works.WorksRedactFragment;

public class WorksRedactActivity extends BaseTopBarActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WorksRedactActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_redact;
    }

    @Override
    protected String getTopBarTitle() {
        return "作品编辑";
    }


    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        if (savedInstanceState != null) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        WorksRedactFragment fragment = WorksRedactFragment.newInstance();
        fragmentTransaction.add(R.id.frame_layout,fragment);
        fragmentTransaction.commit();
    }

    /**
     * The switch has one case, so another id added to this annotation does nothing until the
     * switch handles it too.
     */
    @OnClick({ R.id.tv_add_new_works})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_add_new_works:
                EditWorkActivity.start(getContext());
                break;
        }
    }
}
