package com.common.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 转换日期类
 *
 */
public final class DateFormatter {

    /**
     * 转换成字符串
     *
     * @param l 转换日期
     * @param format 转换的格式，如："yyyy-MM-dd"
     * @return 按格式转换后的字符串
     */
    public static String formatDate(long l, String format) {
        Date date = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String t = sdf.format(date);

        return t;
    }
}
