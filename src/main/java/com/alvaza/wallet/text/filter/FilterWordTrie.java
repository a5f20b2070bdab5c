/*
 * Builds the keyword trie used by SensitiveWordMatcher from the FilterWord.txt asset. getTrie
 * reads the asset's non-empty lines into a set, rebuilds the trie field from them and returns it.
 * Each call therefore re-reads the file and replaces the previous trie.
 */
package com.alvaza.wallet.text.filter;

import android.text.TextUtils;

import com.alvaza.wallet.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FilterWordTrie {
    private String charset = "GBK";
    public HashMap trie ;

    /**
     * 初始化 字典树，并加载关键词文件
     * @return 返回加载了关键词的字典树
     */
    public Map getTrie() {
        // Any exception is printed and swallowed; if it comes before buildTrie assigns the field,
        // the previous trie, or null on a first call, is returned.
        try {
            Set<String> keyWordSet = loadWords();
            buildTrie(keyWordSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trie;
    }


    /**
     * 根据 关键词set 构建 字典树
     * @param keyWordSet 关键词set
     */
    private void buildTrie(Set<String> keyWordSet){
        // Child nodes map Character to child node and hold a String "isEnd" of "1" where a word
        // ends, else "0"; the root has no flag.
        trie = new HashMap(keyWordSet.size());

        for (String key : keyWordSet){
            HashMap now = trie;
            for (int i = 0; i < key.length(); i ++){
                char ch = key.charAt(i);
                HashMap subNow = (HashMap) now.get(ch);
                if (subNow != null){
                    now = subNow;
                } else{
                    subNow = new HashMap();
                    subNow.put("isEnd", "0");
                    now.put(ch, subNow);
                    now = subNow;
                }

                // The end mark is set whether the node is new or shared, and a shared node's "1"
                // is never reset to "0".
                if (i == key.length() - 1){
                    now.put("isEnd", "1");
                }
            }
        }
    }

    /**
     * 读取关键词文件
     * @return 返回关键词set
     */
    private Set<String> loadWords(){
        Set<String> words = new HashSet<>();
        try {
            // Depends on App.instance being set; the reader uses the platform default charset.
            InputStream f = App.getAppContext().getAssets().open("FilterWord.txt");
            InputStreamReader read = new InputStreamReader(f);
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt=null;
            while((lineTxt = bufferedReader.readLine())!=null){
                if(!TextUtils.isEmpty(lineTxt)){
                    words.add(lineTxt);
                }
            }
            f.close();
            read.close();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return words;
    }
}
