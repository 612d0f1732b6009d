/*
 * Comment editor for a topic, built through the base class's hooks. initData reads the topic id
 * and the optional replied-to comment. initTitleView adds the send button. initContentView wires
 * the text watcher and sets the starting counter. afterTextChanged touches sendButton, so the
 * title must already be built when the content view is set up. The request runs under a single
 * task id, which also blocks a second send and the back key while it is running. PublishCallback
 * hands the server's answer to onPublished.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AnimRes;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.topic.action.TopicActionManager;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Writes a comment on a topic, or a reply to one of its comments (capped at 140 characters, as
 * the counter shows). A comment the server takes is handed to TopicActionManager, so that the
 * open detail pages show it and count it, and the screen closes.
 */
public class TopicCommentEditAct extends BtActivity implements TextWatcher, View.OnClickListener
{
    private static final int MAX_LENGTH = 140;
    /**
     * One id is used both to run the send request and to check whether it is still running.
     */
    private final int httpTaskId = 1;

    private String topicId;
    private Comment comment;
    private SoftInputHelper inputHelper;
    EditText editText;
    private TextView countView;
    private TextView sendButton;

    public static void start(Activity activity, String topicId, boolean isWebViewType)
    {
        startWithComment(activity, topicId, isWebViewType, null);
    }

    /**
     * A null comment starts a comment on the topic itself rather than a reply.
     */
    public static void startWithComment(Activity activity, String topicId, boolean isWebViewType, Comment comment)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TopicCommentEditAct.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("isWebViewType", isWebViewType);
        intent.putExtra("comment", comment);
        activity.startActivity(intent);
        // The screen slides in while the caller holds still; the overridden finish plays the
        // reverse.
        activity.overridePendingTransition(AnimRes.slide_in, AnimRes.hold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_product_comment_edit);
    }

    @Override
    protected void initData()
    {
        inputHelper = new SoftInputHelper(this);
        // A missing topic id becomes an empty string rather than null.
        topicId = StringUtils.nullToEmpty(getIntent().getStringExtra("topicId"));
        comment = (Comment) getIntent().getSerializableExtra("comment");
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView();
        FontManager.applyRegularFont(addTitleMiddleTextView("评论"));
        sendButton = addTitleRightTextView(getString(StringRes.send), this);
    }

    @Override
    protected void initContentView()
    {
        editText = (EditText) findViewById(ViewIds.et_comment);
        // A reply hints the nickname of the comment's author.
        editText.setHint(comment == null ? "评论" : "@" + comment.getUser().getNickname());
        editText.addTextChangedListener(this);
        countView = (TextView) findViewById(ViewIds.tv_count);
        // Called once by hand so the counter and send button match the starting text, for example
        // "0/140" with send disabled.
        afterTextChanged(editText.getText());
    }

    /**
     * Send: one request at a time, and none without a network.
     */
    @Override
    public void onClick(View v)
    {
        if (isHttpTaskRunning(httpTaskId))
        {
            return;
        }
        if (DeviceUtil.isNetworkUnavailable())
        {
            ToastUtil.show(StringRes.networkUnavailable);
            return;
        }
        // The text is trimmed before it is sent. A disabled view gets no clicks, so blank text
        // never reaches this point.
        String content = ViewUtil.getTrimmedText(editText);
        // A reply names the replied comment and its author; a comment on the topic names none.
        String atUserId = comment == null ? "" : comment.getUser().getUser_id();
        String atCommentId = comment == null ? "" : comment.getId();
        // The callback keeps the sent content, so onPublished can hand the same text to
        // TopicActionManager.
        executeHttpTask(httpTaskId, TopicApi.addTopicComment(topicId, content, atUserId, atCommentId),
                new PublishCallback(this, content));
    }

    @Override
    public void onBackPressed()
    {
        // Leaving is refused while the comment is being sent.
        if (isHttpTaskRunning(httpTaskId))
        {
            showToast(StringRes.sending_wait);
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Runs on every finish, after a successful send as well as on back, so the screen always
        // slides out.
        overridePendingTransition(AnimRes.hold, AnimRes.slide_out);
    }

    void onPublished(CommentResult result, String content)
    {
        // A request that succeeds can still carry a refusal in its result flag. In that case only
        // a toast is shown, and the screen stays open with the text.
        if (!result.isResult())
        {
            showToast(StringRes.commentPublishFailed);
            return;
        }
        showToast(StringRes.commentPublishSucceeded);
        // For a reply, the replied comment's author is passed; for a comment on the topic, null is
        // passed.
        TopicActionManager.getInstance().publishComment(topicId, result.getId(), content,
                comment == null ? null : comment.getUser());
        // The keyboard is hidden before finishing so it does not stay up over the screen
        // underneath.
        inputHelper.hideSoftInput(editText);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String text = StringUtils.nullToEmpty(s.toString());
        // Text over 140 characters, such as a paste leaving 150, is cut back to 140. The delete
        // triggers this watcher again with the shortened text, and that second pass updates the
        // button and counter, so this pass returns early.
        if (text.length() > MAX_LENGTH)
        {
            s.delete(MAX_LENGTH, text.length());
            return;
        }
        // Send stays off for empty or blank text.
        sendButton.setEnabled(text.trim().length() != 0);
        // The counter uses the untrimmed length, so spaces count toward the cap.
        countView.setText(text.length() + "/" + MAX_LENGTH);
    }

    /**
     * The answer of the comment request.
     */
    static class PublishCallback extends BaseRequestCallback<CommentResult>
    {
        private final TopicCommentEditAct activity;
        private final String content;

        PublishCallback(TopicCommentEditAct activity, String content)
        {
            super(CommentResult.class);
            this.activity = activity;
            this.content = content;
        }

        @Override
        public void onTaskResult(CommentResult data)
        {
            activity.onPublished(data, content);
        }

        @Override
        public void onTaskFailed(int code, String message)
        {
            // A failed request shows the same toast as a refused comment, and the text stays for
            // another try.
            activity.showToast(StringRes.commentPublishFailed);
        }
    }
}
