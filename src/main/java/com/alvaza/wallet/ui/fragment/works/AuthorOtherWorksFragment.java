/*
 * Shows a paged list of works fetched for an author and a story, with a header above the items
 * that holds an expandable description and an empty-state layout. The ids arrive through arguments
 * read in handleArguments. onCreate inflates the header, and createAdapter, which must run after
 * onCreate, attaches it to the adapter and opens the detail screen on item click. loadPage asks
 * for ten items per page, switches the background, load-more and empty layout by whether the page
 * had items, then passes the items and page count to onDataLoaded.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaza.common.view.widget.ExpandableTextView;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.AuthorOtherWorksAdapter;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

import java.util.List;

/**
 * 作者其余作品
 */
public class AuthorOtherWorksFragment extends BaseListFragment<WorksCommonBean.ItemsBean> {

    private String authorId;
    private String storyId;
    /**
     * Inflated once in onCreate and shown as the adapter header, so the description and the empty
     * message scroll with the list rather than replacing it.
     */
    private View headerView;

    private RelativeLayout worksEmptyLayout;
    private ExpandableTextView descriptionView;

    private AuthorOtherWorksAdapter worksAdapter;

    /**
     * The bundle keys here must match the ones handleArguments reads back.
     */
    public static AuthorOtherWorksFragment newInstance(String authorId,String storyId) {
        AuthorOtherWorksFragment fragment = new AuthorOtherWorksFragment();
        Bundle args = new Bundle();
        args.putString("authorId", authorId);
        args.putString("storyId", storyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        authorId = arguments.getString("authorId");
        storyId = arguments.getString("storyId");
    }

    /**
     * 设置作品简介
     */
    public void setDescription(String desc){
        // Needs the header from onCreate; called earlier, descriptionView is null.
        descriptionView.setText(desc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent leaves the view without layout params, so the next line
        // sets full width and content height explicitly.
        headerView= View.inflate(getContext(), R.layout.view_others_works_detail_head, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        descriptionView = headerView.findViewById(R.id.expandable_text_view);
        ImageView ivExpandIcon = headerView.findViewById(R.id.view_unfold_retract);
        worksEmptyLayout = headerView.findViewById(R.id.rl_works_empty);

        // Keeps the arrow icon in step with the text: expanded shows the retract icon, collapsed
        // shows the unfold icon.
        descriptionView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    ivExpandIcon.setImageResource(R.drawable.icon_works_explain_retract);
                } else {
                    ivExpandIcon.setImageResource(R.drawable.icon_works_explain_unfold);
                }
            }
        });
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter<WorksCommonBean.ItemsBean> createAdapter() {
        // Kept in a field because onComplete in loadPage reads its data size.
        worksAdapter=new AuthorOtherWorksAdapter(getContext());
        worksAdapter.addHeaderView(headerView);
        worksAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorksCommonBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, WorksCommonBean.ItemsBean data) {
                OthersWorksDetailActivity.start(getContext(), data.getUuid(), data.getAuthorId());
            }
        });

        return worksAdapter;
    }

    @Override
    protected void loadPage(final int page){
        // Requests the given page with a page size of 10, bound to the fragment lifecycle through
        // bindToLifecycle, with results delivered on the main thread.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .getAuthorOtherWorks(page,10,authorId,storyId)
                        .compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<WorksCommonBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<WorksCommonBean> response) {
                        if(response.getData()!=null){
                            List<WorksCommonBean.ItemsBean> itemsBeanList = response.getData().getItems();
                            // Decided by this page alone: a null or empty item list turns the
                            // background white, stops load-more and shows the empty layout in the
                            // header.
                            if (itemsBeanList == null || itemsBeanList.isEmpty()) {
                                groupLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                setLoadMoreEnabled(false);
                                worksEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                groupLayout.setBackgroundColor(getResources().getColor(R.color.gray_F7F8FA));
                                setLoadMoreEnabled(true);
                                worksEmptyLayout.setVisibility(View.GONE);
                            }

                            // A page count of 0 is passed as 1, so a result with no pages is still
                            // treated as one finished page.
                            onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount() == 0 ? 1 : response.getData().getPageCount());
                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        // Here the state comes from what the adapter already holds, not from a
                        // response, so items loaded earlier keep the list view and load-more
                        // active.
                        if (worksAdapter.getDataSize() == 0) {
                            groupLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            setLoadMoreEnabled(false);
                            worksEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            groupLayout.setBackgroundColor(getResources().getColor(R.color.gray_F7F8FA));
                            setLoadMoreEnabled(true);
                            worksEmptyLayout.setVisibility(View.GONE);
                        }

                        onLoadError();
                    }
                });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }
}
