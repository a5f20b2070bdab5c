/*
 * Declares the work edit screen. The view receives tags, a save result and an info refresh, and
 * the presenter loads tags and cover info and saves content.
 */
package com.alvaza.wallet.contract.work.edit;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.model.StoryTag;
import com.alvaza.wallet.model.bean.WorksRedactBean;

import java.util.List;

public interface EditWorkContract {

    interface View extends BaseView {

        void setLabels(List<StoryTag> commonTags);

        void saveInfoResult(WorksRedactBean.ItemsBean bean);

        void showInfo();

    }

    interface Presenter {
        // 加载标签
        void loadTags();

        // 加载作品信息
        void loadCoverInfo(String id);

        /**
         * All five fields travel as strings, including img and tag.
         */
        void saveContent(
                String commodityId,
                String title,
                String content,
                String img,
                String tag
        );

    }

}
