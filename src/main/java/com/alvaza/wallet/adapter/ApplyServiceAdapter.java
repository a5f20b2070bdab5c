/*
 * Supplies the rows of a recycler list of ApplyServiceModel items. createItemViewHolder builds a
 * ViewHolder per row and bindData passes each model to bindItem. Tapping a row's apply button
 * opens ApplyServiceDetailActivity with the adapter's context.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.ApplyServiceModel;
import com.alvaza.wallet.ui.activity.coin.ApplyServiceDetailActivity;

public class ApplyServiceAdapter extends BaseRecyclerAdapter<ApplyServiceModel> {

    public ApplyServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<ApplyServiceModel> createItemViewHolder(ViewGroup parent, int viewType, View item) {
        return new ViewHolder(parent, item);
    }

    public class ViewHolder extends BaseViewHolder<ApplyServiceModel> {

        public ViewHolder(ViewGroup parent, View item) {
            super(parent, R.layout.item_apply_service, item);
            // ButterKnife binding, and with it the apply-button click, is attached only when no
            // item view is passed in.
            if (item == null) {
                ButterKnife.bind(this, rootView);
            }
        }

        @Override
        public void bindData(ApplyServiceModel model) {
            bindItem(model);
        }

        public void bindItem(ApplyServiceModel model) {

        }

        @OnClick({R.id.item_apply_service_btn_apply})
        public void onClicks(View view){
            // Dispatches by view id; any id other than the apply button is ignored.
            switch (view.getId()){
                case R.id.item_apply_service_btn_apply:
                    ApplyServiceDetailActivity.start(ApplyServiceAdapter.this.getContext());
                    break;
                     default: break;
            }
        }


    }
}
