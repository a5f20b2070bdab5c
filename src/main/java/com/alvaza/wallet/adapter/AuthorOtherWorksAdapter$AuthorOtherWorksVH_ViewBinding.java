/*
 * Connects the four views of an AuthorOtherWorksVH. The constructor looks each one up by id in the
 * source view, casts it to its widget type and stores it in the holder's field; unbind clears the
 * target reference and nulls those fields.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class AuthorOtherWorksAdapter$AuthorOtherWorksVH_ViewBinding  implements Unbinder {
    private AuthorOtherWorksAdapter.AuthorOtherWorksVH target;

    public AuthorOtherWorksAdapter$AuthorOtherWorksVH_ViewBinding(AuthorOtherWorksAdapter.AuthorOtherWorksVH target,
    View source) {
    this.target = target;
        // findRequiredViewAsType throws if an id is missing or the view is not of the given class,
        // naming the field in the message.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
        target.tvWorksIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_works_introduce, "field 'tvWorksIntroduce'", TextView.class);
        }

    @Override
public void unbind() {
        AuthorOtherWorksAdapter.AuthorOtherWorksVH target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCover = null;
        target.tvWorksName = null;
        target.tvAuthorName = null;
        target.tvWorksIntroduce = null;
        }
        }
