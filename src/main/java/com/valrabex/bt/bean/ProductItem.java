/*
 * Extends Product with a description, a picture list, a local price, a topic id, a comment count,
 * a comments flag, a share link and an index. setPic(String) parses a JSON array into PicItem
 * objects. setPrice copies the price into localPriceRmb as well, so the two stay the same.
 * getTopicId returns the topic_id field.
 */
package com.valrabex.bt.bean;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.Product;

import java.util.List;

public class ProductItem extends Product
{
    private static final long serialVersionUID = 1L;
    private String desc = "";
    /**
     * Unlike the string fields, this list has no starting value and stays null until setPic is
     * called.
     */
    private List<PicItem> pic;
    private String localPriceRmb = "";
    private String topic_id = "";
    private String comments = "";
    private boolean iscomments;
    private String share_url = "";
    private int index;

    public String getComments()
    {
        return this.comments;
    }

    @Override
    public String getDesc()
    {
        return this.desc;
    }

    public int getIndex()
    {
        return this.index;
    }

    public String getLocalPriceRmb()
    {
        return this.localPriceRmb;
    }

    /**
     * Returns null when the list is null or empty, or when its first entry is null; otherwise it
     * returns the first picture's path.
     */
    public String getPicItemFirst()
    {
        String firstPic = null;
        if (!CollectionUtil.isEmpty(this.pic))
        {
            PicItem picItem = (PicItem) this.pic.get(0);
            if (picItem != null)
                firstPic = picItem.getPic();
        }
        return firstPic;
    }

    public List<PicItem> getPicObj()
    {
        return this.pic;
    }

    public String getShare_url()
    {
        return this.share_url;
    }

    /**
     * Returns the value stored by setTopic_id.
     */
    @Override
    public String getTopicId()
    {
        return this.getTopic_id();
    }

    public String getTopic_id()
    {
        return this.topic_id;
    }

    public boolean iscomments()
    {
        return this.iscomments;
    }

    public void setComments(String comments)
    {
        this.comments = StringUtils.nullToEmpty(comments);
    }

    @Override
    public void setDesc(String desc)
    {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setIscomments(boolean iscomments)
    {
        this.iscomments = iscomments;
    }

    @Override
    public void setPic(String pic)
    {
        // The string is parsed as a JSON array of PicItem, with null passed to the parser as an
        // empty string, and the result replaces the list.
        setPic(JSON.parseArray(StringUtils.nullToEmpty(pic), PicItem.class));
    }

    /**
     * The list is stored as given, and null is allowed.
     */
    public void setPic(List<PicItem> picItems)
    {
        this.pic = picItems;
    }

    @Override
    public void setPrice(String price)
    {
        super.setPrice(price);
        // Unlike the other setters, this one stores the price as given, without replacing null.
        this.localPriceRmb = price;
    }

    public void setShare_url(String shareUrl)
    {
        this.share_url = StringUtils.nullToEmpty(shareUrl);
    }

    public void setTopic_id(String topicId)
    {
        this.topic_id = StringUtils.nullToEmpty(topicId);
    }
}
