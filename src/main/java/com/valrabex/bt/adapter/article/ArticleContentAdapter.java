/*
 * Backs the article editor list, where each row is an ArticleContentType block and its
 * getArticleContentType value picks one of five holder layouts. Holders write the focused block's
 * position back into this adapter. The insert methods read that position to decide where new
 * blocks go, then move focus onto the new block. Every insert or remove ends by calling
 * refreshParent, which reaches the Refresher, and notifyItemFocus, which reaches the
 * FocusListener; both are optional and skipped when unset.
 */
package com.valrabex.bt.adapter.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.view.recycle.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleContentAdapter extends BaseListAdapter<ArticleContentType, RecyclerView.ViewHolder> {

    /**
     * 当前聚焦的item position
     */
    private int focusedPosition = -1;
    /**
     * 上一次输入框的光标位置
     */
    private int lastCount;

    /**
     * Optional; when null, refreshParent does nothing.
     */
    private Refresher refresher;
    /**
     * Optional; when null, notifyItemFocus does nothing.
     */
    private FocusListener focusListener;

    public ArticleContentAdapter(Context context) {
        super(context);
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    /**
     * 根据viewtype创建holder
     */
    public BaseArticleViewHolder createHolder(ViewGroup group, int viewType) {
        View view = null;
        BaseArticleViewHolder holder = null;
        // The cases match getItemViewType: 1 picture, 2 text, 3 link, 4 selectable, 5 product; any
        // other view type leaves holder null.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(LayoutIds.itemArticlePicture, group, false);
                holder = new PictureHolder(view, this);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(LayoutIds.itemArticleText, group, false);
                holder = new ArticleTextViewHolder(view, this);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(LayoutIds.itemArticleLink, group, false);
                holder = new TextLinkHolder(view, this);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(LayoutIds.itemArticleSelectable, group, false);
                holder = new SelectableHolder(view, this);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(LayoutIds.itemArticleProduct, group, false);
                holder = new ProductLinkHolder(view, this);
                break;
        }
        return holder;
    }

    /**
     * 删除item,若下一项是空文本则一并删除
     */
    public void removeItem2(int currentPosition) {
        // Out-of-range positions are ignored silently.
        if (CollectionUtil.isIndexValid(getItems(), currentPosition)) {
            ArticleContentType type = (ArticleContentType) getItem(currentPosition);
            ArticleContentType nextType = (ArticleContentType) getItem(currentPosition + 1);
            int contentType = type.getArticleContentType();
            boolean isDeleteNext = false;
            // Text blocks (2) and selectable blocks (4) never take the following empty text with
            // them; every other block removes an empty text right after it.
            if (type != null && contentType != 4
                    && contentType != 2) {
                if (nextType != null && nextType instanceof ArticleContentText) {
                    ArticleContentText textType = (ArticleContentText) nextType;
                    if (StringUtils.isEmpty(textType.getText_content())) {
                        isDeleteNext = true;
                        // The later index is removed first so that currentPosition still points at
                        // the block being deleted.
                        removeItem(currentPosition + 1);
                    }
                }
            }

            // With one row gone, the range rebind refreshes each holder's stored position; e.g.
            // size 5, remove 2 leaves 4 rows and rebinds rows 2 and 3.
            if (!isDeleteNext) {
                removeItem(currentPosition);
                notifyItemRemoved(currentPosition);
                notifyItemRangeChanged(currentPosition, getSize() - currentPosition);
            } else {
                // Two rows vanished, so the whole list is rebound instead of issuing per-item
                // notices.
                removeItem(currentPosition);
                notifyDataSetChanged();
            }
            refreshParent();
            // Focus is reported on the block before the removed one, flagged false.
            notifyItemFocus(currentPosition - 1, false);
        }
    }

    public void notifyItemFocus(int position, boolean focused) {
        if (focusListener != null) {
            focusListener.onItemFocused(position, focused);
        }
    }

    public void setRefresher(Refresher refresher) {
        this.refresher = refresher;
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void bindHolder(BaseArticleViewHolder holder, int position) {
        holder.position = position;
        holder.bind();
    }

    public void addProduct(ArticleContentProduct product) {
        if (product == null) {
            return;
        }

        // The product is always followed by a new empty text block, so typing can continue after
        // it.
        List<ArticleContentType> result = new ArrayList<ArticleContentType>(2);
        result.add(product);
        result.add(new ArticleContentText());

        int position = 0;
        // For a focused text block, insertion goes right after it; for any other block, it goes
        // two rows later, e.g. a focused picture at 3 puts the product at 5 and the text at 6.
        if (focusedPosition == -1) {
            position = getSize();
        } else {
            ArticleContentType type = (ArticleContentType) getItem(focusedPosition);
            if (type instanceof ArticleContentText) {
                position = focusedPosition + 1;
            } else {
                position = focusedPosition + 2;
            }
        }
        addItems(position, result);
        // Focus moves to the new empty text block, at position + 1.
        setFocusedPosition(position + 1);
        notifyDataSetChanged();
        refreshParent();
        notifyItemFocus(focusedPosition, true);
    }

    public void addText(ArticleContentText text) {
        if (text == null) {
            return;
        }

        // The text goes right after the focused block; with no focus (-1) it lands at index 0, and
        // it becomes the focused block.
        int position = focusedPosition + 1;
        addItem(position, text);

        setFocusedPosition(position);
        // The block before the new one is shown again, with the text it keeps.
        notifyItemChanged(position - 1);
        notifyItemInserted(position);
        // Rebinds a fixed window of 8 rows starting at the new block, e.g. inserting at 3 rebinds
        // 3 to 10, so their stored positions catch up.
        notifyItemRangeChanged(position, 8);
        refreshParent();
        notifyItemFocus(position, true);
    }

    public void addContents(List<ArticleContentType> articleContentTypeList) {
        if (!CollectionUtil.isEmpty(articleContentTypeList)) {
            int position;
            // Same insertion rule as addProduct; focus lands on the second inserted item, or on
            // the row after a one-item list.
            if (focusedPosition == -1) {
                position = getSize();
            } else {
                ArticleContentType type = (ArticleContentType) getItem(focusedPosition);
                if (type instanceof ArticleContentText) {
                    position = focusedPosition + 1;
                } else {
                    position = focusedPosition + 2;
                }
            }
            addItems(position, articleContentTypeList);
            setFocusedPosition(position + 1);
            notifyDataSetChanged();
            refreshParent();
            notifyItemFocus(focusedPosition, true);
        }
    }

    public void refreshParent() {
        if (refresher != null) {
            refresher.refresh();
        }
    }

    public void removeTextItem(int position) {
        // Only text blocks are removed; any other block at that position is left in place.
        if (CollectionUtil.isIndexValid(getItems(), position)) {
            if (getItem(position) instanceof ArticleContentText) {
                removeItem(position);

                notifyItemRemoved(position);
                DebugLog.debug("del article text position : " + position);
                // Rebinds 8 rows starting one above the removed index, so holders below pick up
                // their shifted positions.
                notifyItemRangeChanged(position - 1, 8);
                refreshParent();
                notifyItemFocus(position - 1, false);
            }
        } else {
            // Out-of-range positions are only logged, and only when debug logging is on.
            if (DebugLog.isEnabled()) {
                DebugLog.debug("数据删除越界---------" + position);
            }
        }
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    /**
     * Read and written by holders; this adapter itself never uses the value.
     */
    public void setCursorPosition(int lastCount) {
        this.lastCount = lastCount;
    }

    public int getCursorPosition() {
        return lastCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which only builds
        // BaseArticleViewHolder subclasses.
        bindHolder((BaseArticleViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The block's own content type number serves as the view type, so it must be one of the
        // createHolder cases.
        return ((ArticleContentType) getItem(position)).getArticleContentType();
    }
}
