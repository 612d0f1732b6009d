/*
 * Fills one of the two post cells in a SearchPostRow and reports taps on it. The constructor sizes
 * the cell and its square cover to the adapter's itemWidth and finds the text and avatar views.
 * bind shows the given post or hides the cell. onClick hands the last bound post to the adapter's
 * listener.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.search.SearchPost;
import com.valrabex.bt.bean.search.User;

/**
 * 描述: 搜索图片列表的 Item Holder
 *
 */
class SearchPostHolder implements View.OnClickListener {

    final SearchPostRow row ;
    private SearchPost post;

    private View itemView;
    private AsyncImageView icon;
    private AsyncImageView avatar;
    private TextView content;
    private TextView likes;
    private TextView nickname;

    protected SearchPostHolder(SearchPostRow row, View view) {
        this.row = row;
        this.itemView = view;
        itemView.setOnClickListener(this);
        // The cell and its cover image both take itemWidth, so the image is a square exactly as
        // wide as the cell.
        LinearLayout.LayoutParams itemViewLp = (LinearLayout.LayoutParams)view.getLayoutParams();
        itemViewLp.width = this.row.adapter.itemWidth;
        icon = (AsyncImageView)view.findViewById(ViewIds.coverImage);
        avatar = (AsyncImageView)view.findViewById(ViewIds.avatarImage);
        LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams)icon.getLayoutParams();
        iconLp.width = this.row.adapter.itemWidth ;
        iconLp.height = this.row.adapter.itemWidth;
        content = (TextView)view.findViewById(ViewIds.contentText);
        likes = (TextView)view.findViewById(ViewIds.likesText);
        nickname = (TextView)view.findViewById(ViewIds.authorText);
        avatar.setRoundEnabled(true);
        avatar.setFadeInEnabled(true);
        view.setOnClickListener(this);
    }

    protected void bind(SearchPost post) {
        this.post = post;
        // A null post hides the cell and clears its cover image rather than leaving stale content
        // visible.
        if (this.post == null) {
            ViewUtil.invisibleView(itemView);
            icon.clearImage(true);
        } else {
            icon.loadImage(this.post.getMiddle_pic_url());
            User user = this.post.getUser();
            // A post without a user still resets the avatar and nickname, so a reused cell shows
            // the default avatar and no name instead of the previous author.
            if(user != null){
                avatar.loadImage(user.getAvatar(), DrawableIds.defaultAvatar);
                nickname.setText(user.getNickname());
            }else{
                avatar.loadImage("", DrawableIds.defaultAvatar);
                nickname.setText("");
            }
            content.setText(this.post.getContent());
            likes.setText(this.post.getLikes());
            ViewUtil.showView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped until setListener has given the adapter a listener.
        if(row.adapter.listener != null){
            row.adapter.listener.onItemClick(v,post);
        }
    }
}
