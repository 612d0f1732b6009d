/*
 * Runs the message board as a paged list with an input bar laid over the bottom of the decor view.
 * Pages are requested with lastMsgId from the previous page. The first page fills the list and
 * jumps to the bottom, and later pages are inserted above the existing rows. Sending goes through
 * sendInput, publishMsg and PublishCallback. Package-private fields are shared with the listener
 * and callback classes in this package, which read and write them directly.
 */
package com.valrabex.bt.activity.message.board;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ThreadUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.message.BoardMessageAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.message.board.BoardMsg;
import com.valrabex.bt.bean.message.board.BoardMsgListResult;
import com.valrabex.bt.bean.message.board.BoardMsgPublishResult;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.user.community.MessageApi;
import com.valrabex.lib.http.CacheEntry;

import java.util.Collections;
import java.util.List;

public class MsgBoardActFra extends BtHttpFrameXlvFragment {

    private final int requestType = 1;

    MsgInputBar inputBar;
    BoardMessageAdapter adapter;
    private String lastSentContent;

    /**
     * True until the first page is handled; handleListResult then switches from filling the list
     * to prepending.
     */
    private boolean firstLoad = true;
    /**
     * Id of the first item of the last page handled, or 0 for an empty page; createRequest sends
     * it with the next request.
     */
    private int lastMsgId;

    SoftInputHelper keyboardHelper;
    private View.OnTouchListener touchListener = new KeyboardHideTouchListener(this);
    /**
     * Set by KeyboardLayoutListener and read by KeyboardHideTouchListener.
     */
    boolean keyboardVisible;
    private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
    int lastFirstVisibleItem;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

    final void sendInput() {
        // Network is checked before the text, and either failure shows a toast and sends nothing.
        if (DeviceUtil.isNetworkUnavailable()) {
            showToast(StringRes.toast_network_none);
            return;
        }
        String content = ViewUtil.getText(inputBar.getInputField());
        if (StringUtils.isEmpty((CharSequence) content)) {
            showToast("请输入内容");
            return;
        }

        publishMsg(content);
    }

    /**
     * Posted with a delay by KeyboardLayoutListener to return to the bottom after the keyboard
     * resizes the layout.
     */
    Runnable scrollToBottomTask = new ScrollToBottomRunnable(this);
    final void scrollToBottom() {
        // Header rows come first: with 1 header and 10 messages, the last message is at position
        // 10, not the footer spacer.
        int lastItem = getListView().getHeaderViewsCount() + adapter.getCount() - 1;
        getListView().setSelectionFromTop(lastItem, 0);
    }

    /**
     * Row shown after a successful publish, with the server's id, a fixed date label and the
     * author copied from the given user.
     */
    BoardMsg buildLocalMsg(int msgId, String content, User userManager) {
        BoardMsg msg = new BoardMsg();
        msg.setId(msgId);
        msg.setContent(content);
        msg.setDatestr("刚刚");

        Author user = new Author();
        user.setUser_id(userManager.getUser_id());
        user.setAvatar(userManager.getAvatar());
        user.setNickname(userManager.getNickname());
        msg.setUser(user);
        return msg;
    }

    private void publishMsg(String content) {
        request(requestType, MessageApi.publishMessage(content),
                new PublishCallback(this, BoardMsgPublishResult.class, content));
    }

    final void setLastSentContent(String lastSentContent) {
        this.lastSentContent = lastSentContent;
    }

    @Override
    public void refreshPage() {
        // Refreshing fetches the next page instead of reloading.
        loadNextPage();
    }

    public String getLastSentContent() {
        return lastSentContent;
    }

    protected void applyListResult(BoardMsgListResult result) {
        handleListResult(result);
    }

    /**
     * 验证列表数据
     */
    @Override
    protected boolean isValidData(Object data) {
        // handleListResult applies the page to the list as well as judging whether it is valid.
        return handleListResult((BoardMsgListResult) data);
    }

    @Override
    protected void onDataReceived(Object data) {
        sortMsgs((BoardMsgListResult) data);
    }

    @Override
    protected List toList(Object listResult) {
        return extractList((BoardMsgListResult) listResult);
    }

    @Override
    protected void initViews() {
        keyboardHelper = new SoftInputHelper(getActivity());
    }

    protected void sortMsgs(BoardMsgListResult result) {
        if (result == null || CollectionUtil.isEmpty(result.getList())) {
            return;
        }
        Collections.sort(result.getList(), new MsgIdComparator(this));
        ThreadUtil.sleep(500L);
    }

    @Override
    protected CacheEntry createRequest(int pageNum, int pageSize) {
        // lastMsgId is 0 before any page is handled.
        return new CacheEntry(MessageApi.getMessageList(lastMsgId, pageNum, pageSize), BoardMsgListResult.class);
    }

    @Override
    protected void initListeners() {
        // A click on the back button shows the keyboard for the input field.
        addBackButton(new InputFocusClickListener(this));
        TextView titleText = addTitleText("\u7559\u8a00\u677f");
        FontManager.applyRegularFont(titleText);
        getDecorView().setFocusable(true);
        getDecorView().setFocusableInTouchMode(true);
    }

    @Override
    protected void appendResult(Object data) {
        applyListResult((BoardMsgListResult) data);
    }

    protected boolean handleListResult(BoardMsgListResult result) {
        if (result == null) {
            return false;
        }
        BoardMsg firstMsg = CollectionUtil.getItem(result.getList(), 0);
        boolean isFirst = firstMsg != null && firstMsg.isDefault();
        // A default first item ends paging by turning pull refresh off, which
        // LoadMoreScrollListener also requires.
        if (isFirst) {
            setPullRefresh(false);
        }

        lastMsgId = firstMsg == null ? 0 : firstMsg.getId();
        boolean valid;
        if (firstLoad) {
            firstLoad = false;

            // The first page goes through base validation, and then the list jumps to its last
            // row.
            valid = super.isValidData(result);
            scrollToBottom();
        } else {
            // 载入更多后滚动到上次加载的第一条之前
            adapter.insertMessages(0, result.getList());
            adapter.notifyDataSetChanged();

            // With 1 header and 20 inserted rows, position 21 is the row that was first before the
            // insert, placed just below the header's height plus 9 dp.
            int first = getListView().getHeaderViewsCount() + CollectionUtil.size(result.getList());
            getListView().setSelectionFromTop(first, getListView().getHeaderView().getHeight() + DensityUtil.dpToPx(9.0F));

            // This branch skips base validation, so it advances the page counter itself.
            setCurrentPage(getPageNum() + 1);
            valid = true;
        }
        return valid;
    }

    protected List<?> extractList(BoardMsgListResult result) {
        return result.getList();
    }

    @Override
    protected void initData() {
        getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Later pages come from refreshPage, not from the base load-more.
        setLoadMore(false);
        onProgress(20);
        getListView().setLoadingText("正在加载");
        getListView().setOnTouchListener(touchListener);
        getListView().setOnScrollListener(scrollListener);
        getListView().addHeaderView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(9.0F)));
        // The 69 dp footer spacer leaves room for the input bar laid over the list's bottom.
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(69.0F)));

        adapter = new BoardMessageAdapter(BtApp.getUserManager().getUser().getUser_id());
        getListView().setAdapter(adapter);

        inputBar = new MsgInputBar(getActivity());
        getDecorView().addView(inputBar.getContentView(), LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.BOTTOM));
        inputBar.getSendButton().setOnClickListener(new SendClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initListView();
        refresh();
    }

    @Override
    protected void showContent() {
        super.showContent();
        // The bar is shown only with content, and both overrides need inputBar from initData.
        inputBar.show();
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
        inputBar.hide();
    }
}
