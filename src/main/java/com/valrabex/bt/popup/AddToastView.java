/*
 * Builds and drives a small toast-style bar: a 28dp cover image next to a one-line message that
 * ends in a right arrow. createView assembles the layout, fills the coverImage and messageText
 * fields and registers the slide-and-fade show and hide animations with the base holder; the bar
 * starts gone. show(imageUrl, keyword) relies on those fields being filled. It loads the image,
 * writes the styled message, shows the bar and reposts dismissTask on messageText, so the bar
 * hides 1.5 seconds after the latest call. showAdded is show with a fixed keyword.
 */
package com.valrabex.bt.popup;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.SpanUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.BantangFontText;

public class AddToastView extends BaseHolderView implements Dimens {
    private AsyncImageView coverImage;
    private TextView messageText;

    public AddToastView(Activity activity) {
        super(activity);
    }

    /**
     * Builds the message from two 13-size spans: a fixed prefix in the toast_text colour, then the
     * keyword as " [ keyword ] " in the colour that the theme attribute toastHighlightColor
     * resolves to. For keyword "X" the text is the prefix followed by " [ X ] ".
     */
    private CharSequence buildMessage(String action) {
        int textAttr = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.toastHighlightColor);

        SpannableStringBuilder sb = new SpannableStringBuilder();

        sb.append(SpanUtil.createSpan("成功添加至", 13, getActivity().getResources().getColor(ColorIds.toast_text), false));
        sb.append(SpanUtil.createSpan(" [ " + action + " ] ", 13, getActivity().getResources().getColor(textAttr), false));

        return sb;
    }

    private View createImage() {
        coverImage = new AsyncImageView(getActivity());
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return coverImage;
    }

    /**
     * Single line with END ellipsis, so a long keyword is cut with an ellipsis rather than
     * wrapping. The 10dp left padding separates the text from the image, and the right arrow sits
     * 10dp past the text.
     */
    private View createText() {
        messageText = new BantangFontText(getActivity());
        messageText.setPadding(DensityUtil.dpToPx(10), 0, 0, 0);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        messageText.setSingleLine();
        messageText.setGravity(Gravity.CENTER_VERTICAL);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_right, 0);
        messageText.setCompoundDrawablePadding(DensityUtil.dpToPx(10));

        return messageText;
    }

    /**
     * Slides up from one full own height below its resting place while fading in, over 500 ms.
     * AnimationSet(true) makes both parts share the set's overshoot interpolator, and fillAfter
     * keeps the end state once the animation finishes.
     */
    private Animation createInAnimation() {
        TranslateAnimation inTransAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation inAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        AnimationSet inAnim = new AnimationSet(true);
        inAnim.addAnimation(inAlphaAnimation);
        inAnim.addAnimation(inTransAnimation);
        inAnim.setDuration(500);
        inAnim.setInterpolator(new OvershootInterpolator(1.0f));
        inAnim.setFillAfter(true);

        return inAnim;
    }

    /**
     * Mirror of the show animation: slides down by one own height while fading to 0 over 500 ms.
     * fillAfter leaves the bar transparent and offset after it ends.
     */
    private Animation createOutAnimation() {
        TranslateAnimation outSlideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        AlphaAnimation outAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        AnimationSet outAnim = new AnimationSet(true);
        outAnim.addAnimation(outAlphaAnimation);
        outAnim.addAnimation(outSlideAnimation);
        outAnim.setInterpolator(new OvershootInterpolator(1.0f));
        outAnim.setDuration(500);
        outAnim.setFillAfter(true);

        return outAnim;
    }

    @Override
    protected View createView(Activity activity, Object... objects) {
        LinearLayout addToastView = new LinearLayout(activity);
        addToastView.setOrientation(LinearLayout.HORIZONTAL);
        addToastView.setGravity(Gravity.CENTER_VERTICAL);
        addToastView.setBackgroundResource(ThemeHelper.resolveAttrResourceId(activity.getTheme(), AttrIds.toastBackground));

        int padding = DensityUtil.dpToPx(10);
        addToastView.setPadding(padding, padding, padding, padding);
        // Starts gone. show() makes it visible and runs the show animation.
        addToastView.setVisibility(View.GONE);
        addToastView.addView(createImage(), LayoutParamsUtil.linearParamsWithGravity(DensityUtil.dpToPx(28), DensityUtil.dpToPx(28), 0));

        // The gravity is set on params after the helper call, so the text is vertically centred in
        // the row beside the fixed-size image.
        LinearLayout.LayoutParams params = LayoutParamsUtil.linearParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;

        addToastView.addView(createText(), params);
        setShowAnimation(createInAnimation());
        setHideAnimation(createOutAnimation());

        return addToastView;
    }

    public void showAdded(String imageUrl) {
        show(imageUrl, "我的喜欢");
    }

    /**
     * Removing any pending dismissTask before posting restarts the 1500 ms timer. For example,
     * calls at 0 ms and 1000 ms hide the bar at about 2500 ms, not 1500 ms.
     */
    public void show(String imageUrl, String keyword) {
        coverImage.loadImage(imageUrl, ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.imagePlaceholder));
        messageText.setText(buildMessage(keyword));
        show();

        messageText.removeCallbacks(dismissTask);
        messageText.postDelayed(dismissTask, 1500);
    }

    /**
     * A single runnable per instance, so removeCallbacks in show can find and drop the earlier
     * post.
     */
    private Runnable dismissTask = new DismissRunnable(this);
}
