package com.inet.api.iws.utils;

/**
 * <p> 字符串工具类 </p>
 */
public class StringUtils {

    /**
     * 非空字符串
     *
     * @return boolean
     */
    public static boolean hasLength(String _source) {
        // True for any non-null, non-empty string, including whitespace only, such as " ".
        return !isNullOrEmpty(_source);
    }

    /**
     * 判断String是否null或""
     *
     * @return boolean
     */
    public static boolean isNullOrEmpty(String _source) {
        // Only null and "" count as empty; whitespace is not trimmed.
        return _source == null || "".equals(_source);
    }

}
