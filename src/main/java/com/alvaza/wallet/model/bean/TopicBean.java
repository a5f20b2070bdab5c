/*
 * A question with its name, an integer key and a list of answer options, where each option pairs
 * an id with its answer text. The option class is also Serializable, which serializing a TopicBean
 * together with its options requires.
 */
package com.alvaza.wallet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a red-packet round; key identifies the question.
 */
public class TopicBean implements Serializable {
    /**
     * Holds the answer options as DescriptionBean items, not a text.
     */
    private List<DescriptionBean> description;
    private int key;
    private String name;

    public List<DescriptionBean> getDescription() {
        return description;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * One answer option.
     */
    public static class DescriptionBean implements Serializable {
        private String answer;
        private int id;

        public String getAnswer() {
            return answer;
        }

        public int getId() {
            return id;
        }
    }
}
