package com.valrabex.Better.bean.common;

/**
 * 性别
 */
public interface Gender {
    /**
     * 保密
     */
    public static final String SEC = "0";

    /**
     * 男
     */
    public static final String MAN = "1";

    /**
     * 女
     */
    public static final String WOMEN = "2";
}
