/*
 * Shows an input popup for writing a comment or a reply. When publish is tapped, it hands the
 * trimmed text and the reply and target ids to a ReplyListener. The caller stores the ids and the
 * label through setReplyTarget, and onViewClicked reads the ids back out. The text listener on the
 * SensitiveEditText enables the publish button only for non-blank text with no sensitive content.
 * onCreatePopupView must run before setReplyTarget or clearInput, because it binds the views and
 * captures the layout's default tip text and colour that setReplyTarget restores.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.view.SensitiveEditText;

import razerdp.basepopup.BasePopupWindow;

/**
 * 回复评论内容
 */
public class ReplyCommentPopup extends BasePopupWindow {

    /**
     * The bound fields stay null until onCreatePopupView() runs ButterKnife.bind, so setReplyTarget and clearInput
     * must only be called after the layout is inflated.
     */
    @BindView(R.id.popup_reply_comment_tv_target)
    TextView tvTarget;
    @BindView(R.id.popup_reply_comment_et_content)
    SensitiveEditText etContent;
    @BindView(R.id.popup_reply_comment_tv_target_tips)
    TextView tvTargetTips;
    @BindView(R.id.popup_reply_comment_btn_publish)
    Button btnPublish;
    private Activity activity;
    private String targetId;
    private String replyId;
    private ReplyListener listener;
    /**
     * Captured from the inflated layout, so a named reply can put the original tip back after an
     * unnamed call replaced it with the fixed text and colour.
     */
    private CharSequence defaultTips;
    private ColorStateList defaultTipsColors;

    /**
     * The constructor only sets behaviour flags: back press and outside touches close the popup,
     * and the keyboard is set to open automatically on show.
     */
    public ReplyCommentPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
        setAutoShowInputMethod(true);
    }

    /**
     * 设置回复对象
     *
     * @param replyId    回复ID
     * @param targetId   目标对象的ID
     * @param replyName  回复人的名称，为空时显示“发表评论”
     */
    public void setReplyTarget(String replyId, String targetId, String replyName) {
        // Ids are stored as given, even null, and onViewClicked passes them to the listener
        // unchanged.
        this.replyId = replyId;
        this.targetId = targetId;
        // An empty or null name switches to plain comment mode, with a fixed tip text and colour
        // and a blank target label. A non-empty name restores the layout's tip and shows that name
        // in the target label.
        if (TextUtils.isEmpty(replyName)) {
            tvTargetTips.setText("发表评论");
            tvTargetTips.setTextColor(Color.parseColor("#23242A"));
            tvTarget.setText("");
        } else {
            tvTargetTips.setText(defaultTips);
            tvTargetTips.setTextColor(defaultTipsColors);
            tvTarget.setText(replyName);
        }
    }

    /**
     * Resets the text and both ids to empty strings rather than null. The tip and target labels
     * keep their last values until the next setReplyTarget.
     */
    public void clearInput(){
        etContent.setText("");
        replyId = "";
        targetId = "";
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is handed to BasePopupWindow as its click-to-dismiss view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_reply_comment, null);
        ButterKnife.bind(this, view);
        // Read right after binding and before any setReplyTarget call changes them, so these hold
        // the layout's own tip and colours.
        defaultTips = tvTargetTips.getText();
        defaultTipsColors = tvTargetTips.getTextColors();
        etContent.setOnTextChangeListener(new SensitiveEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Trimming means whitespace-only input, for example three spaces, leaves publish
                // disabled.
                if (TextUtils.isEmpty(cs.toString().trim())) {
                    btnPublish.setEnabled(false);
                } else {
                    btnPublish.setEnabled(true);
                }
            }

            @Override
            public void onSensitiveChanged(boolean hasSensitive) {
                // This callback fires after the text callback, so a clean text still needs the
                // blank check.
                if(hasSensitive){
                    btnPublish.setEnabled(false);
                }else{
                    btnPublish.setEnabled(!TextUtils.isEmpty(etContent.getText().toString().trim()));
                }
            }
        });
        return view;
    }


    @Override
    protected Animation initShowAnimation() {
        // Returning null here and from initAnimaView leaves the popup without a custom show
        // animation.
        return null;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @OnClick(R.id.popup_reply_comment_btn_publish)
    public void onViewClicked() {
        if (null != listener) {
            // Content is trimmed before it reaches the listener. The popup itself stays open and
            // keeps the text, so the listener decides whether to dismiss or call clearInput.
            listener.onReply(replyId, etContent.getText().toString().trim(), targetId);
        }
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public EditText getInputView() {
        // Exposes the edit field to BasePopupWindow as the popup's input view.
        return etContent;
    }

    /**
     * Receives, in order, the reply id, the trimmed content and the target id, as last stored by
     * setReplyTarget or clearInput.
     */
    public interface ReplyListener {
        void onReply(String replyId, String content, String target);
    }
}
