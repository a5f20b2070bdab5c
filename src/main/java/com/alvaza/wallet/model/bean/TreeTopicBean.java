/*
 * A tree red packet's current layer and its question. id and questionNum place the layer, and
 * childItem holds the question's name, its string key and its options, each an optionsId with a
 * display name. Every nested class is Serializable, so the whole object can be serialized.
 */
package com.alvaza.wallet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The current layer (id, counted from 1 up to questionNum) of a tree red packet and its question.
 */
public class TreeTopicBean implements Serializable {
    private ChildItemBean childItem;
    /**
     * Compare it with questionNum to tell where the layer sits: id 1 is the first question, and id
     * 3 with questionNum 3 is the last one.
     */
    private int id;
    private int questionNum;

    public ChildItemBean getChildItem() {
        return childItem;
    }

    public int getId() {
        return id;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    /**
     * Unlike TopicBean, the question key here is a String, not an int.
     */
    public static class ChildItemBean implements Serializable {
        private String key;
        private String name;
        private List<OptionsBean> options;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean implements Serializable {
            private String name;
            private int optionsId;

            public String getName() {
                return name;
            }

            public int getOptionsId() {
                return optionsId;
            }
        }
    }
}
