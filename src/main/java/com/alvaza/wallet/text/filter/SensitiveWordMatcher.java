/*
 * Finds keywords in text by walking the trie from FilterWordTrie. matchLength follows characters
 * from a start index down the trie. findSensitiveWord tries each start index in turn and returns
 * the first keyword found, or an empty string.
 */
package com.alvaza.wallet.text.filter;

import java.util.Map;

public class SensitiveWordMatcher {

    public static int MODE_SHORTEST = 1; // 最小匹配规则，如关键词为"张", 文本为"中华张", 最小匹配规则结果："张"
    public static int MODE_LONGEST = 2; // 最大匹配规则，如关键词为"张", 文本为"中华张", 最大匹配规则结果："张"

    private Map trie = null; // 关键字字典树

    /**
     * 初始化 敏感词匹配器
     */
    public SensitiveWordMatcher() {
        trie = new FilterWordTrie().getTrie();
    }

    /**
     * 返回首次匹配到到敏感词
     */
    public String findSensitiveWord(String sentence) {
        String keyword = "";
        // Start positions are checked left to right in shortest mode, so the earliest-starting,
        // shortest keyword wins.
        for (int i = 0; i < sentence.length(); i++) {
            int length = matchLength(sentence, i, MODE_SHORTEST);
            if (length > 0) {
                keyword = sentence.substring(i, i + length);
                break;
            }
        }
        return keyword;
    }

    /**
     * 当前字符 开始匹配，返回匹配的关键词的长度，没有匹配，返回 0
     * @param sentence 文本
     * @param begin 开始位置
     * @param mode 匹配模式，最小匹配，最大匹配
     * @return 匹配关键词的长度
     */
    public int matchLength(String sentence, int begin, int mode){
        Map now = trie;
        int length = 0; // 匹配的关键字长度
        int walked = 0; // 已走过的字典树深度
        boolean isFound = false;
        // The walk stops at the first character with no child; in longest mode it continues past
        // end marks and keeps the deepest. With keywords "ab" and "abc", text "abcd" from 0 gives
        // 2 in shortest mode and 3 in longest.
        for (int i = begin; i < sentence.length(); i ++) {
            // 匹配失败，跳出
            now = (Map) now.get(sentence.charAt(i));
            if (now == null) {
                break;
            }
            // 匹配成功
            walked ++;
            if ("1".equals(now.get("isEnd"))) {
                isFound = true;
                length = walked;
                if (SensitiveWordMatcher.MODE_SHORTEST == mode) {
                    break;
                }
            }
        }
        // Matches shorter than 2 are reported as 0, so single-character keywords are never found.
        if (length < 2 || !isFound) {
            length = 0;
        }
        return length;
    }

}
