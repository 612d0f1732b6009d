/*
 * Supplies the edit view for the WeiboShareActivity base screen: a right-aligned send button on
 * top and, below it, an editor filled with the content to share. The base class reads the edited
 * text back through getEditedText. The send button's click calls the base class's send.
 */
package com.valrabex.bt.activity.sns;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.valrabex.lib.zsns.activity.WeiboShareActivity;

/**
 * 分享到微博的编辑界面: the text to post, editable, and a send button.
 */
public class BtSnsEditActivity extends WeiboShareActivity implements View.OnClickListener {

    private EditText contentEdit;

    @Override
    protected void onCreateEditView(String content, String image) {
        // 12dp is converted to pixels once and used both for the layout's padding and for the send
        // button's padding.
        int padding = DensityUtil.dpToPx(12);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView sendButton = new TextView(this);
        sendButton.setText("发送");
        sendButton.setGravity(Gravity.RIGHT);
        sendButton.setPadding(padding, padding, padding, padding);
        sendButton.setOnClickListener(this);
        layout.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        contentEdit = new EditText(this);
        contentEdit.setGravity(Gravity.TOP);
        contentEdit.setText(content);
        // A height of 0 with a weight of 1 lets the editor take all the height left under the send
        // button.
        layout.addView(contentEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    @Override
    protected String getEditedText() {
        return contentEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
        send();
    }
}
