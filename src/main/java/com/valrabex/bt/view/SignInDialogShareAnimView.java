/*
 * Dims its background and brings in two icons with a one-shot animation. setIconTop places both
 * icons and fixes the start and end top values the move animators use, so play relies on it having
 * run. play fades the background in, slides the left icon's top margin, and posts MoveRunnable to
 * start the right icon's animator 60 ms later. The listeners reach into the package-visible
 * background and icon fields.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * description：
 * <p>
 * 分享视图控件
 */
public class SignInDialogShareAnimView extends FrameLayout   {

    Drawable    background;

    ImageView   leftIcon;
    ImageView   rightIcon;

    /**大小*/
    private final int iconSize = DensityUtil.dpToPx(54);

    /**延迟时间线程*/
    private Runnable delayedMoveTask = new MoveRunnable(this);

    /**图标顶端偏移位置*/
    private int     iconTop;
    private int     iconTopEnd;

    private ValueAnimator   leftMoveAnimator;
    private ValueAnimator   rightMoveAnimator;
    private ValueAnimator   fadeAnimator;

    /**是否已开始播放动效*/
    private boolean animating;

    public SignInDialogShareAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private ValueAnimator createAnimator(int start, int end) {
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(start, end);
        // Overshoot makes the value pass the end before settling back, so icons bounce slightly
        // past iconTopEnd.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(400);
        return animator;
    }

    private void initViews(){
        background = new ColorDrawable(0xB2000000);
        // ColorDrawable scales the colour's own alpha by this value, so alpha 0 hides the dim and
        // 0xFF restores the colour's base alpha rather than full opacity.
        background.setAlpha(0);
        ViewUtil.setBackgroundCompat(this, background);

        /*Left Icon*/
        leftIcon = new ImageView(getContext());
        leftIcon.setId(ViewIds.layout_sign_in_share_anim_view_sign_in_share);
        leftIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        leftIcon.setImageResource(DrawableIds.shareLeftIcon);
        // Both icons start at the frame's top-left until setIconTop gives them margins.
        addView(leftIcon, LayoutParamsUtil.frameParams(iconSize, iconSize));

        rightIcon = new ImageView(getContext());
        rightIcon.setId(ViewIds.layout_sign_in_share_anim_view_cancel_share);
        rightIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        rightIcon.setImageResource(DrawableIds.shareRightIcon);
        addView(rightIcon, LayoutParamsUtil.frameParams(iconSize, iconSize));

        requestLayout();
    }

    private void startFadeIn(){
        // A previous animator that is still running is cancelled before a new one replaces it, so
        // two never drive the same value at once.
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
        fadeAnimator = new ValueAnimator();
        fadeAnimator.setIntValues(0, 0xFF);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.setDuration(300);
        fadeAnimator.addUpdateListener(new AlphaUpdateListener(this));
        fadeAnimator.start();
    }

    private void startLeftMove(){
        if (leftMoveAnimator != null && leftMoveAnimator.isRunning()) {
            leftMoveAnimator.cancel();
        }
        leftMoveAnimator = createAnimator(iconTop, iconTopEnd);
        leftMoveAnimator.addUpdateListener(new TopMarginUpdateListener(this));
        leftMoveAnimator.start();
    }

    /**
     * Package-private and called by MoveRunnable; its animator feeds
     * SignInShareAnimUpdateListener.
     */
    final void startRightMove(){
        if (rightMoveAnimator != null && rightMoveAnimator.isRunning()) {
            rightMoveAnimator.cancel();
        }
        rightMoveAnimator = createAnimator(iconTop, iconTopEnd);
        rightMoveAnimator.addUpdateListener(new SignInShareAnimUpdateListener(this));
        rightMoveAnimator.start();
    }

    /**播放动效，只执行一次*/
    public void play(){
        if(!animating){
            startFadeIn();
            startLeftMove();
            // Removing any pending task first keeps at most one delayed move queued.
            removeCallbacks(delayedMoveTask);
            postDelayed(delayedMoveTask, 60);
            // animating is never reset, so play does nothing after the first call on this
            // instance.
            animating = true;
        }
    }

    public void setIconTop(int top) {
        this.iconTop = top;
        // Example with an icon size of 54 px and top 600: the end top is 300 - 27 = 273, the left
        // icon spans x 219 to 273 and the right 327 to 381, a one-icon gap centred on top / 2.
        this.iconTopEnd = top / 2 - iconSize / 2;

        LayoutParams leftParams = (LayoutParams) leftIcon.getLayoutParams();
        // Margins are changed in place without requestLayout, so they take effect on the next
        // layout pass.
        leftParams.topMargin = this.iconTop;
        leftParams.leftMargin = top / 2 - (iconSize + iconSize / 2);//   就是要保留一个icon的大小和半个icon的大小

        LayoutParams rightParams = (LayoutParams) rightIcon.getLayoutParams();
        rightParams.topMargin = this.iconTop;
        rightParams.leftMargin = top / 2 + iconSize / 2;
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

}
