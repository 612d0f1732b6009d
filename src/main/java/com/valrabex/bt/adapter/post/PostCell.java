/*
 * Binds one of the two cards in a feed row. The constructor finds the card's views and sizes the
 * card and its square cover to the adapter's itemWidth. bind fills cover, author, text and like
 * state from a PostInfo, or hides the card for any other item. A card click reports the last bound
 * post to the adapter's listener. PostRowHolder creates two cells per row and rebinds them as rows
 * are recycled.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;

class PostCell implements View.OnClickListener {

    /**
     * Owning row, used to reach the shared adapter for itemWidth and the click listener.
     */
    final PostRowHolder row;

    private View itemView;
    private AsyncImageView cover;
    private AsyncImageView avatar;
    private TextView likes;
    private TextView nickname;
    private TextView content;

    /**
     * Last PostInfo passed to bind; a bind with any other type leaves it unchanged, and onClick
     * reports it.
     */
    private PostInfo post;

    protected PostCell(PostRowHolder row, View itemView) {
        this.row = row;
        // item
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        // The layout params are changed in place, so the card's width becomes itemWidth without a
        // new setLayoutParams call.
        params.width = row.adapter.itemWidth;

        // cover
        cover = (AsyncImageView) itemView.findViewById(ViewIds.COVER);
        avatar = (AsyncImageView) itemView.findViewById(ViewIds.AVATAR);
        params = (LinearLayout.LayoutParams) cover.getLayoutParams();
        // Width and height are both itemWidth, so the cover is square and as wide as the card.
        params.width = row.adapter.itemWidth;
        params.height = row.adapter.itemWidth;

        content = (TextView) itemView.findViewById(ViewIds.POST_CONTENT);
        likes = (TextView) itemView.findViewById(ViewIds.LIKES);
        nickname = (TextView) itemView.findViewById(ViewIds.NICKNAME);

        avatar.setRoundEnabled(true);
        avatar.setBorderEnabled(true);
        itemView.setOnClickListener(this);
    }

    protected void bind(PostBaseType type) {
        // A null item fails instanceof too, so it takes the hidden branch below.
        if (type instanceof PostInfo) {
            post = (PostInfo) type;
            if (post == null) {
                ViewUtil.invisibleView(itemView);
                cover.clearImage(true);
            } else {
                // cover
                cover.loadImage(post.getMiddle_pic_url());

                // author
                Author author = post.getAuthor();
                if (author != null) {
                    // A missing author falls back to the default avatar and an empty nickname, so
                    // a recycled card does not keep the previous post's author.
                    avatar.loadImage(author.getAvatar(), DrawableIds.defaultAvatar);
                    nickname.setText(author.getNickname());
                } else {
                    avatar.loadImage("", DrawableIds.defaultAvatar);
                    nickname.setText("");
                }

                // content
                content.setText(post.getContent());
                likes.setText(post.getLikes());
                // The left icon switches between the liked and unliked drawables according to
                // isLike.
                if (post.isLike()) {
                    ViewUtil.setLeftDrawable(likes, DrawableIds.ICON_LIKED);
                } else {
                    ViewUtil.setLeftDrawable(likes, DrawableIds.ICON_UNLIKED);
                }

                // show
                ViewUtil.showView(itemView);
            }
        } else {
            // Invisible rather than gone keeps the card's space, so a lone left card keeps its
            // width. Clearing the cover drops the old image from the recycled view.
            ViewUtil.invisibleView(itemView);
            cover.clearImage(true);
        }
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, card clicks are ignored.
        if(row.adapter.listener !=null){
            row.adapter.listener.onItemClick(v,post);
        }
    }
}
