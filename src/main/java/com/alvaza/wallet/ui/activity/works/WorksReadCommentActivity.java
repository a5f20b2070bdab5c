/*
 * Shows the comments of one story. start puts storyId and worksName into the Intent,
 * onHandleIntent reads them back into fields, and onInitData adds a WorksCommentFragment built
 * from storyId. The top bar uses worksName as its title and a close image as its left icon.
 * setCommentCount writes a total into tvCommentNumber.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.works.WorksCommentFragment;

public class WorksReadCommentActivity extends BaseTopBarActivity {
    public static void start(Context context, String storyId, String worksName) {
        Intent intent = new Intent(context, WorksReadCommentActivity.class);
        intent.putExtra("storyId", storyId);
        intent.putExtra("worksName", worksName);
        context.startActivity(intent);
    }
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    private String storyId;
    private String worksName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_comment;
    }

    @Override
    protected String getTopBarTitle() {
        return worksName;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // getStringExtra returns null for a missing key, so a launch that bypasses start leaves
        // both the title and the fragment's story id null.
        storyId = intent.getStringExtra("storyId");
        worksName = intent.getStringExtra("worksName");

    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setLightStatusBar(false);
        setLightTheme();
        topBar.setLeftIconResourse(getResources().getDrawable(R.drawable.close_black));
        // The fragment is added only on first creation; a recreated activity reuses the one the
        // fragment manager restored instead of stacking a new one.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame_layout, WorksCommentFragment.newInstance(storyId));
            fragmentTransaction.commit();
        }
    }

    /**
     * The total is placed inside the label's parentheses, so for total 12 the text ends in "(12)".
     */
    public void setCommentCount(int total) {
        tvCommentNumber.setText("评论总数(" + total + ")");
    }
}
