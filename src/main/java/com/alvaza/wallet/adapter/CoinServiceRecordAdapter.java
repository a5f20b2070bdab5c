/*
 * Lists CoinServiceRecordModel items through a BaseRecyclerAdapter whose rows use the
 * item_coin_service_record layout. The nested holder receives each item as a plain Object and
 * casts it before binding.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.CoinServiceRecordModel;

public class CoinServiceRecordAdapter extends BaseRecyclerAdapter<CoinServiceRecordModel> {

    public CoinServiceRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<CoinServiceRecordModel> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new CoinServiceRecordVH(parent,view);
    }

    /**
     * Extends the raw BaseViewHolder, so bindData receives an Object rather than a typed model.
     */
    public class CoinServiceRecordVH extends BaseViewHolder{
        public CoinServiceRecordVH(ViewGroup parent, View view){
            super(parent,R.layout.item_coin_service_record,view);
            // ButterKnife binds only when no view was passed in; a supplied view is used without
            // binding.
            if(view==null) {
                ButterKnife.bind(itemView);
            }
        }

        @Override
        public void bindData(Object data) {
            // The cast throws ClassCastException if the list ever holds anything other than
            // CoinServiceRecordModel.
            bindModel((CoinServiceRecordModel) data);
        }

        public void bindModel(CoinServiceRecordModel model){
            
        }
    }
}
