/*
 * Binds a picture block in the article editor. The image is sized to the screen width less 38dp,
 * and its height follows the picture's scale. A caption EditText writes its text back into the
 * picture's image_desc on every change. Gaining caption focus makes this block the adapter's
 * focused position, and Enter hands focus to the next block. Losing focus hides an empty caption
 * bar and saves the caret offset in the adapter.
 */
package com.valrabex.bt.adapter.article;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.config.Dimens;

/**
 * 文章配图holder
 *
 */
public final class PictureHolder extends BaseArticleViewHolder
        implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, Dimens {

    private AsyncImageView pictureImage;
    private View actionButton;
    private int imageWidth;
    private EditText captionEdit;
    private View editArea;
    private View captionBar;
    private View container;
    private ImageView clearIcon;
    private ArticleContentAdapter adapter;

    public PictureHolder(View convertView, ArticleContentAdapter adapter) {
        super(convertView);
        this.adapter = adapter;
    }

    private void applyImage(ArticleContentPicture picture) {
        float scale = 1.0f;
        // The picture's own scale is used only when both stored dimensions are positive; otherwise
        // a square frame (scale 1) with centre crop is used.
        if (picture.getImage_height() > 0 && picture.getImage_width() > 0) {
            scale = picture.getScale();
            pictureImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Example: width 1042 at scale 0.75 gives 781.5, truncated to 781.
        int homeImageHeight = (int) (scale * imageWidth);
        // The image and its container are kept the same height, and the layout params are touched
        // only when the height actually changes.
        if (pictureImage.getLayoutParams().height != homeImageHeight) {
            pictureImage.getLayoutParams().height = homeImageHeight;
            container.getLayoutParams().height = homeImageHeight;
        }
        pictureImage.loadImage(picture.getLocalImagePath());
    }

    private void updateCaption(ArticleContentPicture picture){
        if (StringUtils.isEmpty(picture.getImage_desc())) {
            ViewUtil.goneView(captionBar);
        } else {
            ViewUtil.showView(captionBar);
        }
        // setText also fires this holder's afterTextChanged, which sets the clear icon and writes
        // the same text back into the item.
        captionEdit.setText(picture.getImage_desc());
    }

    private void syncFocus(){
        // After any rebind, only the holder at the adapter's focused position holds caption focus,
        // so the focus survives row recycling.
        if (position == adapter.getFocusedPosition()) {
            captionEdit.requestFocus();
        } else {
            captionEdit.clearFocus();
        }
    }

    @Override
    public void bind() {
        ArticleContentPicture picture = (ArticleContentPicture) adapter.getItem(position);
        applyImage(picture);
        updateCaption(picture);
        syncFocus();
    }

    @Override
    public void initViews(View convertView) {
        container = convertView.findViewById(ViewIds.contentLayout);
        // Computed once per holder; applyImage multiplies the picture scale by this width.
        imageWidth = screenWidth - DensityUtil.dpToPx(38.0F);
        pictureImage = (AsyncImageView) convertView.findViewById(ViewIds.pictureImage);
        pictureImage.getLayoutParams().width = imageWidth;
        actionButton = convertView.findViewById(ViewIds.actionButton);
        actionButton.setOnClickListener(this);
        editArea = convertView.findViewById(ViewIds.descEditButton);
        editArea.setOnClickListener(this);
        captionBar = convertView.findViewById(ViewIds.descLayout);
        captionEdit = (EditText) convertView.findViewById(ViewIds.descEdit);
        captionEdit.addTextChangedListener(this);
        captionEdit.setOnClickListener(this);
        captionEdit.setOnKeyListener(this);
        captionEdit.setOnFocusChangeListener(this);
        clearIcon = (ImageView) convertView.findViewById(ViewIds.descIndicatorImage);
    }

    @Override
    public void onClick(View v) {
        // The edit button opens the caption bar, focuses it and shows the soft keyboard; this
        // assumes the context is an Activity.
        if (v == editArea) {
            ViewUtil.showView(captionBar);
            captionEdit.requestFocus();

            SoftInputHelper softInputHelper = new SoftInputHelper((Activity) captionEdit.getContext());
            softInputHelper.showSoftInput(captionEdit);

        } else {
            // Clicks on the action button and the caption field itself go to the adapter together
            // with this block's position.
            adapter.bindItemView(position, v);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(s)) {
            // Resource 0 clears the icon while the caption is empty.
            clearIcon.setImageResource(0);
        } else {
            clearIcon.setImageResource(DrawableIds.descIndicator);
        }
        ArticleContentType type = (ArticleContentType) adapter.getItem(position);
        // The type check covers a position that no longer holds a picture after the list changed.
        if (type != null && type instanceof ArticleContentPicture) {
            ArticleContentPicture pic = (ArticleContentPicture) type;
            pic.setImage_desc(captionEdit.getText().toString());
        }
    }

    /**
     * Applies the same visibility rule as updateCaption, but leaves the caption text alone.
     */
    public void updateCaptionVisibility() {
        ArticleContentType type = (ArticleContentType) adapter.getItem(position);
        if (type instanceof ArticleContentPicture) {
            ArticleContentPicture pic = (ArticleContentPicture) type;
            if (StringUtils.isEmpty(pic.getImage_desc())) {
                ViewUtil.goneView(captionBar);
            } else {
                ViewUtil.showView(captionBar);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (DebugLog.isEnabled()) {
            DebugLog.debug("edit text has focus : " + hasFocus + " start selection : " + captionEdit.getSelectionStart());
        }

        if (hasFocus) {
            adapter.setFocusedPosition(position);
            adapter.bindItemView(position, v);

            if (!StringUtils.isEmpty(captionEdit.getText())) {
                // Moves the caret to the end of the existing caption.
                int location = captionEdit.getText().length();
                captionEdit.setSelection(location);
            }

            // Invisible rather than gone, so the edit button keeps its space while the caption is
            // edited.
            ViewUtil.invisibleView(editArea);
            ViewUtil.showView(captionBar);
        } else {
            ViewUtil.showView(editArea);
            updateCaptionVisibility();

            if (adapter.getItem(position) instanceof ArticleContentText) {
                ViewUtil.goneView(captionBar);
            }
            // A caret at 0 is not saved, so the adapter keeps the previous non-zero offset.
            if (captionEdit.getSelectionStart() != 0) {
                adapter.setCursorPosition(captionEdit.getSelectionStart());
            }
        }
    }

    /**
     * 回车时把焦点移到下一项
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (v == captionEdit) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Focus passes to the block after this picture, and the listener is told
                        // with the flag true.
                        int nextFocus = position + 1;
                        adapter.setFocusedPosition(nextFocus);
                        adapter.notifyItemChanged(nextFocus + 1);
                        adapter.notifyItemFocus(nextFocus, true);
                    }
                    // Both key-down and key-up of Enter are consumed, so the caption never
                    // receives a newline.
                    handled = true;
                    break;
                default:
                    break;
            }
        }
        return handled;
    }
}
