/*
 * Describes one tag placed on an image: up to three text lines, a position and a style number. The
 * position starts at -1, -1, so a new tag counts as unplaced, and the style starts at STYLE_NONE.
 * The isStyle... checks group the eleven style numbers into none, one-line, two-line and
 * three-line families.
 */
package com.valrabex.bt.bean.publish.pimage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 图片标签. x and y are the tag's place as fractions of the image's width and height (negative
 * until placed); text1..text3 are its lines, and style (sent as "tagType", numbered as PostTagInfo
 * reads it) tells how many lines it shows and on which side of its dot they are drawn.
 */
public class TagInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The numbers do not follow side order: left is 9 in the one-line pair, 6 in the two-line pair
     * and 1 in the three-line pair. Checks must therefore name the constants rather than rely on
     * odd or even.
     */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_ONE_LEFT = 9;
    public static final int STYLE_ONE_RIGHT = 10;
    public static final int STYLE_TWO_LEFT_ALL = 6;
    public static final int STYLE_TWO_RIGHT_ALL = 5;
    public static final int STYLE_TWO_LEFT_TOP = 8;
    public static final int STYLE_TWO_RIGHT_TOP = 7;
    public static final int STYLE_THREE_LEFT_ALL = 1;
    public static final int STYLE_THREE_RIGHT_ALL = 2;
    public static final int STYLE_THREE_LEFT_SINGLE = 4;
    public static final int STYLE_THREE_RIGHT_SINGLE = 3;

    /**
     * Null until set; TagEditInfo.updateText packs non-empty lines from text1 onward and leaves
     * the unused later ones null.
     */
    private String text1;
    private String text2;
    private String text3;
    private float x = -1;
    private float y = -1;
    /**
     * fastjson writes and reads this field under the key "tagType", so renaming the field does not
     * change the JSON.
     */
    @JSONField(name = "tagType")
    private int style = STYLE_NONE;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * A coordinate below zero means unplaced, while zero itself counts as placed. For example, x
     * 0.5 with y still -1 gives true.
     */
    public boolean isXYNone() {
        return x < 0 || y < 0;
    }

    public boolean isStyleNone() {
        return style == STYLE_NONE;
    }

    public boolean isStyleOne() {
        return style == STYLE_ONE_LEFT || style == STYLE_ONE_RIGHT;
    }

    public boolean isStyleOneRight() {
        return style == STYLE_ONE_RIGHT;
    }

    /**
     * Covers 5, 6, 7 and 8; isStyleThree covers 1 to 4, and isStyleOne covers 9 and 10.
     */
    public boolean isStyleTwo() {
        return isStyleTwoLeftAll() || isStyleTwoRightAll() || isStyleTwoLeftTop() || isStyleTwoRightTop();
    }

    public boolean isStyleTwoLeftAll() {
        return style == STYLE_TWO_LEFT_ALL;
    }

    public boolean isStyleTwoRightAll() {
        return style == STYLE_TWO_RIGHT_ALL;
    }

    public boolean isStyleTwoLeftTop() {
        return style == STYLE_TWO_LEFT_TOP;
    }

    public boolean isStyleTwoRightTop() {
        return style == STYLE_TWO_RIGHT_TOP;
    }

    public boolean isStyleThree() {
        return isStyleThreeLeftAll() || isStyleThreeRightAll() || isStyleThreeLeftSingle() || isStyleThreeRightSingle();
    }

    public boolean isStyleThreeLeftAll() {
        return style == STYLE_THREE_LEFT_ALL;
    }

    public boolean isStyleThreeRightAll() {
        return style == STYLE_THREE_RIGHT_ALL;
    }

    public boolean isStyleThreeLeftSingle() {
        return style == STYLE_THREE_LEFT_SINGLE;
    }

    public boolean isStyleThreeRightSingle() {
        return style == STYLE_THREE_RIGHT_SINGLE;
    }
}
