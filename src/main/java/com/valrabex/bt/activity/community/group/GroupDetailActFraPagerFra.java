/*
 * One tab of the group detail pager: it lists popular posts when its "position" argument is 0 and
 * latest posts otherwise. refresh first looks for a page that the parent GroupDetailActFra stored
 * under this tab's index and shows it directly; without one it loads from the network. On the
 * latest tab, the user's own posts returned with the first page are kept and inserted into each
 * page's post list by publish time. Tracking events are added on top of the base post-list
 * actions.
 */
package com.valrabex.bt.activity.community.group;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.valrabex.bt.bean.community.group.GroupDetailResult;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.user.community.CommunityApi;
import com.valrabex.lib.http.CacheEntry;

import java.util.Iterator;
import java.util.List;

public class GroupDetailActFraPagerFra extends PostListDetailScrollableFra
{
    /**
     * Copied from the "position" argument in initData. 0 selects popular posts; any other value
     * selects latest posts.
     */
    private int pageType;
    /**
     * Parent set through setDetailFragment. While it is null, refresh always goes through the base
     * load.
     */
    private GroupDetailActFra detailFragment;
    // 首页返回的自己的帖子，按发布时间合并进帖子列表
    private List<PostInfo> selfPosts;

    /**
     * index is stored as "position" and later read back as pageType.
     */
    public static GroupDetailActFraPagerFra newInstance(Context context, int index, String groupId)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        bundle.putString("groupId", groupId);
        return (GroupDetailActFraPagerFra) Fragment.instantiate(context, GroupDetailActFraPagerFra.class.getName(), bundle);
    }

    /**
     * Walks the saved own posts and inserts each one before the first post with an earlier publish
     * time, then removes it from selfPosts so it is merged only once. Example: an own post at time
     * 150 merged into times [200, 100] lands at index 1. A post older than everything on this page
     * stays for a later page. Unparsable times count as 0, and the response's post list is changed
     * in place.
     */
    private void mergeSelfPosts(GroupDetailResult result)
    {
        if (selfPosts != null)
        {
            Iterator<PostInfo> it = selfPosts.listIterator();
            while (it.hasNext())
            {
                PostInfo postInfo = it.next();
                // The size is read again for each own post because earlier insertions grow the
                // list.
                int size = CollectionUtil.size(result.getPost_list());
                for(int i = 0; i < size; i++)
                {
                    PostInfo postInfo2 = result.getPost_list().get(i);
                    if (NumberUtil.parseLong(postInfo.getPublish_time(), 0L) > NumberUtil.parseLong(postInfo2.getPublish_time(), 0L))
                    {
                        result.getPost_list().add(i, postInfo);
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    protected List<?> extractList(GroupDetailResult result)
    {
        // Own posts are captured only from the first page of the latest tab.
        if (getPageNum() == 0 && pageType == 1 && result != null)
        {
            selfPosts = result.getSelf_post_list();
        }
        if (result != null && CollectionUtil.size(result.getSelf_post_list()) > 0)
        {
            // With no regular posts, the own posts are returned as they are, without merging.
            if (CollectionUtil.isEmpty(result.getPost_list()))
            {
                return result.getSelf_post_list();
            }
            mergeSelfPosts(result);
        }
        // A null response gives a null list.
        return result == null ? null : result.getPost_list();
    }

    public void setDetailFragment(GroupDetailActFra groupDetailActFra)
    {
        this.detailFragment = groupDetailActFra;
    }

    @Override
    protected void openAuthorPage(PostInfo post)
    {
        super.openAuthorPage(post);
        trackEvent("COMMUNITY_GROUP_DETAIL_POST_USER_AVATAR_CLICK");
    }

    @Override
    public void onProductClick(PersonalLikeProduct product)
    {
        super.onProductClick(product);
        trackEvent("COMMUNITY_GROUP_DETAIL_POST_PRODUCT_LINK_CLICK");
    }

    @Override
    protected List toList(Object result)
    {
        return extractList((GroupDetailResult) result);
    }

    @Override
    protected void initData()
    {
        super.initData();
        // createRequest and extractList both branch on pageType, which is set here from the
        // "position" argument.
        pageType = getInt2("position");
    }

    // 评论按钮点击
    @Override
    protected void openComment(PostInfo post)
    {
        super.openComment(post);
        trackEvent("COMMUNITY_GROUP_DETAIL_POST_COMMENT_CLICK");
    }

    @Override
    public void onLinkClick(String url, String label)
    {
        super.onLinkClick(url, label);
        trackEvent("COMMUNITY_GROUP_DETAIL_POST_SUBJECT_CLICK");
    }

    @Override
    protected CacheEntry createRequest(int page, int limit)
    {
        String groupId = getString2("groupId");
        if (pageType == 0)
        {
            return new CacheEntry(CommunityApi.getGroupPopularPosts(groupId, page, limit), GroupDetailResult.class);
        } else
        {
            return new CacheEntry(CommunityApi.getGroupLatestPosts(groupId, page, limit), GroupDetailResult.class);
        }
    }

    @Override
    protected void likePost(PostInfo post)
    {
        super.likePost(post);
        trackEvent("COMMUNITY_GROUP_DETAIL_POST_LIKE_CLICK");
    }

    @Override
    protected void initViews()
    {
        super.initViews();
    }

    @Override
    protected void showShareDialog(PostInfo postInfo)
    {
        super.showShareDialog(postInfo);
        trackEvent("COMMUNITY_GROUP_DETAIL_POST_SHARE_CLICK");
    }

    @Override
    public boolean refresh(Object... args)
    {
        boolean readData = false;
        if (detailFragment != null)
        {
            // The parent stores its detail response under index 0, so only a tab with a matching
            // index finds a holder.
            GroupDetailData holder = detailFragment.getPageHolder(pageType);
            if (holder != null && holder.result != null)
            {
                // Shows the stored response without a new request and sets the current page from
                // the holder's index so paging continues from there.
                refreshAllViews();
                showData(holder.result);
                setCurrentPage(holder.index);
                readData = true;
            } else
            {
                readData = super.refresh(args);
            }
        } else
        {
            readData = super.refresh(args);
        }
        return readData;
    }

    // 点击评论列表
    @Override
    protected void openCommentList(PostInfo post)
    {
        super.openCommentList(post);
        trackEvent("COMMUNITY_GROUP_DETAIL_POST_COMMENT_LIST_CLICK");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
        // Pull-to-refresh is switched off after the first refresh is started.
        setPullRefresh(false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
