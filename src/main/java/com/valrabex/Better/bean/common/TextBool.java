package com.valrabex.Better.bean.common;

/**
 * 字符串的boolean
 */
public interface TextBool {
    /**
     * 字符串的true
     */
    public static final String TRUE = "1";

    /**
     * 字符串的false
     */
    public static final String  FALSE = "0";
}
