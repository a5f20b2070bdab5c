/*
 * Renders one exchange record: the PDC count with a unit suffix, the cost as a negative amount
 * with a currency suffix, and the creation time. The fields are filled by
 * ConversionDetailVH_ViewBinding; bindData casts to ItemsBean.
 */
package com.alvaza.wallet.ui.vh;

import android.widget.TextView;

import butterknife.BindView;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.ConversionDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConversionDetailVH extends BaseViewHolder {
    @BindView(R.id.tv_PDC_number)
    TextView mTvPDCNumber;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_change)
    TextView mTvChange;

    @Override
    public void bindData(Object data) {
        bindItem((ConversionDetailBean.ExchangeDetailBean.ItemsBean) data);
    }

    public void bindItem(ConversionDetailBean.ExchangeDetailBean.ItemsBean bean) {
        mTvPDCNumber.setText(bean.getPdc() + "个");
        mTvChange.setText("-" + bean.getCostLooseChange() + "元");
        // createTime is read as epoch milliseconds.
        Date date = new Date(bean.getCreateTime());
        // A new formatter is built on each bind in the default locale; the pattern has two spaces
        // between date and time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        mTvTime.setText(format.format(date));
    }

    /**
     * Passes a null parent, layout 0 and a null view to BaseViewHolder.
     */
    protected ConversionDetailVH() {
        super(null, 0, null);
    }

}
