/*
 * Shows a user's works browsing history as a list whose rows either open a story or delete the
 * history entry. The adapter tags each row with its position, and the row's holder uses that tag
 * to remove itself once the server confirms a deletion. One confirmation popup is built per
 * adapter and shared by all rows; each delete tap installs fresh listeners on it before showing
 * it. Tapping a row fetches the story's content URL and starts the reader with it.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.common.view.widget.swipemenulib.SwipeMenuLayout;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksBrowsingHistoryBean;
import com.alvaza.wallet.model.bean.WorksContentUrlBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.ui.activity.works.ReadOrEditActivity;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.util.DateUtils;
import com.alvaza.wallet.util.PreferencesProvider;

public class WorksBrowsingHistoryAdapter extends BaseRecyclerAdapter<WorksBrowsingHistoryBean.ItemsBean> {

    /**
     * Shared by every row; because its listeners are reset on each delete tap, the most recently
     * tapped row owns the popup's callbacks.
     */
    private QuitAnswerPopup deletePopup;


    public WorksBrowsingHistoryAdapter(Context context) {
        super(context);
        deletePopup = new QuitAnswerPopup(context);
        // The popup runs without a countdown and highlights cancel, and its cancel button carries
        // the delete label, so cancel is the confirming action.
        deletePopup.hideCountDown();
        deletePopup.highlightCancel();
        deletePopup.setTitle("提示").setHint("确定删除该浏览记录吗？").setCancelText("删除");

    }

    @Override
    protected BaseViewHolder<WorksBrowsingHistoryBean.ItemsBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new WorksBrowsingHistoryVH(parent, view);
    }

    @Override
    public void bindItem(BaseViewHolder<WorksBrowsingHistoryBean.ItemsBean> holder, int position) {
        super.bindItem(holder, position);
        // Stores the bound position so the holder's delete callback can pass it to removeItem; the
        // tag is set again each time the row is rebound.
        holder.itemView.setTag(position);
    }

    public class WorksBrowsingHistoryVH extends BaseViewHolder {

        @BindView(R.id.btnDelete)
        Button mBtnDelete;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_name)
        TextView tvWorksName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_works_author)
        TextView tvWorksAuthor;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        /**
         * The row's current bean, read later by openStory.
         */
        private WorksBrowsingHistoryBean.ItemsBean item;

        @Override
        public void bindData(Object o) {
            bindItem((WorksBrowsingHistoryBean.ItemsBean) o);
        }

        public WorksBrowsingHistoryVH(ViewGroup parent, View itemView) {
            super(parent, R.layout.item_browsing_history, itemView);
            // Fields are bound here only when no view was passed in; the binding reads
            // this.itemView as set by the superclass constructor from the layout id.
            if (itemView == null) {
                ButterKnife.bind(this, this.itemView);
            }
        }

        public void bindItem(WorksBrowsingHistoryBean.ItemsBean bean) {
            this.item = bean;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            // The cover is a third of the screen width at a 120:72 ratio; for example, a 1080 px
            // screen gives 359 by 215 (359 * 72 / 120 = 215.4, truncated).
            layoutParams.width = (int) (AppUtils.getScreenWidth() * 0.333);
            layoutParams.height = layoutParams.width * 72 / 120;
            ivCover.requestLayout();
            Glide.with(WorksBrowsingHistoryAdapter.this.getContext()).load(bean.getCover()).into(ivCover);
            tvWorksName.setText(bean.getName());
            tvTime.setText(DateUtils.formatRelativeTime(System.currentTimeMillis(), bean.getCreateTime()));
            tvWorksAuthor.setText(bean.getAuthorNickname());
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Holds the time when the user last ticked the popup's box; it is 0 when never
                    // set, so the popup shows. The limit 7 * 24 * 3600000 is 604,800,000 ms, which
                    // fits in an int; a stored time less than that long ago skips the popup and
                    // deletes directly.
                    Long aLong = PreferencesProvider.getPreferences("user_7_day").getLong("user_7_day_no_hint", 0);
                    // Confirm unless the user turned the hint off within the last seven days
                    if (System.currentTimeMillis() - aLong > 7 * 24 * 3600000) {
                        deletePopup.showCheckMode();
                        // Listeners are set on every tap because the popup is shared across rows.
                        deletePopup.setCancelListener(new QuitAnswerPopup.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // Ticking the box stores the current time, which silences the
                                // popup for seven days from this delete.
                                if (deletePopup.isChecked()) {
                                    SharedPreferences.Editor edit = PreferencesProvider.getPreferences("user_7_day").edit();
                                    edit.putLong("user_7_day_no_hint", System.currentTimeMillis());
                                    edit.apply();
                                }
                                deletePopup.dismiss();
                                // The history entry is deleted by the row's story id.
                                deleteHistory(bean.getStoryId());
                            }
                        }).setCloseListener(new QuitAnswerPopup.OnCloseListener() {
                            // Closing the popup also folds the row's swipe menu; this cast needs
                            // the row's root view to be a SwipeMenuLayout.
                            @Override
                            public void onClose() {
                                ((SwipeMenuLayout) itemView).closeMenu();
                                deletePopup.dismiss();
                            }
                        });
                        deletePopup.show();
                    } else {
                        deleteHistory(bean.getStoryId());
                    }
                }
            });
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStory();
                }
            });
        }

        private void openStory() {
            // Asks the server for the story's content URL by story id, with results delivered on
            // the main thread.
            RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(WorksService.class).getStoryContent(item.getStoryId()), new BaseObserver<BaseObjectResponse<WorksContentUrlBean>>() {
                @Override
                public void onSuccess(BaseObjectResponse<WorksContentUrlBean> response) {
                    // A null data payload leaves the user on the list with nothing opened.
                    if (response.getData() != null) {
                        ReadOrEditActivity.start(WorksBrowsingHistoryAdapter.this.getContext(), item.getStoryId(), response.getData().getUrl(), item.getName(), item.getIntroduction(), item.getCover());
                    }
                }

                @Override
                public void onComplete(int errorCode, String message) {
                    ToastUtils.showShort(message);
                }
            });
        }

        private void deleteHistory(String historyId) {
            // The loading indicator belongs to the topmost activity, which must be a BaseActivity
            // for this cast to succeed.
            BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
            activity.showLoading();
            RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(WorksService.class).deleteHistoryId(historyId), new BaseObserver<BaseObjectResponse<String>>() {
                @Override
                public void onSuccess(BaseObjectResponse<String> response) {
                    activity.hideLoading();
                    // Removes the row at the position tagged at bind time.
                    WorksBrowsingHistoryAdapter.this.removeItem((Integer) itemView.getTag());
                }

                @Override
                public void onComplete(int errorCode, String message) {
                    // Hides the loading indicator and toasts the message passed in.
                    activity.hideLoading();
                    ToastUtils.showShort(message);
                }
            });
        }
    }
}
