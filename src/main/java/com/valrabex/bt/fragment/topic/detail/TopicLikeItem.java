/*
 * Minimal like item for a product toggled from an article page. It carries only the product id and
 * the like state, returns empty strings for likes, category and topic id, and ignores setLikes.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.valrabex.bt.h.folder.LikeItem;

class TopicLikeItem implements LikeItem
{
    final TopicDetailWebFra webFra;
    /**
     * 商品Id
     */
    private String id;
    private boolean islike;

    public TopicLikeItem(TopicDetailWebFra webFra, String id, boolean islike)
    {
        this.webFra = webFra;
        this.id = id;
        this.islike = islike;
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getLikes()
    {
        return "";
    }

    @Override
    public String getCategory()
    {
        return "";
    }

    @Override
    public String getTopicId()
    {
        return "";
    }

    @Override
    public boolean islike()
    {
        return islike;
    }

    @Override
    public void setLikes(String likes)
    {

    }

    @Override
    public void setIslike(boolean islike)
    {
        // Only the like flag can change after construction; the id stays fixed.
        this.islike = islike;
    }
}
