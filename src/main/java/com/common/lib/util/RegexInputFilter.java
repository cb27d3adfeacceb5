package com.common.lib.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入过滤器，通过正规表达式过滤,若不合格会整体删除
 */
public final class RegexInputFilter implements InputFilter {
    protected Pattern pattern;

    public RegexInputFilter(String regex) {
        pattern = Pattern.compile(regex);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                     int dstart, int dend) {
        char[] old = dest.toString().toCharArray();
        char[] add = source.toString().toCharArray();

        // First copy old string to replaced，and removed
        // replaced characters
        char[] replaced = new char[old.length - dend + dstart + end - start];
        int i = 0, j;
        for (j = 0; j < dstart; j++) {
            replaced[i++] = old[j];
        }

        // Then copy add string manipulate characters to replaced
        // start is replaced string start position
        for (j = start; j < end; j++) {
            replaced[i++] = add[j];
        }

        // copy the old string from dend
        for (j = dend; j < old.length; j++) {
            replaced[i++] = old[j];
        }

        Matcher matcher = pattern.matcher(String.valueOf(replaced));
        if (!matcher.matches())
            return "";

        return null;
    }
}
