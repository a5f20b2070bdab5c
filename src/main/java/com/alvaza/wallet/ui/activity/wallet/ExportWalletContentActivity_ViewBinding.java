/*
 * Binds the export screen's four views to the activity's fields and sends taps on the explain and
 * copy labels to onClicks through debouncing listeners. unbind nulls those fields, detaches both
 * listeners and throws if it is called a second time.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ExportWalletContentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private ExportWalletContentActivity target;

  /**
   * Kept only so unbind can remove the listeners from these two views.
   */
  private View viewContentExplain;

  private View viewCopyContent;

  /**
   * Each required lookup throws when its id is missing from source, naming the field or method in
   * the message.
   */
  public ExportWalletContentActivity_ViewBinding(final ExportWalletContentActivity target,
      View source) {
    this.target = target;

    View view;
    // These two views take no clicks, so only their fields are assigned.
    target.mTvBackupContent = Utils.findRequiredViewAsType(source, R.id.tv_backup_content, "field 'mTvBackupContent'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    // Found, cast and then given a listener, so one view serves as both a field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_content_explain, "field 'mTvContentExplain' and method 'onClicks'");
    target.mTvContentExplain = Utils.castView(view, R.id.tv_content_explain, "field 'mTvContentExplain'", TextView.class);
    viewContentExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_content, "field 'mTvCopyContent' and method 'onClicks'");
    target.mTvCopyContent = Utils.castView(view, R.id.tv_copy_content, "field 'mTvCopyContent'", TextView.class);
    viewCopyContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExportWalletContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.mTvBackupContent = null;
    target.mIvQrCode = null;
    target.mTvContentExplain = null;
    target.mTvCopyContent = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewContentExplain.setOnClickListener(null);
    viewContentExplain = null;
    viewCopyContent.setOnClickListener(null);
    viewCopyContent = null;
  }
}
