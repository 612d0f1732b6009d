/*
 * Represents an image block inside an article: a remote URL, a local file path, pixel width and
 * height, and a caption. getArticleContentType always reports CONTENT_PIC. getScale turns the
 * stored size into a height-to-width ratio. ArticleEditor reads getLocalImagePath from the first
 * block of this type to find an article's first photo.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 文章内容图片
 */
public class ArticleContentPicture implements ArticleContentType, Serializable {
    private static final long serialVersionUID = 1L;
    private int type = CONTENT_PIC;
    private String image_url = "";
    private int image_height;
    private int image_width;
    private String image_desc = "";
    private String localImagePath = "";

    @Override
    public String convert2JsonString() {
        return null;
    }

    @Override
    public int getArticleContentType() {
        return CONTENT_PIC;
    }

    public String getImage_desc() {
        return image_desc;
    }

    public int getImage_height() {
        return image_height;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getImage_width() {
        return image_width;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    /**
     * Returns height divided by width; for example, 600 by 800 gives 0.75. If either side is zero
     * or negative it returns 1, so the division never runs on a zero width and never yields a
     * negative ratio.
     */
    public float getScale() {
        if (image_height > 0 && image_width > 0) {
            return ((float) image_height) / image_width;
        } else {
            return 1;
        }
    }

    public int getType() {
        return type;
    }

    public void setImage_desc(String image_desc) {
        this.image_desc = StringUtils.nullToEmpty(image_desc);
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public void setImage_url(String image_url) {
        this.image_url = StringUtils.nullToEmpty(image_url);
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = StringUtils.nullToEmpty(localImagePath);
    }

}
