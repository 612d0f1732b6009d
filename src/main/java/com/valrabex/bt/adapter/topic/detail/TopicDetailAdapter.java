/*
 * Displays the detail items of one topic in a single list that mixes four kinds of items:
 * products, a time row, a share row and comments. getItemViewType picks a type from each item's
 * runtime class. createViewHolder builds the matching holder and passes it this adapter, so the
 * holder reads its item through getItem(position) and forwards clicks to onItemViewClick. The
 * public update methods search getData() for the item they need, change it in place or insert or
 * remove it, and then call notifyDataSetChanged so the list redraws.
 */
package com.valrabex.bt.adapter.topic.detail;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterShareItem;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterTimeItem;
import com.valrabex.bt.h.folder.LikeItem;

import java.util.List;

/**
 * 话题详情adapter
 */
public class TopicDetailAdapter extends ExAdapter<Object>
{
    /**
     * These four constants run from 0 to 3, and getViewTypeCount returns 4 to match them.
     */
    private final int TYPE_PRODUCT = 0;
    private final int TYPE_SHARE = 1;
    private final int TYPE_TIME = 2;
    private final int TYPE_COMMENT = 3;
    /**
     * The product holder reads showShareAction directly, and the comment holder reads topicId
     * directly.
     */
    boolean showShareAction;
    String topicId = "";

    public TopicDetailAdapter(String topicId, boolean showShareAction)
    {
        this.showShareAction = showShareAction;
        // A null id is stored as an empty string, so comment holders never receive null.
        this.topicId = StringUtils.nullToEmpty(topicId);
    }

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        ExViewHolderBase holder;
        // getItemViewType returns only the four constants, so every position falls into one of the
        // named cases.
        switch (getItemViewType(position))
        {
            case TYPE_PRODUCT:
                holder = new TopicDetailProductHolder(this);
                break;
            case TYPE_SHARE:
                holder = new TopicDetailShareHolder(this);
                break;
            case TYPE_TIME:
                holder = new TopicDetailTimeHolder(this);
                break;
            case TYPE_COMMENT:
                holder = new TopicDetailCommentHolder(this);
                break;
            default:
                holder = new TopicDetailShareHolder(this);
                break;
        }
        return holder;
    }

    /**
     * 放到第一条评论的位置, 没有评论时加到末尾
     */
    public void addOrReplaceComment(Comment comment)
    {
        // A null comment is ignored and the list is not refreshed.
        if (comment != null)
        {
            int sz = getData().size();
            for (int i = 0; i < sz; i++)
            {
                // The new comment is inserted before the first existing comment, which moves down
                // one place. For example, [product, time, share, c1] becomes [product, time,
                // share, new, c1].
                if (getItemViewType(i) == TYPE_COMMENT)
                {
                    addItem(i, comment);
                    notifyDataSetChanged();
                    return;
                }
            }
            // When the list holds no comments, the new comment is appended at the end.
            addItem(comment);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新商品like
     */
    public void updateProductLike(LikeItem likeItem)
    {
        // Nothing happens when likeItem is null or the list is empty.
        if (likeItem != null)
            if (!CollectionUtil.isEmpty(getData()))
            {
                List<Object> data = getData();
                boolean flag = false;
                // The loop does not stop at the first match, so every product with this id is
                // updated.
                for (int i = 0; i < data.size(); i++)
                {
                    Object object = data.get(i);
                    if (object instanceof TopicDetailProduct)
                    {
                        TopicDetailProduct product = (TopicDetailProduct) object;
                        // 找对应商品, 设置是否收藏状态和收藏数
                        if (product.getId().equals(likeItem.getId()))
                        {
                            product.setIslike(likeItem.islike());
                            product.setLikes(likeItem.getLikes());
                            flag = true;
                        }
                    }
                }
                // 有商品更新时刷新
                if (flag)
                    notifyDataSetChanged();
            }
    }

    /**
     * 更新收藏数
     */
    public void updateCollectCount(String collectCount)
    {
        // An empty count leaves the list unchanged.
        if (!StringUtils.isEmpty(collectCount))
        {
            int size = CollectionUtil.size(getData());
            for (int i = 0; i < size; i++)
            {
                Object object = getData().get(i);
                // Only the first time item is updated, and the method returns right after the
                // refresh.
                if (object instanceof TopicDetailAdapterTimeItem)
                {
                    ((TopicDetailAdapterTimeItem) object).setCollectCount(collectCount);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public void removeComment(Comment comment)
    {
        if (comment != null)
        {
            int size = CollectionUtil.size(getData());
            for (int i = 0; i < size; i++)
            {
                Object object = getData().get(i);
                // Comments are matched by id, not by reference, and only the first match is
                // removed.
                if (object instanceof Comment && ((Comment) object).getId().equals(comment.getId()))
                {
                    removeItem(i);
                    notifyDataSetChanged();
                    return;
                }

            }
        }
    }

    /**
     * Returns the position of the first share item, or -1 when there is none or the list is empty.
     */
    public int findShareItemIndex()
    {
        int index = -1;
        if (!CollectionUtil.isEmpty(getData()))
        {
            for (int i = 0; i < getData().size(); i++)
            {
                if (getItemViewType(i) == TYPE_SHARE)
                {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public int getViewTypeCount()
    {
        // This count must match the number of distinct values that getItemViewType can return.
        return 4;
    }

    @Override
    public int getItemViewType(int position)
    {
        Object t = getItem(position);
        if (t instanceof TopicDetailProduct)
        {
            return TYPE_PRODUCT;
        } else if (t instanceof TopicDetailAdapterTimeItem)
        {
            return TYPE_TIME;
        } else if (t instanceof TopicDetailAdapterShareItem)
        {
            return TYPE_SHARE;
        } else if (t instanceof Comment)
        {
            return TYPE_COMMENT;
        }
        // Items of any other class are given the time type.
        return TYPE_TIME;
    }
}
