/*
 * Pages through myAttentionPosts; when a refresh comes back empty, asks getUserRec for recommended
 * users and fills a centered hint over the list with their names. Tapping the hint sends all their
 * ids to addAttention in one request, handled by UserFollowCallback. The hint state lives in
 * followHintView and recUserIds, set by showFollowHint and read by onClick.
 */
package com.valrabex.bt.activity.community.post;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.invite.InviteFriendRecResult;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailFra;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The followed users' posts, newest first, page by page; a next page is asked for with the id of
 * the newest post shown, so posts published meanwhile don't shift the pages. While the user
 * follows nobody whose posts show, a hint offers to follow the recommended users at once.
 */
public class UserFollowPostListFra extends PostListDetailFra<List<PostInfo>> implements View.OnClickListener
{
    /**
     * Separate task ids for the recommendation and follow requests; FOLLOW_REQUEST is checked so
     * the follow is not sent twice.
     */
    private static final int REC_USERS_REQUEST = 11;

    private static final int FOLLOW_REQUEST = 12;

    TextView followHintView;

    /**
     * Comma-joined ids of the users named in the hint; empty until a hint has been shown, which
     * keeps onClick from sending a follow.
     */
    private String recUserIds = "";

    /**
     * Reloads the first page.
     */
    void loadData()
    {
        refresh();
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        String firstId = "";
        // Only later pages carry the id of the first, newest row; the first page sends an empty
        // id.
        if (page > getStartPage() && getListAdapter().getCount() > 0)
        {
            firstId = ((PostInfo) getListAdapter().getItem(0)).getId();
        }
        return new CacheEntry(PostApi.myAttentionPosts(page, pageSize, firstId), PostInfo.class);
    }

    @Override
    protected void onDataLoaded(List<?> list, boolean loadMore)
    {
        super.onDataLoaded(list, loadMore);
        // Only a refresh decides about the hint: an empty first page asks for recommended users, a
        // non-empty one hides the hint, and an empty later page leaves it as it is.
        if (!loadMore && CollectionUtil.isEmpty(list))
        {
            request(REC_USERS_REQUEST, UserApi.getUserRec(), new RecUsersCallback());
        }
        else if (!loadMore)
        {
            ViewUtil.invisibleView(followHintView);
        }
    }

    @Override
    protected void initContentView()
    {
        super.initContentView();
        // Starts INVISIBLE, centered and full width over the content frame, so it can cover the
        // empty list without changing its layout.
        followHintView = new TextView(getActivity());
        followHintView.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPx(24);
        followHintView.setPadding(padding, padding, padding, padding);
        followHintView.setVisibility(View.INVISIBLE);
        followHintView.setOnClickListener(this);
        getDecorView().getContentFrame().addView(followHintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the hint with the recommended users' names.
     */
    void showFollowHint(List<ComUserPicer> users)
    {
        // An empty or null recommendation keeps the hint hidden and recUserIds unchanged.
        if (CollectionUtil.isEmpty(users))
        {
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (ComUserPicer user : users)
        {
            // Separators go in only after the first entry, e.g. users 5 and 8 named A and B give
            // ids 5,8 and names A、B.
            ids.append(ids.length() == 0 ? "" : ",").append(user.getUser_id());
            names.append(names.length() == 0 ? "" : "、").append(user.getNickname());
        }
        recUserIds = ids.toString();
        followHintView.setText("还没有关注的人, 一键关注 " + names);
        followHintView.bringToFront();
        ViewUtil.showView(followHintView);
    }

    @Override
    public void onClick(View v)
    {
        // Sends only when there are ids to follow and no follow request is running, so repeated
        // taps post once.
        if (v == followHintView && recUserIds.length() > 0 && !hasRequest(FOLLOW_REQUEST))
        {
            request(FOLLOW_REQUEST, PostApi.addAttention(recUserIds), new UserFollowCallback(this, String.class));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    /**
     * The recommended users for the hint; a failure leaves the hint hidden.
     */
    private class RecUsersCallback extends BaseRequestCallback<InviteFriendRecResult>
    {
        RecUsersCallback()
        {
            super(InviteFriendRecResult.class);
        }

        @Override
        public void onTaskResult(InviteFriendRecResult result)
        {
            showFollowHint(result.getRec_users());
        }
    }
}
