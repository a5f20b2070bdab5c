/*
 * Attaches SelectPicturePop's three click targets by id. The album, take-pictures and cancel views
 * each get a debounced listener that passes the clicked view to onClicks. No fields on the popup
 * are set. unbind detaches all three listeners and throws if called a second time.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class SelectPicturePop_ViewBinding implements Unbinder {
  private SelectPicturePop target;

  /**
   * The three view fields exist only so unbind can remove the listeners that were added.
   */
  private View viewPhotoAlbum;

  private View viewTakePictures;

  private View viewCancel;

  public SelectPicturePop_ViewBinding(SelectPicturePop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so popup_select_picture must define all
    // three views.
    view = Utils.findRequiredView(source, R.id.tv_photo_album, "method 'onClicks'");
    viewPhotoAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_pictures, "method 'onClicks'");
    viewTakePictures = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicks'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPicturePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    viewPhotoAlbum.setOnClickListener(null);
    viewPhotoAlbum = null;
    viewTakePictures.setOnClickListener(null);
    viewTakePictures = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
