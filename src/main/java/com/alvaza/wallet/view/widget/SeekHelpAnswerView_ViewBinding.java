/*
 * Sets and clears the one option TextView field of a SeekHelpAnswerView.
 */
package com.alvaza.wallet.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class SeekHelpAnswerView_ViewBinding implements Unbinder {
    private SeekHelpAnswerView target;

    public SeekHelpAnswerView_ViewBinding(SeekHelpAnswerView target, View source) {
        this.target = target;

        // Throws, naming the field, if the inflated view has no such id or the view is not a
        // TextView.
        target.mTvSeekHelpAnswerOption = Utils.findRequiredViewAsType(source, R.id.tv_seek_help_answer_option, "field 'mTvSeekHelpAnswerOption'", TextView.class);
    }

    @Override
    public void unbind() {
        SeekHelpAnswerView target = this.target;
        // Only the first unbind succeeds; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSeekHelpAnswerOption = null;
    }
}
