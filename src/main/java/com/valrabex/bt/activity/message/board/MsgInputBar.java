/*
 * Builds the bottom input bar from the view_msg_board_input layout. It holds an EditText for the
 * message and a LoadingView whose message text serves as the send button; showProgress and
 * hideProgress swap that text for a progress state.
 */
package com.valrabex.bt.activity.message.board;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.popup.LoadingView;

public class MsgInputBar extends BaseHolderView {

    public MsgInputBar(Activity at) {
        super(at);
    }

    private EditText inputField;
    private LoadingView sendBar;

    private void setupSendBar(LinearLayout layout) {
        sendBar = new LoadingView(getActivity());
        sendBar.getContentView().setPadding(DensityUtil.dpToPx(15.0F), 0, DensityUtil.dpToPx(15.0F), 0);
        sendBar.getMessageText().setText("留言");
        sendBar.getMessageText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sendBar.showMessage();
        LinearLayout.LayoutParams params = LayoutParamsUtil.linearWrapParams();
        // Weight 0 and bottom gravity keep the send bar at its wrapped size, aligned with the
        // bottom of the row.
        params.weight = 0f;
        params.gravity = Gravity.BOTTOM;
        layout.addView(sendBar.getContentView(), params);
    }

    @Override
    protected View createView(Activity at, Object... args) {
        LinearLayout layout = (LinearLayout) at.getLayoutInflater().inflate(LayoutIds.view_msg_board_input, null);
        // A clickable root consumes taps on the bar, so they do not reach views beneath it.
        layout.setClickable(true);

        inputField = (EditText) layout.findViewById(ViewIds.etInput);

        setupSendBar(layout);
        return layout;
    }

    public EditText getInputField() {
        return inputField;
    }

    public TextView getSendButton() {
        // Click listeners set here go on the text inside the LoadingView, not on the whole bar.
        return sendBar.getMessageText();
    }

    public void showProgress() {
        sendBar.showProgress();
    }

    public void hideProgress() {
        sendBar.showMessage();
    }
}
