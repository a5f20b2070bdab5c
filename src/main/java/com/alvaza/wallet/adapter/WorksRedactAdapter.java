/*
 * Shows a list of draft works that can be opened for editing, submitted for review or deleted.
 * Each row stores its adapter position in its tag; click handlers read it back to know which entry
 * they act on. Opening a row records that position. Later, an EventBus event carrying an edited or
 * new item replaces or inserts at that position. The adapter registers itself with EventBus on
 * creation, so the owner must call unregisterEventBus when finished. Review and delete calls show
 * a loading indicator on the top activity and hide it in both outcomes.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.common.view.widget.swipemenulib.SwipeMenuLayout;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksRedactBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.ui.activity.works.EditWorkActivity;
import com.alvaza.wallet.ui.popup.HintPopup;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.util.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorksRedactAdapter extends BaseRecyclerAdapter<WorksRedactBean.ItemsBean>{
    /**
     * Position of the last row opened for editing; it defaults to 0, so an event that arrives
     * before any row is tapped lands at the top of the list.
     */
    private int selectedPosition;
    private HintPopup hintPopup;
    private QuitAnswerPopup quitAnswerPopup;
    /**
     * Optional; when set, it is told about every non-null item event before the list changes.
     */
    private OnDataChangedListener listener;
    public void setListener(OnDataChangedListener listener){
        this.listener = listener;
    }


    /**
     * Registration is guarded so a repeated constructor call on the same instance does not
     * register twice.
     */
    public WorksRedactAdapter(Context context) {
        super(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // One pair of popups is shared by every row, so each click must reattach its own listeners
        // before showing them.
        hintPopup = new HintPopup(context);
        hintPopup.setGoBackgroundPink();
        hintPopup.setTitle("提示")
                .setHint("提审成功，审核信息将在消息中心发送给您。审核通过后可在我的作品中查看。")
                .setGoText("确定");
        // The affirm button carries the cancel label and the cancel button the delete label, so
        // onCancel is the path that deletes and onAffirm only backs out.
        quitAnswerPopup = new QuitAnswerPopup(context);
        quitAnswerPopup.hideCountDown();
        quitAnswerPopup.highlightCancel();
        quitAnswerPopup.setAffirmText("取消")
                .setCancelText("删除")
                .setTitle("提示")
                .setHint("删除后作品不可恢复，确定要继续删除吗？");

    }

    @Override
    protected BaseViewHolder<WorksRedactBean.ItemsBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new WorksRedactVH(parent, view);
    }

    /**
     * Row holder for one draft; item is remembered at bind time so the click handlers and network
     * calls can use its uuid.
     */
    public class WorksRedactVH extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_name)
        TextView tvWorksName;
        @BindView(R.id.tv_works_time)
        TextView tvTime;
        @BindView(R.id.btn_delete)
        Button mBtnDelete;
        private WorksRedactBean.ItemsBean item;

        @Override
        public void bindData(Object data) {
            bindItem((WorksRedactBean.ItemsBean) data);
        }

        public WorksRedactVH(ViewGroup parent, View view) {
            super(parent, R.layout.item_works_redact, view);
            // ButterKnife binds only when no view was passed in.
            if (view == null) ButterKnife.bind(this, itemView);
        }

        /**
         * Sizes the cover before loading it: width is 0.489 of the screen and height keeps a
         * 176:108 ratio. On a 1080-pixel-wide screen, width is (int)528.12 = 528 and height is
         * 528*108/176 = 324.
         */
        public void bindItem(WorksRedactBean.ItemsBean item) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            layoutParams.width = (int) (AppUtils.getScreenWidth() * 0.489);
            layoutParams.height = layoutParams.width * 108 / 176;
            ivCover.requestLayout();

            this.item = item;
            Glide.with(WorksRedactAdapter.this.getContext())
                    .load(item.getCover())
                    .into(ivCover);
            tvWorksName.setText(item.getName());
            tvTime.setText("编辑时间：" + DateUtils.formatTimestamp(item.getUpdateTime(),"yyyy/MM/dd"));
        }

        /**
         * The row position comes from the itemView tag set in the adapter's bindItem, and it is
         * saved in selectedPosition so the returning edit event can update the same slot.
         */
        @OnClick({R.id.tv_publish, R.id.rl_item, R.id.btn_delete})
        void onClicks(View view) {
            switch (view.getId()) {
                case R.id.rl_item:
                    selectedPosition = (int) itemView.getTag();
                    EditWorkActivity.startWithWork(WorksRedactAdapter.this.getContext(), item);
                    break;
                case R.id.tv_publish:
                    //提审
                    applyForReview();
                    break;
                case R.id.btn_delete:
                    // Listeners are replaced on every delete tap so the shared popup acts on this
                    // row's item and swipe menu rather than on a previously tapped row.
                    quitAnswerPopup.setCancelListener(new QuitAnswerPopup.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            quitAnswerPopup.dismiss();
                            deleteWorks();
                        }
                    }).setAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                        @Override
                        public void onAffirm() {
                            // The cast assumes the row root is a SwipeMenuLayout; backing out
                            // closes the swiped-open menu.
                            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
                            swipeMenuLayout.closeMenu();
                            quitAnswerPopup.dismiss();
                        }
                    });
                    quitAnswerPopup.show();


            }
        }

        /**
         * Needs the top activity to be a BaseActivity, since it casts it to show loading. On
         * success the review popup appears; otherwise the error message is toasted. Both paths
         * hide loading.
         */
        private void applyForReview() {
            final BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
            activity.showLoading();
            RxRequestHelper.setSubscribeToAndroidMainThread(
                    RetrofitCollection.getInstance()
                            .getService(WorksService.class)
                            .applyExamine(item.getUuid()), new BaseObserver<BaseObjectResponse<String>>() {

                        @Override
                        public void onSuccess(BaseObjectResponse<String> response) {
                            hintPopup.show();
                            activity.hideLoading();
                        }

                        @Override
                        public void onComplete(int code, String errMessage) {
                            activity.hideLoading();
                            ToastUtils.showShort(errMessage);

                        }
                    }
            );
        }

        /**
         * On success it closes the swipe menu and removes the row at the position stored in the
         * tag. On the other path it hides loading and toasts the error message.
         */
        private void deleteWorks() {
            final BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
            activity.showLoading();
            RxRequestHelper.setSubscribeToAndroidMainThread(
                    RetrofitCollection.getInstance()
                            .getService(WorksService.class)
                            .deleteRedactWorks(item.getUuid()), new BaseObserver<BaseObjectResponse<String>>() {

                        @Override
                        public void onSuccess(BaseObjectResponse<String> response) {
                            activity.hideLoading();
                            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
                            swipeMenuLayout.closeMenu();
                            removeItem((int) WorksRedactVH.this.itemView.getTag());
                        }

                        @Override
                        public void onComplete(int code, String errMessage) {
                            activity.hideLoading();
                            ToastUtils.showShort(errMessage);

                        }
                    }
            );
        }

    }

    /**
     * Tags each row with its position after the base bind; the holder reads the tag only in click
     * handlers, so the order does not matter here.
     */
    @Override
    public void bindItem(BaseViewHolder<WorksRedactBean.ItemsBean> holder, int position) {
        super.bindItem(holder, position);
        holder.itemView.setTag(position);
    }

    /**
     * Runs on the main thread because it changes the list and notifies the adapter. A new work is
     * inserted at selectedPosition. An edited work replaces that slot: with selectedPosition 2,
     * index 2 is removed and the new item is added back at 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChange(WorksRedactBean.ItemsBean item){
        if(item!=null){
            if(listener!=null){
                listener.onDataChanged();
            }
            if(item.getIsNewWorks()){
                getDataList().add(selectedPosition,item);
                notifyDataSetChanged();
            }else{
                getDataList().remove(selectedPosition);
                getDataList().add(selectedPosition,item);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Must be called by the owner, since the constructor registered the adapter and nothing else
     * in this class unregisters it.
     */
    public void unregisterEventBus(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Callback fired before the list changes on each item event.
     */
    public interface OnDataChangedListener{
        void onDataChanged();
    }
}
