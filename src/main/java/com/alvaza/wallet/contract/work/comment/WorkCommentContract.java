/*
 * Declares a view that shows comments and a detail, and a presenter that loads both and posts a
 * comment.
 */
package com.alvaza.wallet.contract.work.comment;

import com.alvaza.common.mvp.BaseView;

public interface WorkCommentContract {

    interface View extends BaseView {

        void showComment();

        void showDetail();
    }

    interface Presenter {

        void loadComment();

        void loadDetail();

        void comment();
    }
}
