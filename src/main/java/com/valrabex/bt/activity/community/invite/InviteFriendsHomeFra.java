/*
 * Builds the invite-friends home screen. It is a list whose header panel offers invitations
 * through Sina Weibo, phone contacts, QQ and WeChat plus a follow-all action, and whose rows are
 * recommended users. onActivityCreated sets the list layout, registers with the shared FollowCache
 * and requests recommendations. InviteRecCallback then fills userAdapter and shows the header
 * panel when the result has users. Header clicks arrive in onWidgetViewClick and row clicks in
 * onItemClick, while follow changes come back from FollowCache through onChanged until onDestroy
 * removes the listener.
 */
package com.valrabex.bt.activity.community.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.share.QqShareUtil;
import com.rentalor.share.WeixinShareUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.animation.OnWidgetClickListener;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.adapter.community.ComUserPicerAdapter;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.invite.InviteFriendRecResult;
import com.valrabex.bt.cache.follow.FollowCache;
import com.valrabex.bt.cache.follow.FollowInfo;
import com.valrabex.bt.cache.follow.FollowListener;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.helper.ImagePathUtil;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.lib.activity.JzydFragment;
import com.valrabex.lib.zsns.activity.SinaWeiboOauth;

/**
 * 邀请好友首页.<br>
 *
 */
public class InviteFriendsHomeFra extends JzydFragment implements AdapterDataObserver, OnWidgetClickListener, FollowListener {

    /**
     * Package-private so InviteRecCallback can reach it directly and make the panel visible once
     * recommendations arrive.
     */
    InviteRelationPanel recHeader;
    /**
     * Package-private for the same reason: InviteRecCallback writes the recommended users into it,
     * and followAll reads every row back out of it.
     */
    ComUserPicerAdapter userAdapter;

    /**
     * The two request codes keep the recommendation load and the follow-all request apart.
     * followAll checks its own code so a second follow request is not sent while one is pending.
     */
    private final int recRequestCode = 1;

    private final int followRequestCode = 2;


    /**
     * Creates the fragment by class name through instantiate, without an arguments Bundle.
     */
    public static InviteFriendsHomeFra newInstance(Context context) {
        return (InviteFriendsHomeFra) instantiate(context, InviteFriendsHomeFra.class.getName());
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The header view is added before setAdapter, the order older ListView versions require for
     * header views to appear.
     */
    @Override
    protected void initData() {
        recHeader = new InviteRelationPanel(getActivity());
        recHeader.setClickListener(this);

        userAdapter = new ComUserPicerAdapter();
        userAdapter.setOnItemClickListener(this);

        ListView contactPanel = (ListView) findView(ViewIds.inviteHomeList);
        contactPanel.setBackgroundColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.listBackground));
        contactPanel.addHeaderView(recHeader.getContentView());
        contactPanel.setAdapter(userAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list created here carries ViewIds.inviteHomeList, the id that initData looks up with
        // findView.
        setContentLayout(ViewUtil.createListView(getActivity(), ViewIds.inviteHomeList));
        // Paired with removeListener in onDestroy; in between, every follow change is delivered to
        // onChanged.
        FollowCache.getInstance().addListener(this);
        loadRecommendations();
    }

    /**查询系统推荐好友.*/
    private void loadRecommendations() {
        // The response is parsed as InviteFriendRecResult and passed to InviteRecCallback, which
        // holds this fragment so it can fill recHeader and userAdapter.
        request(recRequestCode, UserApi.getUserRec(), new InviteRecCallback(this, InviteFriendRecResult.class));
    }

    /**通过新浪微博邀请好友。*/
    private void inviteBySinaWeibo() {
        // The friend list opens directly only when Weibo is already authorized. Otherwise
        // authorization starts with the app's Weibo credentials, and OauthCallback receives the
        // outcome.
        if (SinaWeiboOauth.isAuthorized()) {
            InviteFriendsRelationWeiboSinaAct.start(getActivity());
        } else {
            SinaWeiboOauth.authorize(getActivity(), AppConfig.weiboAppId, AppConfig.weiboAppSecret, AppConfig.weiboRedirectUrl, BtSnsOauthActivity.class, new OauthCallback(this));
        }
    }

    public void inviteByQq() {
        String title = getActivity().getString(StringRes.inviteTitle);
        // The summary formats inviteMessage with two arguments, the app name and the title.
        // inviteByWeixin and the phone-contact SMS invite build the same text.
        String summary = getActivity().getString(StringRes.inviteMessage, getActivity().getString(StringRes.appName), title);
        String imgUrl = ImagePathUtil.getLauncherIconPath();
        // InviteQqListener shows a toast on success or error and ignores a cancel.
        QqShareUtil.shareToQq(getActivity(), AppConfig.qqAppId, "邀请好友", summary, title, imgUrl, true, new InviteQqListener(this));
    }

    /**微信邀请好友。*/
    public void inviteByWeixin() {
        String title = getActivity().getString(StringRes.inviteTitle);
        String summary = getActivity().getString(StringRes.inviteMessage, getActivity().getString(StringRes.appName), title);
        WeixinShareUtil.shareToFriends(getActivity().getApplicationContext(), AppConfig.weChatAppId, DrawableIds.shareIcon, title, "邀请好友", summary);
    }

    /**
     * Sends one follow request covering every recommended user now in the adapter. It checks the
     * network first, then drops the call while an earlier follow-all request is pending or when
     * there is no user to follow.
     */
    private void followAll() {
        if (DeviceUtil.isNetworkUnavailable()) {
            showToast(StringRes.networkUnavailable);
            return;
        }
        // The isEmpty check also guarantees the builder is non-empty below, so charAt(sb.length()
        // - 1) cannot go out of range.
        if (hasRequest(followRequestCode) || userAdapter.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userAdapter.getCount(); i++) {
            ComUserPicer user = userAdapter.getItem(i);
            sb.append(user.getUser_id()).append(',');
        }
        // Each id is appended with a comma, so users 11, 12 and 13 build "11,12,13,". Removing the
        // last character yields "11,12,13" for addAttention.
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        request(followRequestCode, PostApi.addAttention(sb.toString()), new FollowAllCallback(this, Object.class));
    }

    /**
     * Dispatches a row click by the id of the clicked child view. photo1, photo2 and photo3 open
     * the post behind photo index 0, 1 or 2, and any other view opens the user's personal page. It
     * returns early when the adapter gives no user for the position.
     */
    @Override
    public void onItemClick(int position, View v) {
        ComUserPicer user = userAdapter.getItem(position);
        if (user == null) {
            return;
        }
        if (v.getId() == ViewIds.followIcon) {// 关注
            // The new follow state is not set on the row here. It reaches the adapter when
            // FollowCache calls onChanged.
            FollowCache.getInstance().toggle(user);
            trackEvent("CLICK_INVITE_FRIENDS_REC_ITEM_FOLLOW");
        } else if (v.getId() == ViewIds.photo1) {// 图片
            PostDetailAct.start(getActivity(), user.getPhotoPostId(0));
        } else if (v.getId() == ViewIds.photo2) {
            PostDetailAct.start(getActivity(), user.getPhotoPostId(1));
        } else if (v.getId() == ViewIds.photo3) {
            PostDetailAct.start(getActivity(), user.getPhotoPostId(2));
        } else {// 进入个人页
            PersonalAct.start(getActivity(), user.getUser_id());
        }
    }

    /**
     * Only the five invite and follow-all ids react. Each runs its action first and then records
     * its click event; other view ids are ignored.
     */
    @Override
    public void onWidgetViewClick(View v) {
        if (v.getId() == ViewIds.inviteSinaWeibo) {// 新浪微博
            inviteBySinaWeibo();
            trackEvent("CLICK_INVITE_FRIENDS_SINA_WEIBO");
        } else if (v.getId() == ViewIds.invitePhoneContact) {// 通讯录
            InviteFriendsRelationPhoneContactAct.start(getActivity());
            trackEvent("CLICK_INVITE_FRIENDS_CONTACTS");
        } else if (v.getId() == ViewIds.inviteQq) {// qq
            inviteByQq();
            trackEvent("CLICK_INVITE_FRIENDS_QQ");
        } else if (v.getId() == ViewIds.inviteWeixin) {// 微信
            inviteByWeixin();
            trackEvent("CLICK_INVITE_FRIENDS_WEIXIN");
        } else if (v.getId() == ViewIds.followAll) {// 一键关注
            followAll();
            trackEvent("CLICK_INVITE_FRIENDS_ONE_KEY_FOLLOW");
        }
    }

    @Override
    public void onChanged(FollowInfo followInfo) {
        // Passes each follow change to the adapter so the row follow icons match the shared cache.
        userAdapter.updateFollowState(followInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FollowCache.getInstance().removeListener(this);
    }

}
