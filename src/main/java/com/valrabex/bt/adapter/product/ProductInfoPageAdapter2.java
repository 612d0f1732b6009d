/*
 * Builds the product info page as one flat list of typed entries. Callers add comments, a
 * hot-comment split, titles, topics, commodities, product pairs and a more-comment entry in the
 * order they should appear. Each entry's getType picks its row holder, so the list order alone
 * decides the page layout. Comments are kept at the head of the list and counted in commentCount,
 * so later comment pages can be inserted right after them. updateLike changes like state in place
 * inside product pairs and redraws only when something matched.
 */
package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.adapter.product.info.CommentViewHolder;
import com.valrabex.bt.adapter.product.info.CommodityViewHolder;
import com.valrabex.bt.adapter.product.info.EmptyViewHolder;
import com.valrabex.bt.adapter.product.info.ItemTitleViewHolder;
import com.valrabex.bt.adapter.product.info.MoreCommentViewHolder;
import com.valrabex.bt.adapter.product.info.ProductsViewHolder;
import com.valrabex.bt.adapter.product.info.TopicsViewHolder;
import com.valrabex.bt.bean.product.Info.BaseProductType;
import com.valrabex.bt.bean.product.Info.CommentItem;
import com.valrabex.bt.bean.product.Info.Commodity;
import com.valrabex.bt.bean.product.Info.HotCommentSplit;
import com.valrabex.bt.bean.product.Info.ItemTitle;
import com.valrabex.bt.bean.product.Info.MoreComment;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.bean.product.Info.Topics;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.h.folder.LikeItem;
import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoPageAdapter2 extends ExAdapter implements Dimens
{
    private MoreComment moreComment;
    private int commentCount;
    /**
     * Index where the hot-comment split was last inserted; it stays 0 until addHotCommentSplit is
     * called.
     */
    private int splitIndex = 0;
    private List<BaseProductType> items = new ArrayList<BaseProductType>();

    public ProductInfoPageAdapter2() {
        super();
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        ExViewHolderBase holder = null;
        // Types 1 to 7 map to holders; any other type gets no holder.
        switch (getItemViewType(position)) {
        case 1:
            holder = new ProductsViewHolder(this);
            break;

        case 2:
            holder = new ItemTitleViewHolder(this);
            break;

        case 3:
            holder = new TopicsViewHolder(this);
            break;

        case 4:
            holder = new CommodityViewHolder(this);
            break;
        
        case 5:
            holder = new CommentViewHolder(this);
            break;
           
        case 6:
            holder = new MoreCommentViewHolder(this);
            break;
            
        case 7:
            holder = new EmptyViewHolder(this);
            break;
            
        default:
            break;
        }
        return holder;
    }

    @Override
    public List<BaseProductType> getData() {
        return items;
    }
    
    public void addComment(CommentItem commentItem, int position) {
        items.add(position, commentItem);
        // Each entry put into the comment block must be counted, or appendComments would insert
        // later pages at the wrong index.
        commentCount++;
    }
    
    public void addHotCommentSplit(HotCommentSplit split, int position){
        items.add(position, split);
        splitIndex = position;
        // The split sits inside the comment block, so it is counted like a comment.
        commentCount++;
    }

    public void addTitle(ItemTitle itemTitle) {
        items.add(itemTitle);
    }
    
    public void setMoreComment(MoreComment moreComment) {
        this.moreComment = moreComment;
        // The entry is kept for getMoreComment and is also appended to the list as a row.
        items.add(moreComment);
    }

    public void addTopics(Topics topics) {
        items.add(topics);
    }

    public void updateLike(LikeItem likeItem) {
        if (null==likeItem) {return;}
        
        List<BaseProductType> list = getData();
        
        if (CollectionUtil.isEmpty(list)) {return;}
        
        BaseProductType object = null;
        Products products = null;
        boolean isRefresh = false;
        
        // The loop does not stop at the first match, so every Products entry holding the liked
        // product is updated.
        for (int i = 0; i < list.size(); i++) {
            object = list.get(i);
            if(!(object instanceof Products)){
                continue;
            }
            products = (Products) object;
            if(updateProductLike(likeItem, products.getlProduct())){
                isRefresh = true;
            }
            if(updateProductLike(likeItem, products.getrProduct())){
                isRefresh = true;
            }
        }

        // A single notifyDataSetChanged runs after the scan, and none runs when nothing matched.
        if(isRefresh){
            notifyDataSetChanged();
        }

    }

    private boolean updateProductLike(LikeItem likeItem, Product product){
        // Matches by id; likeItem is non-null here because updateLike returns early on null.
        if(product != null && likeItem.getId().equals(product.getId())){
            product.setIslike(likeItem.islike());
            product.setLikes(likeItem.getLikes());
            return true;
        }
        return false;
    }

    public MoreComment getMoreComment() {
        return moreComment;
    }
    
    public void addCommentsToHead(List<CommentItem> commentItemList){
        // Head insertion grows the comment block from the front. For example, 3 existing comments
        // plus 2 new ones leave commentCount at 5, with the new ones at indices 0 and 1.
        commentCount+=commentItemList.size();
        items.addAll(0, commentItemList);
    }

    public int getSplitIndex() {
        return splitIndex;
    }

    public BaseProductType getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    public void appendComments(List<CommentItem> commentItemList) {
        // New comments go right after the current comment block. With commentCount 5 they start at
        // index 5, ahead of the entries that followed the block.
        items.addAll(commentCount, commentItemList);
        commentCount+=commentItemList.size();
    }

    public void addCommodities(List<Commodity> commodityList) {
        items.addAll(commodityList);
    }

    public void addProducts(List<Products> productList) {
        items.addAll(productList);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getItemViewType(int position) {
        BaseProductType itemType = items.get(position);
        return itemType.getType();
    }

    @Override
    public int getViewTypeCount() {
        // Every value getItemViewType returns must stay below this count, so 8 covers types 1 to
        // 7.
        return 8;
    }
}
