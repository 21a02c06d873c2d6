package com.talterix.utils;

import java.util.regex.Pattern;

import okio.ByteString;

public class ToolUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位大陆手机号, 以 13-19 开头。
     */
    public static boolean isMobileNO(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String MD5(String s) {
        return ByteString.encodeUtf8(s).md5().hex();
    }
}
