/*
 * Binds one author row: a round avatar, a nickname, a badge and a check toggle. In picker mode the
 * toggle edits the Author's check flag through AuthorCheckListener. When not in picker mode the
 * toggle is hidden and a tap on the row goes to the adapter. The badge shows the checked mark
 * first, then the official mark, and otherwise nothing.
 */
package com.valrabex.bt.adapter.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;

final class AuthorViewHolder extends ExViewHolderBase implements View.OnClickListener
{
    private ImageView checkMark;
    private AsyncImageView avatar;
    private TextView nickname;
    private ToggleButton checkBox;
    final AuthorAdapter adapter;

    AuthorViewHolder(AuthorAdapter fragment)
    {
        super();
        this.adapter = fragment;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_author;
    }

    @Override
    public void initConvertView(View rootView)
    {
        avatar = (AsyncImageView) rootView.findViewById(ViewIds.aiv_avatar);
        avatar.setMemoryCacheEnabled(true);
        avatar.setRoundEnabled(true);
        checkMark = (ImageView) rootView.findViewById(ViewIds.iv_badge);
        nickname = (TextView) rootView.findViewById(ViewIds.tv_title);
        checkBox = (ToggleButton) rootView.findViewById(ViewIds.tb_check);
        checkBox.setOnCheckedChangeListener(new AuthorCheckListener(this));
        // The picker flag is read only when the view is created. Rows built in picker mode never
        // get a row click listener.
        if (!adapter.picker)
        {
            checkBox.setVisibility(View.GONE);
            rootView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v)
    {
        adapter.onItemViewClick(position, v);
    }

    @Override
    public void invalidateConvertView()
    {
        Author item = adapter.getItem(position);
        // The listener is taken off while the stored state is applied, so binding does not start
        // AuthorCheckListener. That listener would write the item back and call
        // notifyDataSetChanged from inside a bind.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        checkBox.setOnCheckedChangeListener(new AuthorCheckListener(this));
        avatar.loadImage(item.getAvatar(), DrawableIds.defaultAvatar);
        // Checked comes before official: an official author who is checked shows the checked
        // badge. The last branch clears the badge left over from a reused row.
        if (item.isCheck())
            checkMark.setImageResource(DrawableIds.ic_author_checked);
        else if ("1".equals(item.getIs_official()))
            checkMark.setImageResource(DrawableIds.ic_author_official);
        else
            checkMark.setImageDrawable(null);
        nickname.setText(item.getNickname());
    }
}
