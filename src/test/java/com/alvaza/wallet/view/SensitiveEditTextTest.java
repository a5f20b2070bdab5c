/*
 * Feeds text into a SensitiveEditText and reads back the color spans it puts on the Editable. It
 * also checks the booleans reported to its OnTextChangeListener and the latest toast. Later edits
 * go through getText().replace, so marking is checked as the text changes in place, not only on
 * setText.
 */
package com.alvaza.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The words of the asset FilterWord.txt are marked white on red while they stay in the text. */
@RunWith(RobolectricTestRunner.class)
public class SensitiveEditTextTest {

    /**
     * Lists each span in getSpans order as its covered text plus "white", "red" or "?". Any span
     * that is not a ForegroundColorSpan is read as a BackgroundColorSpan.
     */
    private static String marks(Editable text) {
        StringBuilder out = new StringBuilder();
        for (CharacterStyle span : text.getSpans(0, text.length(), CharacterStyle.class)) {
            int color = span instanceof ForegroundColorSpan ? ((ForegroundColorSpan) span).getForegroundColor() : ((BackgroundColorSpan) span).getBackgroundColor();
            out.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(color == Color.WHITE ? " white;" : color == Color.RED ? " red;" : " ?;");
        }
        return out.toString();
    }

    @Test
    public void firstSensitiveWordIsMarkedUntilItIsGone() {
        SensitiveEditText edit = new SensitiveEditText(RuntimeEnvironment.getApplication());
        // Collects every onSensitiveChanged value in order, so the tests can read the latest one.
        List<Boolean> reported = new ArrayList<>();
        edit.setOnTextChangeListener(new SensitiveEditText.OnTextChangeListener() {
            @Override
            public void onSensitiveChanged(boolean hasSensitive) {
                reported.add(hasSensitive);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The text holds two listed words, 赌博 and 毒品.
        edit.setText("远离赌博和毒品");
        assertTrue(edit.hasSensitive());
        assertEquals(true, reported.get(reported.size() - 1));
        // A marked word carries two spans, a white foreground and a red background.
        assertEquals("赌博 white;赌博 red;", marks(edit.getText())); // the first match only
        assertEquals("内容含有敏感字符", ShadowToast.getTextOfLatestToast());

        // Chars 2 to 4 are 赌博; once it is replaced, the mark moves to the remaining word.
        edit.getText().replace(2, 4, "游戏");
        assertTrue(edit.hasSensitive());
        assertEquals("毒品 white;毒品 red;", marks(edit.getText()));

        // Chars 5 to 7 are 毒品. With no listed word left, every span is removed and false is
        // reported.
        edit.getText().replace(5, 7, "熬夜");
        assertFalse(edit.hasSensitive());
        assertEquals("", marks(edit.getText()));
        // The words are only marked, never removed; the text is exactly what was typed and
        // replaced.
        assertEquals("远离游戏和熬夜", edit.getText().toString());
        assertEquals(false, reported.get(reported.size() - 1));
    }
}
