package com.alvaza.wallet.text.filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The matcher over the words of the FilterWord.txt asset (赌博, 赌博网站, 嫖, …). */
@RunWith(RobolectricTestRunner.class)
public class SensitiveWordMatcherTest {

    private final SensitiveWordMatcher matcher = new SensitiveWordMatcher();

    @Test
    public void shortestStopsAtTheFirstWordLongestWalksOn() {
        String text = "有人开赌博网站";
        assertEquals(2, matcher.matchLength(text, 3, SensitiveWordMatcher.MODE_SHORTEST));
        assertEquals(4, matcher.matchLength(text, 3, SensitiveWordMatcher.MODE_LONGEST));
        // walking on past a word without reaching a longer one keeps the word's length
        assertEquals(2, matcher.matchLength("赌博网", 0, SensitiveWordMatcher.MODE_LONGEST));
        // a prefix that is no word, or no word at all, gives 0
        assertEquals(0, matcher.matchLength("赌", 0, SensitiveWordMatcher.MODE_LONGEST));
        assertEquals(0, matcher.matchLength(text, 0, SensitiveWordMatcher.MODE_LONGEST));
    }

    @Test
    public void aOneCharacterWordNeverCounts() {
        assertEquals(0, matcher.matchLength("嫖", 0, SensitiveWordMatcher.MODE_SHORTEST));
        assertEquals("", matcher.findSensitiveWord("嫖娼"));
    }

    @Test
    public void findGivesTheLeftmostShortestMatch() {
        assertEquals("赌博", matcher.findSensitiveWord("别去赌博网站，也别碰毒品"));
        assertEquals("毒品", matcher.findSensitiveWord("别碰毒品，也别去赌博网站"));
        assertEquals("", matcher.findSensitiveWord("一个关于萤火虫的故事"));
    }
}
