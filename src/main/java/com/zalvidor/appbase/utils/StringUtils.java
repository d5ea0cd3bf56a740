/*
 * Formats the current time with the given SimpleDateFormat pattern in the default locale, using a
 * new formatter on every call.
 */
package com.zalvidor.appbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 按格式获取当前时间
     */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
