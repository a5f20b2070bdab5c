/*
 * Builds a character trie of nested HashMaps from a set of words and publishes it in the static
 * trie field, replacing any earlier one. Each node maps a Character to its child node and holds an
 * "isEnd" entry of "1" where a word ends and "0" otherwise; for "a" and "ab" the root holds a node
 * for 'a' marked "1" whose 'b' child is also marked "1".
 */
package com.alvaza.wallet.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TrieBuilder {
    public static HashMap trie;

    /**
     * Synchronized so concurrent builds do not interleave; each build starts from a new root sized
     * to the word count.
     */
    public synchronized static void buildTrie(Set<String> list) {
        fillTrie(list);
    }

    private static void fillTrie(Set<String> list) {
        trie = new HashMap<Character, Object>(list.size());
        for (String word : list) {
            Map tempTrie = trie;
            // An empty string adds nothing.
            for (int i = 0; i < word.length(); ++i) {
                char c = word.charAt(i);
                Map submap;
                // Character keys are autoboxed Character objects, so they never collide with the
                // String key "isEnd".
                Object val = tempTrie.get(c);
                if (val != null) {
                    // Existing nodes are reused untouched, so an "isEnd" of "1" set by a shorter
                    // word is never reset to "0" by a longer one.
                    submap = (Map) val;
                } else {
                    submap = new HashMap();
                    submap.put("isEnd", "0");
                    tempTrie.put(c, submap);
                }
                tempTrie = submap;
                //判断是否为叶子节点；
                if (i == word.length() - 1) {
                    tempTrie.put("isEnd", "1");
                }
            }
        }
    }
}
