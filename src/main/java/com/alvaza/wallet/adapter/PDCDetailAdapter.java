/*
 * Shows detail rows from the item_conversion_detail layout. Each row has a description, a count
 * rendered to two decimals and a creation time.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.PDCDetailBean;
import com.alvaza.wallet.util.DecimalUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 简述：PDC的Adapter
 */


public class PDCDetailAdapter extends BaseRecyclerAdapter<PDCDetailBean.ItemsBean> {
    public PDCDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<PDCDetailBean.ItemsBean> createItemViewHolder(ViewGroup parent, int type, View rootView) {
        return new PDCDetailVH(parent, rootView);
    }


    public class PDCDetailVH extends BaseViewHolder {
        @BindView(R.id.tv_PDC_detail)
        TextView mTvPDCDetail;
        @BindView(R.id.tv_PDC_number)
        TextView mTvPDCNumber;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_change)
        TextView mTvChange;

        @Override
        public void bindData(Object o) {
            // The list must hold PDCDetailBean.ItemsBean values, or the cast throws.
            PDCDetailBean.ItemsBean item = (PDCDetailBean.ItemsBean) o;
            bindItem(item);
        }

        public PDCDetailVH(ViewGroup parent, View rootView) {
            super(parent, R.layout.item_conversion_detail, rootView);
            // ButterKnife binds the fields from itemView only when no rootView was given.
            if (rootView == null) {
                ButterKnife.bind(this, itemView);
            }
        }

        public void bindItem(PDCDetailBean.ItemsBean item) {
            mTvPDCDetail.setText(item.getDescription());
            mTvChange.setText(DecimalUtils.toTwoDecimalString(item.getCount()));
            // createTime is used as milliseconds since the epoch, as new Date(long) expects.
            Date date = new Date(item.getCreateTime());
            // A new formatter is made for each bind and uses the device's default locale and time
            // zone. The pattern keeps two spaces between the date and the clock time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
            mTvTime.setText(sdf.format(date));
        }
    }
}
