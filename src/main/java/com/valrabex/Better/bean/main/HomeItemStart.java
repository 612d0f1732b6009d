/*
 * Base for the first item of a home list group, holding a wish id, title, tags and a color
 * resource. The setters turn null into an empty string. The log bean methods report the wish id as
 * the content id with a fixed content type, while each subclass supplies the item type and the log
 * page type.
 */
package com.valrabex.Better.bean.main;

import com.rentalor.util.StringUtils;
import com.valrabex.Better.bean.common.LogBeanBase;

public abstract class HomeItemStart extends LogBeanBase implements HomeItemType
{

    private String wishId = "";

    private String title = "";

    private String tags = "";

    /**
     * Starts at 0 until setColorResId is called; HomeItemEnd reads it through its linked start
     * item.
     */
    private int colorResId;

    public HomeItemStart(String wishId, String title, String tags)
    {
        super();
        setWishId(wishId);
        setTitle(title);
        setTags(tags);
    }

    /**
     * 颜色资源
     * 
     */
    public int getColorResId()
    {
        return colorResId;
    }

    @Override
    public String getLogContentId()
    {
        return wishId;
    }

    @Override
    public String getLogContentType()
    {
        return "1";
    }

    public String getTags()
    {
        return tags;
    }

    public String getTitle()
    {
        return title;
    }

    public String getWishId()
    {
        return wishId;
    }

    public void setColorResId(int colorResId)
    {
        this.colorResId = colorResId;
    }

    public void setTags(String tags)
    {
        this.tags = StringUtils.nullToEmpty(tags);
    }

    public void setTitle(String title)
    {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setWishId(String wishId)
    {
        this.wishId = StringUtils.nullToEmpty(wishId);
    }

    public String toString()
    {
        return "home item start =" + title;
    }

}
