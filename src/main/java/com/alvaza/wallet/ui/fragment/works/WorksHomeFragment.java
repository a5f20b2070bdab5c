/*
 * Shows the paged works list with an image banner as a recycler header. createAdapter builds the
 * adapter, the banner and both banner lists once. Each loadPage first asks the server whether the
 * banner should show, then fetches ten works for the page. A show state of 1 triggers loadBanners,
 * which refills bannerBeans and bannerImages in the same order, so a tap position in onBannerClick
 * indexes the matching bean. Header changes are guarded by getHeaderCount checks, so repeated
 * loads do not stack the banner.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.banner.Banner;
import com.alvaza.common.view.widget.banner.BannerTransformer;
import com.alvaza.common.view.widget.banner.listener.BannerListener;
import com.alvaza.common.view.widget.banner.loader.BannerImageLoader;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.WorksListAdapter;
import com.alvaza.wallet.model.bean.WorksBannerBean;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.works.OneselfWorksDetailActivity;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Works home list with an optional banner header above the items. It implements BannerListener so
 * banner taps arrive in onBannerClick(int).
 */
public class WorksHomeFragment extends BaseListFragment<WorksCommonBean.ItemsBean> implements BannerListener {
    /**
     * Kept as a field so the asynchronous banner callbacks can add or clear its header view.
     */
    private WorksListAdapter adapter;
    /**
     * Holds one image URL per entry of bannerBeans at the same index; both lists are cleared and
     * refilled together in loadBanners.
     */
    private ArrayList<String> bannerImages;
    private Banner banner;
    private List<WorksBannerBean> bannerBeans;
    public static WorksHomeFragment newInstance() {
        return new WorksHomeFragment();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter<WorksCommonBean.ItemsBean> createAdapter() {
        adapter = new WorksListAdapter(getContext());
        bannerBeans = new ArrayList<>();
        bannerImages = new ArrayList<>();
        banner = new Banner(getContext());
        // banner keeps a 376:192 aspect ratio across the screen width
        int heightPic = (int) (AppUtils.getScreenWidth() * 192f / 376f);
        // For a screen 1080 px wide the height is 1080 * 192 / 376, about 551.49, which the int
        // cast truncates to 551 px.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPic);
        layoutParams.bottomMargin = AppUtils.dp2px(16f);
        banner.setLayoutParams(layoutParams);
        banner.setIndicatorStyle(1);
        banner.setTransformer(BannerTransformer.DEFAULT);
        banner.setDelayTime(3000);
        banner.setAutoPlay(true);
        // The banner is added as a header before any server response, so it stays visible until
        // loadBannerState reports a hidden state or fails.
        adapter.addHeaderView(banner);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorksCommonBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, WorksCommonBean.ItemsBean commonBean) {
                int userId = UserInfoManager.getUserId();
                // Integer.valueOf turns the author id into an Integer, which is unboxed for the
                // int comparison with the logged-in user id. A match opens the owner detail screen
                // with the work name; any other author opens the visitor screen with the author
                // id.
                if(userId == Integer.valueOf(commonBean.getAuthorId())){
                    OneselfWorksDetailActivity.start(getContext(),commonBean.getUuid(),commonBean.getName());
                }else{
                    OthersWorksDetailActivity.start(getContext(),commonBean.getUuid(),commonBean.getAuthorId());
                }
            }
        });
        return adapter;
    }

    @Override
    protected void loadPage(final int page) {
        // The banner state is requested on every page load, later pages included, and it completes
        // independently of the list request below.
        loadBannerState();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .literaryInfos(page,10).compose(this.<BaseObjectResponse<WorksCommonBean>>bindToLifecycle()), new BaseObserver<BaseObjectResponse<WorksCommonBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksCommonBean> response) {
                if (null != response.getData()) {
                    // A page count of 0 is reported as 1, so an empty list still counts as one
                    // page.
                    onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount()==0?1:response.getData().getPageCount());
                }
            }

            @Override
            public void onComplete(int statue, String message) {
                // A list failure goes to onLoadError; the banner state request handles its own
                // outcome.
                onLoadError();
            }
        });
    }

    @Override
    public void onBannerClick(int position) {
        // The position indexes bannerBeans directly, which lines up with the banner only because
        // bannerImages was built from the same list in the same order. Type 0 opens a work detail
        // screen, and any other type opens ExplainActivity with the banner link URL.
        if(bannerBeans.get(position).getType() == 0){
            int userId = UserInfoManager.getUserId();
            if(userId == Integer.valueOf(bannerBeans.get(position).getAuthorId())){
                OneselfWorksDetailActivity.start(getContext(),bannerBeans.get(position).getUuid(),bannerBeans.get(position).getName());
            }else{
                OthersWorksDetailActivity.start(getContext(),bannerBeans.get(position).getUuid(),String.valueOf(bannerBeans.get(position).getAuthorId()));
            }
        }else{
            ExplainActivity.startWithBanner(getContext(),7,bannerBeans.get(position).getLinkUrl());
        }
    }

    private void loadBanners() {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .getBannerInfos().compose(this.<BaseObjectResponse<List<WorksBannerBean>>>bindToLifecycle()), new BaseObserver<BaseObjectResponse<List<WorksBannerBean>>>() {
            @Override
            public void onSuccess(BaseObjectResponse<List<WorksBannerBean>> response) {
                // Both lists are cleared before the null check, so a null response leaves the
                // banner with no images.
                bannerBeans.clear();
                bannerImages.clear();
                if(response != null && response.getData() != null){
                    if(response.getData().size() > 0){
                        bannerBeans.addAll(response.getData());
                        for (int i = 0; i < bannerBeans.size(); i++) {
                            // The image source depends on the type: type 0 uses the cover,
                            // anything else uses the link image. Keep this in step with
                            // onBannerClick(int).
                            if(bannerBeans.get(i).getType() == 0){
                                bannerImages.add(response.getData().get(i).getCover());
                            }else{
                                bannerImages.add(response.getData().get(i).getLinkImages());
                            }
                        }
                        if(adapter.getHeaderCount() < 1){
                            adapter.addHeaderView(banner);
                        }
                    }else {
                        // An empty banner list drops the header.
                        if(adapter.getHeaderCount() >= 1){
                            adapter.clearHeaderViews();
                        }
                    }
                }
                // Images, loader and listener are reapplied and the banner is restarted after
                // every successful banner response, even when the list is empty.
                banner.setImages(bannerImages);
                banner.setImageLoader(new BannerImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Glide loads whatever path was stored for that index, which is either the
                        // cover or the link image.
                        Glide.with(context).load(path).into(imageView);
                    }
                });
                //轮播图片的点击事件
                banner.setBannerStyle(6)
                        .setOnBannerListener(WorksHomeFragment.this)
                        .start();
            }

            // A failed banner request leaves the previous images and header as they were.
            @Override
            public void onComplete(int statue, String message) {
            }
        });
    }
   private void loadBannerState() {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .getBannerShowState().compose(this.<BaseObjectResponse<Integer>>bindToLifecycle()), new BaseObserver<BaseObjectResponse<Integer>>() {
            @Override
            public void onSuccess(BaseObjectResponse<Integer> response) {
                // equals returns false for a null payload, so a null state changes nothing. Any
                // value other than 0 or 1 also leaves the header as it is.
                if(Integer.valueOf(0).equals(response.getData())){
                    if(adapter.getHeaderCount() >= 1){
                        adapter.clearHeaderViews();
                    }
                }else if(Integer.valueOf(1).equals(response.getData())){
                    // loadBanners runs asynchronously, so the header is added here before its
                    // images arrive.
                    loadBanners();
                    if(adapter.getHeaderCount() < 1){
                        adapter.addHeaderView(banner);
                    }
                }
            }

            @Override
            public void onComplete(int statue, String message) {
                // Any failure of the state request hides the banner header.
                if(adapter.getHeaderCount() >= 1){
                    adapter.clearHeaderViews();
                }
            }
        });
    }
    @Override
    protected boolean isLazyLoad() {
        return true;
    }

}
