/*
 * Builds coloured rich text and hex MD5 strings. fromHtmlWithColorResources and fromHtmlWithColors
 * turn colours into #rrggbb strings with toHexColor and pass them to fromHtmlWithHexColors. That
 * method wraps each bracketed segment in a font tag before Html.fromHtml parses the result.
 * createHighlightedText spans a whole string resource in one colour, and md5Hash lowercases the
 * uppercase digits md5Hex builds from hexDigits.
 */
package com.common.lib.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import com.common.lib.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * 字符序列的16进制数
     */
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F'};

    /**
     * 创建高亮显示的文本
     */
    public static SpannableStringBuilder createHighlightedText(Context context) {
        final String login = context.getString(R.string.login_highlight);
        final int color = context.getResources().getColor(R.color.text_highlight);
        final SpannableStringBuilder text = new SpannableStringBuilder(login);
        // The span covers the whole string, 0 to length; EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either end uncoloured.
        text.setSpan(new ForegroundColorSpan(color), 0, login.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 包含有颜色的文本
     */
    public static Spanned fromHtmlWithColorResources(String text, Context ctx, int... ids) {
        if (ids.length != 0) {
            String[] hexColors = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                final int argb = ctx.getResources().getColor(ids[i]);
                hexColors[i] = toHexColor(argb);
            }

            return fromHtmlWithHexColors(text, hexColors);

        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * 包含有颜色的文本
     */
    public static Spanned fromHtmlWithColors(String text, int... colors) {
        // Only colors[0] is converted, so every bracketed segment gets that one colour; an empty
        // colors array throws ArrayIndexOutOfBoundsException.
        String[] hexColors = new String[1];

        for (int i = 0; i <= 0; i++) {
            hexColors[0] = toHexColor(colors[0]);
        }

        return fromHtmlWithHexColors(text, hexColors);
    }

    /**
     * 包含有颜色的文本
     */
    private static Spanned fromHtmlWithHexColors(String htmlText, String... hexColors) {
        if (hexColors.length == 0) {
            return Html.fromHtml(htmlText);
        }

        // Matches a bracketed segment that contains no other bracket, so with nested brackets only
        // the innermost pair matches.
        Pattern p = Pattern.compile("(\\[[^\\[\\]]*\\])");
        StringBuffer sb = new StringBuffer(htmlText.length());

        Matcher m = p.matcher(htmlText);
        int i = 0;

        while (m.find()) {
            // The i-th match takes the i-th colour and any extra match reuses the last one: for
            // "[a] [b] [c]" with two colours, c gets the second colour.
            int index = i < hexColors.length ? i : (hexColors.length - 1);
            String matchedStr = m.group();
            String replacement = String.format("<font color=\"%s\">%s</font>", hexColors[index],
                    matchedStr.substring(1, matchedStr.length() - 1));

            // quoteReplacement keeps any $ or backslash in the segment text from being read as a
            // group reference; the inner text itself is still inserted as HTML.
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
            i++;
        }

        m.appendTail(sb);

        return Html.fromHtml(sb.toString());
    }

    /**
     * 转换成16进制数
     */
    private static String toHexColor(int argb) {
        // OR-ing in full alpha makes toHexString always return eight digits, so substring(2) drops
        // exactly the alpha pair: 0x00FF8800 gives "ffff8800", then "#ff8800".
        return "#" + Integer.toHexString(0xff000000 | argb).substring(2);
    }

    /**
     * 计算MD5的16进制字符串
     */
    private static String md5Hex(byte[] b) {
        StringBuilder sb = null;
        String str = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(b);
            b = md.digest();

            sb = new StringBuilder(b.length * 2);

            for (int i = 0; i < b.length; i++) {
                // Each byte becomes two uppercase digits, high nibble first; masking before the
                // shift keeps sign extension out, so byte 0xA5 yields "A5".
                sb.append(hexDigits[(b[i] & 0xf0) >>> 4]);
                sb.append(hexDigits[b[i] & 0xf]);
            }

            str = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            str = null;
        }

        return str;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isNullOrEmpty(String text) {
        return (text == null || text.length() == 0);
    }

    /**
     * 返回字符串的小写MD5值
     */
    public static String md5Hash(String s) {
        s = md5Hex(s.getBytes());

        // A null from md5Hex, which happens when MD5 is unavailable, is passed through unchanged.
        if (s == null) {
            return null;

        } else {
            return s.toLowerCase(Locale.getDefault());
        }
    }
}
