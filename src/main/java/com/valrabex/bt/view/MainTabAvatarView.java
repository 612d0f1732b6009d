/*
 * A tab avatar that shows either a themed default icon or the user's avatar, chosen by setUser.
 * loggedIn then decides whether setSelected changes alpha: a logged-in avatar is at full alpha
 * when selected and half alpha otherwise, while the default icon stays fully opaque.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.nineoldandroids.view.ViewHelper;

public class MainTabAvatarView extends AsyncImageView implements Dimens {

    private boolean loggedIn;

    public MainTabAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void showFullAlpha() {
        if (ViewHelper.getAlpha(this) != 1F) {
            ViewHelper.setAlpha(this, 1F);
        }
    }

    private void showDimAlpha() {
        if (ViewHelper.getAlpha(this) != 0.5F) {
            ViewHelper.setAlpha(this, 0.5F);
        }
    }

    private void updateAlpha(boolean selected) {
        if (selected) {
            showFullAlpha();
        } else {
            showDimAlpha();
        }
    }

    public void setDefaultAvatar(Resources.Theme theme) {
        // The cast needs the parent to supply margin layout params, and getLayoutParams must be
        // non-null, so this runs only once the view has been given params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.width = DensityUtil.dpToPx(21);
        lp.height = DensityUtil.dpToPx(22);
        lp.bottomMargin = 0;
        setLayoutParams(lp);
        setScaleType(ImageView.ScaleType.FIT_XY);
        loadImage(null, ThemeHelper.resolveAttrResourceId(theme, AttrIds.tabAvatarDefault));
        showFullAlpha();
        // Clearing loggedIn makes later setSelected calls leave the alpha at full.
        loggedIn = false;
    }

    public void setUser(User user, Resources.Theme theme) {
        if (user == null || !user.isLogin()) {
            setDefaultAvatar(theme);
            loggedIn = false;
        } else {
            loadAvatar(user.getAvatar());
            loggedIn = true;
        }
    }

    public void loadAvatar(String url) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.width = DensityUtil.dpToPx(25);
        lp.height = lp.width;
        setLayoutParams(lp);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(url, DrawableIds.avatarPlaceholder);
        // loggedIn is not set here, so setSelected follows the selection only if setUser marked
        // the user logged in.
        updateAlpha(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (loggedIn) {
            updateAlpha(selected);
        }
    }
}
