package com.valrabex.bt.fragment.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.message.board.MsgBoardAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.community.notice.NoticeAdapter;
import com.valrabex.bt.adapter.community.notice.NoticeListener;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.message.NoticeMsg;
import com.valrabex.bt.bean.message.NoticeMsgListResult;
import com.valrabex.bt.bean.message.NoticeMsgType;
import com.valrabex.lib.http.CacheEntry;

import java.util.Collection;
import java.util.List;

/**
 * 消息通知Fragment。
 * 
 */
public class NoticeMsgListFra extends BtHttpFrameXlvFragment<NoticeMsgListResult> implements NoticeListener, NoticeMsgType {

    private NoticeAdapter adapter;
    private NoticeBoardView headerView;
    private String msgTypes;

    private boolean needCache;
    private boolean needBoardMsg;

    private final int requestCode = 301;

    public static NoticeMsgListFra newInstance(Context context, String[] msgTypes, boolean needCache, boolean needBoardMsg, int listFooterHeight) {

        Bundle bundle = new Bundle();
        bundle.putStringArray("msgTypes", msgTypes);
        bundle.putBoolean("needCache", needCache);
        bundle.putBoolean("needBoardMsg", needBoardMsg);
        bundle.putInt("listFooterHeight", listFooterHeight);
        return (NoticeMsgListFra) Fragment.instantiate(context, NoticeMsgListFra.class.getName(), bundle);
    }

    /**
     * 列表item点击。
     *
     * @param pos : 点击的pos。
     */
    @Override
    public void onItemClick(int pos) {

        NoticeMsg noticeMsg = adapter.getItem(pos);
        if (noticeMsg != null) {
            if (noticeMsg.isTopicNotice()) {
                if (noticeMsg.isTopicComment()) {
                    TopicDetailAct.startLockedToComment(getActivity(), noticeMsg.getMsg_id());
                } else {
                    TopicDetailAct.startWithTopicId(getActivity(), noticeMsg.getMsg_id());
                }
            } else if (noticeMsg.isPostNotice()) {
                PostDetailAct.start(getActivity(), noticeMsg.getMsg_id());
            } else if (noticeMsg.isProductNotice()) {
                ProductInfoAct.start(getActivity(), noticeMsg.getMsg_id());
            } else if (noticeMsg.isFollowNotice()) {
                onUserClick(pos, noticeMsg.getSingleUser());
            } else if (!StringUtils.isEmpty((CharSequence) noticeMsg.getMsg_url())) {
                onFollowClick(pos);
            }
        }
    }

    /**
     * item点击。
     *
     * @param pos    : 点击的item的pos。
     * @param author : 点击的用户。
     */
    @Override
    public void onUserClick(int pos, User author) {

        NoticeMsg noticeMsg = adapter.getItem(pos);
        if (author != null && noticeMsg != null && !noticeMsg.isOfficialNotice()) {
            PersonalAct.start(getActivity(), author.getUser_id());
        }
    }

    @Override
    protected boolean isValidData(NoticeMsgListResult noticeMsgListResult) {

        boolean isValid = super.isValidData(noticeMsgListResult);
        if (headerView != null) {
            headerView.bindNotices(noticeMsgListResult.getMessage());

            if (isValid || !CollectionUtil.isEmpty((Collection) noticeMsgListResult.getMessage())) {
                isValid = true;
            } else {
                isValid = false;
            }
            getListView().setPullLoadEnable(isValid);
        }
        return isValid;
    }

    @Override
    protected List<?> toList(NoticeMsgListResult noticeMsgListResult) {

        return noticeMsgListResult.getList();
    }

    @Override
    protected void initViews() {
        msgTypes = normalizeMsgTypes();

        needCache = getBooleanArg("needCache", false);
        needBoardMsg = getBooleanArg("needBoardMsg", false);

        adapter = new NoticeAdapter();
        adapter.setListener(this);
    }

    @Override
    protected CacheEntry createRequest(int start, int pageSize) {

        User user = BtApp.getUserManager().getUser();

        RequestParams requestParams = UserApi.getNoticeList(msgTypes, needBoardMsg, user.getUser_id(), start, pageSize);
        return new CacheEntry(requestParams, NoticeMsgListResult.class);
    }

    @Override
    protected CacheEntry readCache(Object... objects) {

        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setLoadingPadding(DrawableIds.noticePlaceholder);
        setEmptyTextResource(StringRes.noticeEmpty);

        if (needBoardMsg) {
            headerView = new NoticeBoardView(getActivity());
            getListView().addHeaderView(headerView.getContentView());
            headerView.getContainer().setOnClickListener(new BoardClickListener(NoticeMsgListFra.this));
        }

        int height = getInt2("listFooterHeight");
        if (height > 0) {
            getListView().addFooterView(ViewUtil.createSpacer(getActivity(), height));
        }
        getListView().setAdapter(adapter);
    }

    final void onBoardClick() {
        if (headerView != null) {
            headerView.hideUnreadDot();
        }

        MsgBoardAct.startForResult(getActivity(), requestCode);
        trackEvent("CLICK_MAIN_TAB_MESSAGE_BOARD");
    }

    @Override
    public void onFollowClick(int pos) {

        NoticeMsg noticeMsg = adapter.getItem(pos);
        if (noticeMsg == null) {
            return;
        }
        if (StringUtils.isEmpty((CharSequence) noticeMsg.getMsg_url())) {

            if ("12".equals(noticeMsg.getType_id()) || "16".equals(noticeMsg.getType_id()) || "17".equals(noticeMsg.getType_id())) {
                BrowserActivity.startActivity(getActivity(), BtApp.getBackupDomainManager().getPointStoreUrl());
            } else if ("13".equals(noticeMsg.getType_id())) {
                TopicDetailAct.startWithTopicId(getActivity(), noticeMsg.getMsg_id());
            }

        } else {
            BrowserActivity.startActivity(getActivity(), noticeMsg.getMsg_url(), "消息");
        }
    }

    /**
     * @return 提交的msgTypes。
     */
    private String normalizeMsgTypes() {

        String joinedTypes = StringUtils.join(getStringArrayArg("msgTypes"), ',');

        if ("4".equals(joinedTypes) || "3".equals(joinedTypes) || "14".equals(joinedTypes) || "10".equals(joinedTypes) || "11".equals(joinedTypes)) {
            joinedTypes = "4,3,14,10,11";

        } else if ("8".equals(joinedTypes) || "17".equals(joinedTypes) || "9".equals(joinedTypes)) {
            joinedTypes = "8,17,9";
        }
        return joinedTypes;
    }

    public void refreshIfNeeded() {

        if (adapter == null) {
            return;
        }

        if (!isTaskRunning() && !isRefreshing()) {

            if (adapter.isEmpty()) {
                load();
            } else {
                super.scrollToTop();
            }
        }
    }

    private void loadOrRefresh() {

        if (needCache) {
            loadCached();
        } else {
            refresh();
        }
    }

    /**
     * @param requestCode   : 请求Code。
     * @param resultCode    : 返回结果吗。
     * @param data          : 数据。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            showBoardContent(data);
        }
    }

    /**
     * @param data
     */
    private void showBoardContent(Intent data) {
        if (data == null || headerView == null) {
            return;
        }
        String boardContent = data.getStringExtra(MsgBoardAct.lastSendMsgKey);
        headerView.showContent(boardContent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initListView();
        loadOrRefresh();
    }
}
