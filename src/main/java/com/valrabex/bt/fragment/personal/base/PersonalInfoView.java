/*
 * Builds the profile header: avatar, nickname, signature and counts of follows, fans and likes.
 * createView inflates the layout, and bindViews caches the children, sets the number font and
 * registers this view as click listener on six of them. onClick forwards every tap to the base
 * class's dispatchClick. bindUser fills all fields from a UserInfo, while showAvatar swaps only
 * the avatar.
 */
package com.valrabex.bt.fragment.personal.base;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.NumberUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;

public class PersonalInfoView extends BaseHolderView implements View.OnClickListener,
                                                                            Dimens
{
    private AsyncImageView avatarImage;
    private TextView nicknameView;
    private TextView signView;
    private TextView attentionCountView;
    private TextView fansCountView;
    protected LinearLayout followContainer;
    protected LinearLayout fansContainer;
    protected LinearLayout infoContainer;
    private TextView likeCountView;

    public PersonalInfoView(Activity activity, boolean isTextColorWhite)
    {
        // isTextColorWhite goes only to the base constructor; this class never reads it.
        super(activity, isTextColorWhite);
    }

    private void bindViews(View view)
    {
        avatarImage = (AsyncImageView) view.findViewById(ViewIds.user_avatar);
        avatarImage.setRoundEnabled(true);
        avatarImage.setFadeInEnabled(true);
        nicknameView = (TextView) view.findViewById(ViewIds.nickname);
        signView = (TextView) view.findViewById(ViewIds.user_sign);
        // The follow count lives under id follow, so the same id serves both as a count view here
        // and as PersonalFra's button.
        attentionCountView = (TextView) view.findViewById(ViewIds.follow);
        fansCountView = (TextView) view.findViewById(ViewIds.fans_count);
        likeCountView = (TextView) view.findViewById(ViewIds.like_count);
        // Only the three count views get the DIN typeface.
        likeCountView.setTypeface(FontManager.getDinTypeface());
        attentionCountView.setTypeface(FontManager.getDinTypeface());
        fansCountView.setTypeface(FontManager.getDinTypeface());
        followContainer = (LinearLayout) view.findViewById(ViewIds.follow_layout);
        fansContainer = (LinearLayout) view.findViewById(ViewIds.fans_layout);
        infoContainer = (LinearLayout) view.findViewById(ViewIds.info_layout);
        // The containers, avatar, nickname and signature all route through onClick to
        // dispatchClick; the count text views themselves get no listener.
        followContainer.setOnClickListener(this);
        fansContainer.setOnClickListener(this);
        infoContainer.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        signView.setOnClickListener(this);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        View root = activity.getLayoutInflater().inflate(LayoutIds.personal_info_header, null);
        bindViews(root);
        return root;
    }

    public void bindUser(UserInfo userInfo)
    {
        // There is no null check, so callers must pass a non-null user; BasePersonalFra's
        // isValidData filters out null before calling.
        avatarImage.loadImage(userInfo.getAvatar(), DrawableIds.defaultAvatar);
        nicknameView.setText(userInfo.getNickname());
        signView.setText(userInfo.getUser_sign());
        attentionCountView.setText(NumberUtil.formatCount(userInfo.getAttentions()));
        fansCountView.setText(NumberUtil.formatCount(userInfo.getFans()));
        likeCountView.setText(NumberUtil.formatCount(userInfo.getPost_like()));
    }

    public void showAvatar(String avatarUrl)
    {
        // Clear-on-load is turned on before loading the new URL; bindUser loads without setting
        // it.
        avatarImage.setClearOnLoad(true);
        avatarImage.loadImage(avatarUrl, DrawableIds.defaultAvatar);
    }

    @Override
    public void onClick(View v)
    {
        dispatchClick(v);
    }
}
