/*
 * A frame button that stacks a small progress bar and a white label in its centre and switches
 * between them with setState. initViews builds both children and applies state 1, so a new button
 * starts clickable with the label showing.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;

public class FlowButton extends FrameLayout {

    private Context context;

    /**进度条*/
    private ProgressBar progressBar;

    /**签到按钮文字*/
    private BantangFontText textView;

    public FlowButton(Context context) {
        super(context);
        initViews(context);
    }

    public FlowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FlowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 根据状态切换是否可点击，以及进度条和文字的显示
     * */
    public void setState(int state){
        // States 1, 2 and 4 give a clickable button showing the label; 3 shows the progress bar,
        // hides the label and blocks clicks; 5 keeps the label but blocks clicks; any other value
        // changes nothing.
        switch (state){
            case 1:
                setClickable(true);
                ViewUtil.goneView(progressBar);
                ViewUtil.showView((View) textView);
                break;
            case 2:
                setClickable(true);
                ViewUtil.goneView(progressBar);
                ViewUtil.showView((View) textView);
                break;
            case 3:
                setClickable(false);
                ViewUtil.showView(progressBar);
                ViewUtil.goneView((View) textView);
                break;
            case 4:
                setClickable(true);
                ViewUtil.goneView(progressBar);
                ViewUtil.showView((View) textView);
                break;
            case 5:
                setClickable(false);
                ViewUtil.goneView(progressBar);
                ViewUtil.showView((View) textView);
                break;
        }
    }

    public void initViews(Context context){
        this.context = context;
        progressBar = new ProgressBar(context);
        textView = new BantangFontText(context);

        /*布局参数*/
        LayoutParams params = new LayoutParams(DensityUtil.dpToPx(15), DensityUtil.dpToPx(15));
        // The progress bar is fixed at 15 dp square and the label wraps its text; both use centre
        // gravity, so whichever is visible sits in the middle of the frame.
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER;
        textView.setLayoutParams(params1);
        /*签到按钮*/
        textView.setText("签到");
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        /*将组件 加入布局*/
        addView(progressBar);
        // The label is added after the progress bar, so it draws above it when both are visible.
        addView(textView);

        setState(1);
    }
}
