/*
 * Wires the apply button of an ApplyServiceAdapter.ViewHolder. The constructor finds the button by
 * id and routes its debounced clicks to target.onClicks; unbind detaches the listener and drops
 * both references.
 */
package com.alvaza.wallet.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ApplyServiceAdapter$ViewHolder_ViewBinding  implements Unbinder {
    private ApplyServiceAdapter.ViewHolder target;

    private View applyButton;

    public ApplyServiceAdapter$ViewHolder_ViewBinding(final ApplyServiceAdapter.ViewHolder target, View source) {
this.target = target;

        View view;
        // Throws if the layout lacks the id, naming the method in the error message.
        view = Utils.findRequiredView(source, R.id.item_apply_service_btn_apply, "method 'onClicks'");
        applyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        }

    @Override
public void unbind() {
        ApplyServiceAdapter.ViewHolder target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        applyButton.setOnClickListener(null);
        applyButton = null;
        }
        }
