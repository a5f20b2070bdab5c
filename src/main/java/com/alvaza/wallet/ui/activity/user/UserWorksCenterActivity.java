/*
 * Shows the user's works center. On start it requests the story and favorites counts from the
 * works service and writes them into two text views. It also loads the user's head icon with a
 * placeholder and switches to the pink theme, with a right-hand text button in the top bar that
 * opens ExplainActivity. Clicks on the head icon, start creation, my works, works under revision,
 * browsing history and my collection each open the matching activity. The loading indicator shown
 * before the request is hidden both on success and on onComplete, which also toasts the returned
 * message.
 */
package com.alvaza.wallet.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksCenterBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.activity.works.EditWorkActivity;
import com.alvaza.wallet.ui.activity.works.MyCollectWorksActivity;
import com.alvaza.wallet.ui.activity.works.MyWorksActivity;
import com.alvaza.wallet.ui.activity.works.WorksBrowsingHistoryActivity;
import com.alvaza.wallet.ui.activity.works.WorksRedactActivity;
import com.alvaza.wallet.view.widget.TopCommonBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 作品中心
 */
public class UserWorksCenterActivity extends BaseTopBarActivity {

  @BindView(R.id.civ_head_icon)
  CircleImageView mCivHeadIcon;
  @BindView(R.id.tv_works_number)
  TextView mTvWorksNumber;
  @BindView(R.id.tv_like_number)
  TextView mTvLikeNumber;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, UserWorksCenterActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_works_center;
  }

  @Override
  protected String getTopBarTitle() {
    return "";
  }

  @Override
  protected void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);
    // The statistics request is started first; its callbacks fill the count views once it answers,
    // so the setup below does not wait for it.
    loadWorksCenter();
    setPinkTheme();
    // 显示右边的按钮
    topBar.setRightText("常见问题");
    topBar.setRightTvClickListener(new TopCommonBar.OnRightTextClickListener() {
      @Override
      public void onRightTextClick() {
        ExplainActivity
            .startWithType(UserWorksCenterActivity.this, 6);
      }
    });

    // The default head icon is displayed while the image from UserInfoManager is loading.
    Glide.with(this).load(UserInfoManager.getUserIcon())
        .placeholder(R.drawable.default_head_icon)
        .into(mCivHeadIcon);
  }

  @OnClick({R.id.civ_head_icon, R.id.tv_start_creation, R.id.ll_my_works, R.id.ll_works_redact,
      R.id.rl_browsing_history, R.id.rl_my_collect})
  void onClicks(View view) {
    // Every id listed in the OnClick annotation has a case here; an id added to the annotation
    // without a case would be ignored.
    switch (view.getId()) {
      /*头像*/
      case R.id.civ_head_icon:
        HeadIconActivity.start(this);
        break;
      /*开始创作*/
      case R.id.tv_start_creation:
        EditWorkActivity.start(getContext());
        break;
      /*我的作品*/
      case R.id.ll_my_works:
        MyWorksActivity.start(getContext());
        break;
      /*作品修订中*/
      case R.id.ll_works_redact:
        WorksRedactActivity.start(this);
        break;
      /*她们的足迹*/
      case R.id.rl_browsing_history:
        WorksBrowsingHistoryActivity.start(this);
        break;
      /*我的收藏*/
      case R.id.rl_my_collect:
        MyCollectWorksActivity.start(this);
        break;
    }
  }

  /**
   * 个人作品中心作品统计接口
   */
  private void loadWorksCenter() {
    // The indicator shown here is hidden again by whichever of the two callbacks below runs, since
    // both call hideLoading.
    showLoading();
    RxRequestHelper.setSubscribeToAndroidMainThread(
        RetrofitCollection.getInstance().getService(WorksService.class).myLiteraryProfile(),
        new BaseObserver<BaseObjectResponse<WorksCenterBean>>() {
          @Override
          public void onSuccess(BaseObjectResponse<WorksCenterBean> response) {
            hideLoading();
            // A response without data leaves both count views with their layout text. Otherwise
            // the story count goes to the works number and the favorites count to the like number;
            // for example, 12 and 40 are shown as "12" and "40".
            if (response.getData() != null) {
              mTvWorksNumber.setText(String.valueOf(response.getData().getStoryCount()));
              mTvLikeNumber.setText(String.valueOf(response.getData().getFavoritesCount()));
            }
          }

          @Override
          public void onComplete(int code, String message) {
            // The code passed to onComplete is not used here; only the message is shown as a short
            // toast.
            hideLoading();
            ToastUtils.showShort(message);
          }
        }
    );
  }
}
