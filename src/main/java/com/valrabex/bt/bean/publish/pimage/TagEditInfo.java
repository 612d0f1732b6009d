package com.valrabex.bt.bean.publish.pimage;

import com.rentalor.util.StringUtils;

/**
 * 编辑中的标签: name, price and desc as typed, shown as the tag's lines in that order with the empty
 * ones left out, plus the product the tag links to.
 */
public class TagEditInfo extends TagInfo {
    private static final long serialVersionUID = 1L;

    private String name;
    private String price;
    private String desc;
    private String productTitle;
    private String productPrice;
    private String productUrl;
    private String productPicUrl;

    public TagEditInfo() {
    }

    public TagEditInfo(String name, String price, String desc) {
        // A new tag's style is still STYLE_NONE here, so it lands on the right.
        updateText(name, price, desc);
    }

    /**
     * Sets the three values and the lines shown; the style takes the new line count and keeps the
     * side the tag was drawn on (right for a new tag).
     */
    public void updateText(String name, String price, String desc) {
        this.name = name;
        this.price = price;
        this.desc = desc;
        String[] lines = new String[3];
        int count = 0;
        // Empty values are skipped and later ones move up: name "Bag", an empty price and desc
        // "soft" give text1 "Bag", text2 "soft" and text3 null.
        for (String text : new String[]{name, price, desc}) {
            if (!StringUtils.isEmpty(text)) {
                lines[count++] = text;
            }
        }
        setText1(lines[0]);
        setText2(lines[1]);
        setText3(lines[2]);
        // Read the side before setStyle replaces the old style; any left variant, including top or
        // single, counts as left.
        boolean left = isStyleOne() ? !isStyleOneRight()
                : isStyleTwoLeftAll() || isStyleTwoLeftTop() || isStyleThreeLeftAll() || isStyleThreeLeftSingle();
        // Only the one-line or "all" styles result here; top and single variants are never kept.
        if (count == 0) {
            setStyle(STYLE_NONE);
        } else if (count == 1) {
            setStyle(left ? STYLE_ONE_LEFT : STYLE_ONE_RIGHT);
        } else if (count == 2) {
            setStyle(left ? STYLE_TWO_LEFT_ALL : STYLE_TWO_RIGHT_ALL);
        } else {
            setStyle(left ? STYLE_THREE_LEFT_ALL : STYLE_THREE_RIGHT_ALL);
        }
    }

    /**
     * An overload, not Object.equals; null and empty count as the same value.
     */
    public boolean equals(String name, String price, String desc) {
        return same(this.name, name) && same(this.price, price) && same(this.desc, desc);
    }

    private static boolean same(String a, String b) {
        return StringUtils.nullToEmpty(a).equals(StringUtils.nullToEmpty(b));
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }
}
