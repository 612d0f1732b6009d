/*
 * Base for the last item of a home list group. It carries the wish id, the follow flags, a loading
 * flag and the product ids not yet shown, plus a link to the group's start item, whose color it
 * can report. Subclasses only choose the item type, and callers take ids from the head of the
 * remaining list to load more.
 */
package com.valrabex.Better.bean.main;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeItemEnd implements HomeItemType
{

    private String wishId = "";

    private int colorResId = 0;
    private boolean isFollow;
    private boolean followEnable;
    private boolean isLoading;
    /**
     * Stored as passed in, not copied, so the caller's later changes to the list show here.
     */
    private List<String> leftProductIds;
    private HomeItemStart homeItemStart;

    public HomeItemEnd(List<String> leftProductIds, boolean isFollowEnable)
    {
        super();
        setLeftProductIds(leftProductIds);
        setFollowEnable(isFollowEnable);
    }

    public HomeItemEnd(String wishId, List<String> leftProductIds, boolean isFollowEnable)
    {
        super();
        setWishId(wishId);
        setLeftProductIds(leftProductIds);
        setFollowEnable(isFollowEnable);
    }

    private void setColorResId(int colorResId)
    {
        this.colorResId = colorResId;
    }

    private void setFollowEnable(boolean followEnable)
    {
        this.followEnable = followEnable;
    }

    /**
     * 颜色资源
     * 
     */
    public int getColorResId()
    {
        return colorResId;
    }

    public HomeItemStart getHomeItemStart()
    {
        return homeItemStart;
    }

    /**
     * Returns 0 when no start item is linked, otherwise that item's color resource.
     */
    public int getHomeItemStartColorResId()
    {
        return homeItemStart == null ? 0 : homeItemStart.getColorResId();
    }

    /**
     * 剩余的商品ids
     * 
     */
    public List<String> getLeftProductIds()
    {
        return leftProductIds;
    }

    /**
     * 从剩余商品ids的头部截取商品id数组。
     * 
     */
    public List<String> getSubListFromLeftProductIdsHead(int cnt)
    {
        // A fresh list is filled, so changes to the result leave leftProductIds untouched.
        List<String> idList = new ArrayList<String>();
        if (!CollectionUtil.isEmpty(leftProductIds))
        {
            // Clamps the count to the list size: with 5 ids, cnt 3 returns the first three and cnt
            // 8 returns all five; a count of zero or below returns an empty list.
            if (cnt > leftProductIds.size())
            {
                cnt = leftProductIds.size();
            }

            for (int i = 0; i < cnt; i++)
            {
                idList.add(leftProductIds.get(i));
            }
        }

        return idList;
    }

    public String getWishId()
    {
        return wishId;
    }

    public boolean hasLeftProductIds()
    {
        // Delegates to CollectionUtil.isEmpty, so whatever it counts as empty yields false.
        if (!CollectionUtil.isEmpty(leftProductIds))

            return true;

        return false;
    }

    public boolean isFollow()
    {
        return isFollow;
    }

    /**
     * 关注心愿单是否可用
     * 
     */
    public boolean isFollowEnable()
    {
        return followEnable;
    }

    public boolean isLoading()
    {
        return isLoading;
    }

    public void setHomeItemStart(HomeItemStart homeItemStart)
    {
        this.homeItemStart = homeItemStart;
    }

    public void setIsFollow(boolean isFollow)
    {
        this.isFollow = isFollow;
    }

    public void setIsLoading(boolean bool)
    {
        this.isLoading = bool;
    }

    public void setLeftProductIds(List<String> leftProductIds)
    {
        this.leftProductIds = leftProductIds;
    }

    public void setWishId(String wishId)
    {
        this.wishId = StringUtils.nullToEmpty(wishId);
    }

    public String toString()
    {
        return "home item end wishId=" + wishId;
    }

}
