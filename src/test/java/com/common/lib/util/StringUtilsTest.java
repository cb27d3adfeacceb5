/*
 * Pins the behaviour of StringUtils. It checks the hex form of md5Hash and that
 * createHighlightedText resolves its resources and carries a single colour span. It also checks
 * how fromHtmlWithColorResources turns bracketed runs into coloured spans. Colours are compared
 * with the values read from the same resources, not with fixed numbers.
 */
package com.common.lib.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lanrevia.fanszone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    /**
     * The application context from Robolectric resolves the app's string and colour resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Every request is signed with md5Hash(timestamp + secret): lowercase hex of the digest. */
    @Test
    public void md5HashIsLowercaseHexOfTheDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.md5Hash("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", StringUtils.md5Hash(""));
    }

    /** The numeric string and colour ids the code holds resolve to the pinned resources. */
    @Test
    public void highlightedTextResolvesTheNumericIds() {
        Spanned text = StringUtils.createHighlightedText(context);
        // The whole highlighted text is the login_highlight string, with no characters added or
        // removed.
        assertEquals(context.getString(R.string.login_highlight), text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one foreground colour span is expected, and it carries the text_highlight
        // colour.
        assertEquals(1, spans.length);
        assertEquals(context.getResources().getColor(R.color.text_highlight), spans[0].getForegroundColor());
    }

    /** Bracketed runs are coloured in order, brackets dropped; past the last colour it is reused. */
    @Test
    public void bracketedRunsTakeTheColoursInOrder() {
        // Worked example: "[a] and [b][c]" with two colours gives "a and bc". "a" takes
        // message_label and "b" takes message_content. "c" runs past the second colour, so it
        // takes message_content again.
        Spanned text = StringUtils.fromHtmlWithColorResources("[a] and [b][c]", context,
                R.color.message_label, R.color.message_content);
        assertEquals("a and bc", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(3, spans.length);
        int label = context.getResources().getColor(R.color.message_label);
        int content = context.getResources().getColor(R.color.message_content);
        assertEquals(label, spans[0].getForegroundColor());
        assertEquals(content, spans[1].getForegroundColor());
        // The third span repeats the last colour given, because only two colours were passed for
        // three runs.
        assertEquals(content, spans[2].getForegroundColor());
    }
}
