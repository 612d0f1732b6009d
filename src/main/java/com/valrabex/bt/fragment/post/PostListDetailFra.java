/*
 * Manages a community post list and its per-post actions. initData installs a CommunityPostAdapter
 * that reports child clicks and post actions back here. onItemChildClick maps the clicked view's
 * id to an action: open the author, follow, comment, share, like, comment menu, comment list or
 * like users; SubjectList rows open the subject instead. Commenting, liking and the comment menu
 * send logged-out users to Login. A login and logout receiver lives from onActivityCreated to
 * onDestroy, and one ShareDialog is built lazily and reused.
 */
package com.valrabex.bt.fragment.post;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemChildClickListener;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostCommentAct;
import com.valrabex.bt.activity.community.post.PostCommentListAct;
import com.valrabex.bt.activity.community.post.PostLikeUserAct;
import com.valrabex.bt.activity.community.post.PostTagListAct;
import com.valrabex.bt.activity.community.subject.SubjectDetailAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.post.CommunityPostAdapter;
import com.valrabex.bt.adapter.post.PostActionListener;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.h.collect.PostCollectManager;
import com.valrabex.bt.cache.follow.FollowCache;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.AliTradeUtil;
import com.valrabex.bt.helper.LoginUtils;

public abstract class PostListDetailFra<T> extends PostListBaseFra<T> implements OnItemChildClickListener,
                                                                         PostActionListener
{
    /**
     * Created with the fragment, but registered only in onActivityCreated and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver accountReceiver = new LoginStateReceiver(this);
    private ShareDialog shareDialog;

    private void registerAccountReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        // Both account broadcasts reach the same receiver, which only redraws the list.
        intentFilter.addAction("com.valrabex.bt.login");
        intentFilter.addAction("com.valrabex.bt.logout");
        getActivity().registerReceiver(accountReceiver, intentFilter);
    }

    private void showCommentMenu(final int position, final PostInfo postInfo)
    {
        if (!LoginUtils.isLoggedIn())
        {
            Login.start(getActivity());
        }
        else
        {
            String[] menus;
            // The author's own post gets delete, while others' posts get report; "取消" only
            // dismisses the dialog through the listener.
            if (BtApp.getUserManager().getUser().getUser_id().equals(postInfo.getAuthor_id()))
            {
                trackEvent("click_EditComment");
                menus = new String[]{"删除", "取消"};
            }
            else
            {
                menus = new String[]{"举报", "取消"};
            }

            final OptionListDialog dialog = ActionDialogs.showOptionDialog(getActivity(), menus);
            // The listener is given the dialog so it can dismiss it after a choice.
            dialog.setListener(new CommentActionListener(this, postInfo, position, dialog));
        }
    }

    @Override
    public void onItemChildClick(int position, View childView)
    {
        // Assumes every adapter item is a PostBaseType; other row types are ignored below.
        PostBaseType object = (PostBaseType) getPostAdapter().getItem(position);
        if (object instanceof PostInfo)
        {
            PostInfo postInfo = (PostInfo) object;
            if (postInfo != null)
            {
                int id = childView.getId();
                // Ids not matched below fall through and do nothing.
                if (id == ViewIds.tv_nickname
                        || id == ViewIds.aiv_author_avatar)
                {
                    openAuthorPage(postInfo);
                }
                else if (id == ViewIds.follow)
                {
                    followAuthor(postInfo);
                }
                // 评论
                else if (id == ViewIds.iv_comment
                        || id == ViewIds.comment_entry)
                {
                    openComment(postInfo);
                }
                // 分享
                else if (id == ViewIds.iv_share)
                {
                    showShareDialog(postInfo);
                }
                // 点赞
                else if (id == ViewIds.iv_collect)
                {
                    likePost(postInfo);
                }
                // 评论菜单
                else if (id == ViewIds.iv_more)
                {
                    showCommentMenu(position, postInfo);
                }
                // 整个点赞评论区域
                else if (id == ViewIds.ll_comments_more
                        || id == ViewIds.ll_comment_1
                        || id == ViewIds.ll_comment_2
                        || id == ViewIds.ll_comment_3)
                {
                    openCommentList(postInfo);
                }
                // 点赞用户列表
                else if (id == ViewIds.tv_likes)
                {
                    openLikeUsers(postInfo);
                }
            }
        }
        else if (object instanceof SubjectList)
        {
            // 话题详情
            SubjectDetailAct.launch(getActivity(), ((SubjectList) object).getId());
        }
    }

    /**
     * 打开用户中心
     */
    protected void openAuthorPage(PostInfo postInfo)
    {
        // The author must be non-null here, as there is no check before use.
        Author author = postInfo.getAuthor();
        PersonalAct.start(getActivity(), author.getUser_id());
    }

    @Override
    public void onProductClick(PersonalLikeProduct product)
    {
        if (product != null)
        {
            AliTradeUtil.showProductDetail(getActivity(), product);
            trackEvent("CLICK_COMMUNITY_POST_DETAIL_PRODUCT");
        }
    }

    /**
     * 打开评论窗口
     */
    protected void openComment(PostInfo postInfo)
    {
        if (LoginUtils.isLoggedIn())
        {
            PostCommentAct.startReply(getActivity(), postInfo.getId(), 1);
        }
        else
        {
            Login.start(getActivity());
        }
    }

    /**
     * 点击链接后打开相应TAG的帖子列表
     */
    @Override
    public void onLinkClick(String url, String title)
    {
        PostTagListAct.start(getActivity(), url, title);
    }

    @Override
    protected void initData()
    {
        CommunityPostAdapter adapter = new CommunityPostAdapter();
        // The casts select the interface-typed setter overloads.
        adapter.setOnItemChildClickListener((OnItemChildClickListener) this);
        adapter.setListener((PostActionListener) this);
        // Set on the list view, where getPostAdapter later reads it back through getListAdapter.
        getListView().setAdapter(adapter);
    }

    protected void showShareDialog(PostInfo postInfo)
    {
        if (shareDialog == null)
        {
            shareDialog = new ShareDialog(getActivity());
            shareDialog.setShareType(ShareDialog.TYPE_CUSTOM);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setOnCancelListener(new ShareCancelListener(this));
            User currentUser = BtApp.getUserManager().getUser();
            // The title is chosen only when the dialog is first built, so a later login or logout
            // keeps the earlier title.
            String shareTittle = LoginUtils.isLoggedIn() ? currentUser.getNickname() + " 的分享" : getString(StringRes.share_title_format, getString(StringRes.share_title_default));
            shareDialog.setTitle(shareTittle);
        }
        // the dialog is reused, so the post's own content is set on every call
        shareDialog.setDescription(postInfo.getContent());
        shareDialog.setUrl(postInfo.getShare_url());
        // The first picture; a post with no pictures shares without an image.
        shareDialog.setImageUrl(postInfo.getCover());
        shareDialog.setAppId("4");
        // The post id and trace id travel in the token and open-id fields.
        shareDialog.setAccessToken(postInfo.getId());
        shareDialog.setOpenId(postInfo.getTrace_id());
        // Repeated taps while the dialog is open do not show it twice.
        if (!shareDialog.isShowing())
        {
            shareDialog.show();
        }
        trackEvent("click_Community_list_Share");
    }

    /**
     * 打开评论列表
     */
    protected void openCommentList(PostInfo postInfo)
    {
        PostCommentListAct.start(getActivity(), postInfo.getId());
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    protected void onPostBlankClick(PostInfo postInfo)
    {
    }

    @Override
    public void onCommentTextClick(PostInfo postInfo)
    {
        openCommentList(postInfo);
    }

    /**
     * 关注帖子作者
     */
    protected void followAuthor(PostInfo postInfo)
    {
        // Toggles without a login check, unlike liking and commenting.
        FollowCache.getInstance().toggle(postInfo);
        trackEvent("click_Community_FollowButton");
    }

    /**
     * 打开喜欢用户列表
     */
    protected void openLikeUsers(PostInfo postInfo)
    {
        PostLikeUserAct.start(getActivity(), postInfo.getId());
    }

    /**
     * 点赞
     */
    protected void likePost(PostInfo postInfo)
    {

        if (LoginUtils.isLoggedIn())
        {
            // The post's trace id is passed along with the toggle.
            PostCollectManager.getInstance().toggleCollect(postInfo, postInfo.getTrace_id());
        }
        else
        {
            Login.start(getActivity());
        }
        // Tracked whether or not the user is logged in.
        trackEvent("click_Community_Like");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        registerAccountReceiver();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // getActivity can be null after detach, and then unregistering is skipped.
        if (getActivity() != null)
        {
            getActivity().unregisterReceiver(accountReceiver);
        }
    }
}
