/*
 * Shows a plain multi-line text box as the whole page and a send button in the title bar; tapping
 * send posts the trimmed text for the post id given at start, and PostCommentCallback hands the
 * server's Comment back to onCommentAdded, which caches it and closes the page.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.cache.follow.CommentCache;

/**
 * 评论: writes a comment on a post; once the server has it, the post lists show it and the page
 * closes with RESULT_OK.
 */
public class PostCommentAct extends BtActivity implements View.OnClickListener
{
    /**
     * Task id of the send request, checked so taps during a running send are ignored.
     */
    private static final int SEND_REQUEST = 1;

    EditText contentView;

    /**
     * The caller sees RESULT_OK under requestCode only when the comment was accepted; leaving by
     * back gives the default result.
     */
    public static void startReply(Activity activity, String postId, int requestCode)
    {
        Intent intent = new Intent(activity, PostCommentAct.class);
        intent.putExtra("postId", postId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitleView()
    {
        addTitleMiddleTextViewWithBack("评论");
        addTitleRightTextView("发送", this);
    }

    private void createContentView()
    {
        contentView = new EditText(this);
        contentView.setGravity(Gravity.TOP);
        contentView.setHint("写下你的评论");
        contentView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentView.setMinLines(4);
        int padding = DensityUtil.dpToPx(12);
        contentView.setPadding(padding, padding, padding, padding);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v)
    {
        // Trimmed, so text of only spaces or line breaks counts as empty and is never sent.
        String content = contentView.getText().toString().trim();
        if (StringUtils.isEmpty(content))
        {
            showToast("评论内容不能为空");
            return;
        }
        // A second tap while the first send is still in flight does nothing, so one comment is not
        // posted twice.
        if (!isHttpTaskRunning(SEND_REQUEST))
        {
            executeHttpTask(SEND_REQUEST, PostApi.addPostComment(getIntent().getStringExtra("postId"), content, "", ""), new PostCommentCallback(this));
        }
    }

    /**
     * The server's comment goes to the lists of the post.
     */
    void onCommentAdded(Comment comment)
    {
        comment.setLocalTargetId(getIntent().getStringExtra("postId"));
        CommentCache.getInstance().addComment(comment);
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        createContentView();
    }
}
