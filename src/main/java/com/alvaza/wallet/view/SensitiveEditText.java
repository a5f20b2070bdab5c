/*
 * An edit field that, after every edit, checks its whole text with a SensitiveWordMatcher and
 * reports the result through OnTextChangeListener. When a match is found, its first occurrence is
 * marked white on red and a short toast is shown. Raw edit callbacks are forwarded to the listener
 * unchanged. Highlighting and restoring both call setText, which re-enters afterTextChanged. The
 * isHighlighting and isUpdating flags keep that nested pass from repeating the work.
 */
package com.alvaza.wallet.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.text.filter.SensitiveWordMatcher;

public class SensitiveEditText extends AppCompatEditText implements TextWatcher {

    OnTextChangeListener textChangeListener;
    boolean isHighlighting;
    boolean containsSensitive;
    boolean isUpdating;
    SensitiveWordMatcher sensitiveFilter = new SensitiveWordMatcher();

    public SensitiveEditText(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    public SensitiveEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public SensitiveEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(this);
    }

    public interface OnTextChangeListener {

        void onSensitiveChanged(boolean hasSensitive);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textChangeListener != null)
            textChangeListener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        checkSensitive();
    }

    public boolean hasSensitive() {
        return containsSensitive;
    }

    private synchronized void checkSensitive() {
        String text = getText().toString();
        // An empty or null result means no sensitive word was found.
        String s = sensitiveFilter.findSensitiveWord(text);
        if (TextUtils.isEmpty(s)) {
            containsSensitive = false;
            isHighlighting = false;
            restoreText();
        } else {
            containsSensitive = true;
            // The first match sets isHighlighting and calls highlight. Its setText re-enters here,
            // finds the same word, clears the flag and returns, so the nested pass neither
            // highlights again nor notifies the listener.
            if (isHighlighting) {
                isHighlighting = false;
                return;
            } else {
                isHighlighting = true;
            }
            highlight(s, text);
        }
        if (textChangeListener != null) {
            textChangeListener.onSensitiveChanged(containsSensitive);
        }
    }

    private void restoreText() {
        // isUpdating is false at start and again after each highlight, so the plain text is
        // rewritten only once to drop old spans, not on every clean edit. The nested call from
        // that rewrite returns here.
        if (isUpdating)
            return;

        isUpdating = true;
        int selection = getSelectionEnd();
        // Passing a plain String drops the spans left by highlight. The cursor end is saved
        // beforehand because setText moves the cursor.
        setText(getText().toString());
        setSelection(selection);
    }

    private void highlight(String s, String text) {
        int selection = getSelectionEnd();
        SpannableString ss = new SpannableString(text);
        // 设置字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
        // Only the first occurrence of the matched word is marked, and later repeats stay
        // unstyled.
        int uStart = text.indexOf(s);
        ss.setSpan(colorSpan, uStart, s.length() + uStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置背景颜色
        BackgroundColorSpan colorSpan2 = new BackgroundColorSpan(Color.RED);
        ss.setSpan(colorSpan2, uStart, s.length() + uStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
        setSelection(selection);
        ToastUtils.showShort("内容含有敏感字符");
        // Resetting here lets the next clean text run restoreText once to remove these spans.
        isUpdating = false;
    }
}
