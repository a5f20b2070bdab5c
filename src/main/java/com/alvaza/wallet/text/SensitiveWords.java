/*
 * Lazily created singleton that reads the FilterWord.txt asset once, keeping each non-empty line
 * in words and building a character trie from them. The asset is opened through App.getAppContext,
 * so getInstance must first be called after App.onCreate has run.
 */
package com.alvaza.wallet.text;

import android.text.TextUtils;

import com.alvaza.wallet.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SensitiveWords {
    /**
     * Lines are stored as read and the set drops duplicates; getWords hands out this same set.
     */
    Set<String> words = new HashSet<>();
    private HashMap trie;

    private SensitiveWords(){
        loadWords();
    }

    public Set<String> getWords() {
        return words;
    }


    private static class SingletonHolder{
        private static final SensitiveWords INSTANCE = new SensitiveWords();
    }

    public static SensitiveWords getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private void loadWords(){
        try {
            // An IOException is printed, the words read so far are kept, and buildTrie still runs.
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

        buildTrie(words);
    }

    private void buildTrie(Set<String> keyWordSet){
        // Each node is a HashMap from Character to child node plus a String "isEnd" flag; the key
        // types differ, so a character never collides with the flag. For "ab" and "abc", node a
        // has "0" and nodes b and c have "1".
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

                // Only newly created nodes start at "0", so a shorter word's "1" is not reset when
                // a longer word passes through.
                if (i == key.length() - 1){
                    now.put("isEnd", "1");
                }
            }
        }
    }
}
