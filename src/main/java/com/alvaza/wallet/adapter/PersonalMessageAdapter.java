/*
 * Renders personal messages in a recycler list and reports row taps to an outside listener. Each
 * holder fills its views from a MessageModel's string flags, which choose what is shown, hidden or
 * recoloured. The shared baseTime chooses between absolute and relative dates, and the listener is
 * read when a tap happens, not when the row is bound. Set both before binding so visible rows use
 * them.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.contract.message.MessageModel;
import com.alvaza.wallet.util.DateUtils;

public class PersonalMessageAdapter extends BaseRecyclerAdapter<MessageModel> {
    /**
     * Callback for receipt and detail taps. It may stay null, and then taps do nothing.
     */
    private MessageActionListener listener;

    public void setBaseTime(Long baseTime) {
        this.baseTime = baseTime;
    }

    /**
     * 0 selects absolute dates; any other value is the reference point for relative dates. Setting
     * null makes the comparison in bindMessage throw when it unboxes the value.
     */
    private Long baseTime = 0L;

    public PersonalMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<MessageModel> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new ViewHolder(parent, view);
    }
    public void setListener(PersonalMessageAdapter.MessageActionListener listener) {
        this.listener = listener;
    }

    public interface MessageActionListener {
        void onReceiptClick(MessageModel model);
        void onDetailClick(MessageModel model);
    }

    /**
     * Row holder whose fields are filled either by ButterKnife here or by the generated binding
     * class.
     */
    public class ViewHolder extends BaseViewHolder<MessageModel> {
        @BindView(R.id.item_personal_msg_tv_date)
        TextView tvDate;
        @BindView(R.id.item_personal_msg_tv_title)
        TextView tvTitle;
        @BindView(R.id.item_personal_msg_tv_content)
        TextView tvContent;
        @BindView(R.id.item_personal_msg_tv_detail)
        TextView tvDetail;
        @BindView(R.id.item_personal_msg_iv_detail)
        ImageView ivDetail;
        @BindView(R.id.item_personal_msg_layout_detail)
        View layoutDetail;
        @BindView(R.id.item_personal_msg_tv_receipt)
        TextView tvReceipt;
        @BindView(R.id.item_personal_msg_layout_extra)
        LinearLayout layoutExtra;

        @BindView(R.id.item_personal_msg_layout_info)
        View layoutInfo;




        /**
         * Binding runs only when no view was supplied. With a supplied view, this constructor
         * leaves the fields unbound.
         */
        public ViewHolder(ViewGroup parent, View view) {
            super(parent, R.layout.item_personal_message, view);
            if (view == null) {
                ButterKnife.bind(this, itemView);
            }
        }


        @Override
        public void bindData(MessageModel data) {
            bindMessage(data);
        }

        /**
         * The flag getters must not return null, because each flag is compared with equals on the
         * returned value.
         */
        public void bindMessage(MessageModel model) {
            tvContent.setText(model.getContent());
            tvTitle.setText(model.getMsgTitle());
            // A baseTime of 0 gives a pattern such as month, day and hour:minute. Otherwise the
            // date is shown relative to baseTime.
            if (baseTime == 0L){
                tvDate.setText(com.guoziwei.klinelib.util.DateUtils.formatDate(model.getCreateTime(),"MM月dd日 HH:mm"));
            }else{
                tvDate.setText(DateUtils.formatRelativeTime(baseTime, model.getCreateTime()));
            }

            if (model.getHaveDetails().equals("1")) {
                layoutDetail.setVisibility(View.VISIBLE);
            } else {
                layoutDetail.setVisibility(View.GONE);
            }

            // The receipt button and its icon show only when an award exists and has not yet been
            // taken; for example haveAward "1" with haveAwarded "0" shows both.
            if (model.getHaveAward().equals("1")) {
                if (model.getHaveAwarded().equals("1")) {
                    tvReceipt.setVisibility(View.GONE);
                    ivDetail.setVisibility(View.GONE);

                }else{
                    tvReceipt.setVisibility(View.VISIBLE);
                    ivDetail.setVisibility(View.VISIBLE);
                }
            } else {
                tvReceipt.setVisibility(View.GONE);
                ivDetail.setVisibility(View.GONE);
            }

            // Since && binds tighter than ||, this reads (award and not taken) or has details.
            // With haveAward "0" and haveDetails "1", the extra block is still shown.
            if (model.getHaveAward().equals("1") && model.getHaveAwarded().equals("0") || model.getHaveDetails().equals("1"))
                layoutExtra.setVisibility(View.VISIBLE);
            else
                layoutExtra.setVisibility(View.GONE);

            // Read messages get the lighter grey title colour and unread ones the darker colour.
            if (model.getHaveReaded().equals("1")){
                tvTitle.setTextColor(Color.parseColor("#818184"));
            }else{
                tvTitle.setTextColor(Color.parseColor("#23242A"));
            }

            // Listeners are set again on every bind because holders are recycled, so each lambda
            // captures the model now shown. Both the extra block and the info block open details
            // only when haveDetails is "1".
            layoutExtra.setOnClickListener(view -> {
                if (model.getHaveDetails().equals("1")) {
                    if (listener != null) listener.onDetailClick(model);
                }
            });
            layoutInfo.setOnClickListener(view ->{
                if (model.getHaveDetails().equals("1")) {
                    if (listener != null) listener.onDetailClick(model);
                }
            });
            // A receipt tap is reported with no flag check, since the button is hidden when no
            // award can be taken.
            tvReceipt.setOnClickListener(view -> {
                if (listener != null) listener.onReceiptClick(model);
            });
        }
    }
}
