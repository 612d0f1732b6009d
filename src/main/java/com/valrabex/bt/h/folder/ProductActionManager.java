/*
 * Handles likes and folder moves for products on one shared instance. Likes and single moves first
 * broadcast the expected new state, then send the network request, and their callbacks broadcast
 * again if the request fails. Action keys decide the listener method: item ids for likes, and
 * fixed keys for moves. Move requests pass through as LikeItemHolder subclasses, and dispatch
 * casts them back by key.
 */
package com.valrabex.bt.h.folder;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.NumberUtil;
import com.valrabex.bt.cache.AbstractRequestCache;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.LikeResult;
import com.valrabex.bt.bean.product.Product;

import java.util.List;

/**
 * 点赞管理。
 */
public class ProductActionManager extends AbstractRequestCache<ProductMoveListener, LikeItemHolder> {

    private static ProductActionManager instance;

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private ProductActionManager() {

    }

    /**
     * 获取单例。
     *
     * @return ProductActionManager
     */
    public static ProductActionManager getInstance() {

        if (instance == null) {
            instance = new ProductActionManager();
        }

        return instance;
    }

    /**
     * 清空单例持有的任务。
     */
    public static void releaseInstance() {

        if (instance != null) {
            instance.destroy();
        }
    }

    /**
     * 点赞切换。
     */
    public boolean toggleLike(LikeItem item) {
        return toggleLike(item, "");
    }

    /**
     * 点赞切换。
     */
    public boolean toggleLike(LikeItem item, String pingback) {
        if (item == null) {
            return false;
        }
        // localRequest holds a toggled copy for listeners, while checkedRequest holds the
        // untouched item, so sendLike picks the request from the state before the toggle.
        LikeItemHolder localRequest = buildToggledLike(item);
        LikeItemHolder checkedRequest = new LikeItemHolder();
        checkedRequest.setItem(item);
        //先统一分发给使用者
        load(true, localRequest.getItem().getId(), localRequest);
        //再根据状态 发送请求
        sendLike(checkedRequest, pingback, item);
        return true;
    }

    /**
     * 喜欢，放入默认心愿单：未喜欢的先按切换后的状态分发；已喜欢的状态不变。都发送添加请求。
     */
    public boolean likeProduct(LikeItem item, String pingback) {
        if (item == null) {
            return false;
        }
        // Example: an unliked item with likes 3 is broadcast as liked with 4; an already liked
        // item is broadcast as an unchanged copy.
        LikeItemHolder localRequest = item.islike() ? new LikeItemHolder() : buildToggledLike(item);
        if (item.islike()) {
            localRequest.setItem(new LikeItemData().copyFrom(item));
        }
        load(true, localRequest.getItem().getId(), localRequest);
        // sendLike sends an add for an item that reads unliked.
        LikeItem unliked = new LikeItemData().copyFrom(item);
        // Forcing the copy to unliked makes sendLike choose addProductLike in both cases.
        unliked.setIslike(false);
        LikeItemHolder checkedRequest = new LikeItemHolder();
        checkedRequest.setItem(unliked);
        sendLike(checkedRequest, pingback, item);
        return true;
    }

    /**
     * The local event carries selected false and the sent request selected true; that second
     * object is what ProductMoveCallback broadcasts on failure.
     */
    public void moveProduct(Product product, Folder destFolder) {
        if (product == null || destFolder == null) {
            return;
        }
        //先统一分发给使用者
        load(true, "product_move", new ProductMoveRequest(false, destFolder, product));
        //再根据状态 发送请求
        sendMove(new ProductMoveRequest(true, destFolder, product), destFolder);
    }

    public void batchMoveProducts(String productIds, Folder destFolder) {
        // Unlike moveProduct, nothing is broadcast before the request; BatchMoveCallback
        // broadcasts on success, with selected cleared, and on failure.
        if (StringUtils.isEmpty((CharSequence) productIds) || destFolder == null) {
            return;
        }
        //发送请求
        sendBatchMove(new BatchMoveRequest(true, destFolder, productIds), destFolder);
    }

    /**
     * 使用者订阅 将被分发监听事件。
     *
     * @param listeners 监听者
     * @param action    类型
     * @param holder    事件数据
     */
    @Override
    protected void dispatch(List<ProductMoveListener> listeners, String action, LikeItemHolder holder) {

        // Checked first because move holders carry no item; the casts rely on each key being
        // loaded only with its matching request type.
        if(action.startsWith("product_move")){
            for (ProductMoveListener listener : listeners) {
                listener.onProductMove((ProductMoveRequest) holder);
            }
        }else if (action.startsWith("product_batch_move")){
            for (ProductMoveListener listener : listeners) {
                listener.onBatchMove((BatchMoveRequest) holder);
            }
        }else{
            // The remaining actions are item ids from the like methods.
            for (ProductMoveListener listener : listeners) {
                listener.onLikeChanged(holder.getItem());
            }
        }
    }

    /**
     * 发送点赞请求。
     *
     * @param request LikeItemHolder
     * @param pingback pingback
     * @param before   the item as it was before this call, restored if the request fails
     */
    private void sendLike(LikeItemHolder request, String pingback, LikeItem before) {
        LikeItemHolder clone = new LikeItemHolder();
        LikeItem checkItem = new LikeItemData().copyFrom(request.getItem());
        clone.setItem(checkItem);
        RequestParams params;
        // Keyed by the item id hash, so a new like request on the same item cancels the one in
        // flight.
        int requestId = clone.getItem().getId().hashCode();
        if (isRequestActive(requestId)) {
            cancelRequest(requestId);
        }
        // A copy that reads liked sends deleteProductLike, otherwise addProductLike; callers pass
        // the pre-toggle state, so a liked item is unliked.
        params = clone.getItem().islike() ? ProductApi.deleteProductLike(clone.getItem().getId(), pingback, clone.getItem().getTopicId()) : ProductApi
                .addProductLike(clone.getItem().getId(), pingback, clone.getItem().getTopicId());
        // A failure restores the state the item had before this call.
        LikeItemHolder rollback = new LikeItemHolder();
        // LikeCallback also treats a response whose isResult is false as a failure and broadcasts
        // this rollback under the item id.
        rollback.setItem(new LikeItemData().copyFrom(before));
        startRequest(requestId, params, new LikeCallback(this, LikeResult.class, rollback));
    }

    private void sendBatchMove(BatchMoveRequest request, final Folder destFolder) {
        // The request id is the hash of product_move plus the whole id string.
        startRequest(("product_move" + request.getProductIds()).hashCode(), UserApi.moveLikes(destFolder.getBox_id(), request.getProductIds()), new BatchMoveCallback(this, Result.class,request));
    }

    private void sendMove(final ProductMoveRequest request, final Folder destFolder) {
        startRequest(("product_move" + request.getProduct().getId()).hashCode(), UserApi.moveProduct(destFolder.getBox_id(), request.getProduct().getId()), new ProductMoveCallback(this, Result.class, request));
    }

    /**
     * 构造点赞静态本地。
     *
     * @param request LikeItem
     * @return LikeItemHolder
     */
    private LikeItemHolder buildToggledLike(LikeItem request) {
        LikeItemHolder holder = new LikeItemHolder();
        LikeItem clone = new LikeItemData().copyFrom(request);
        clone.setIslike(!clone.islike());//切换后的点赞状态
        // Example: likes 5 toggled to liked gives 6, and likes 0 toggled to unliked gives -1,
        // which is stored as 0; 0 is also the fallback passed to parseInt.
        int currentLike = NumberUtil.parseInt(clone.getLikes(), 0);
        if (clone.islike()) {
            currentLike += 1;
        } else {
            currentLike -= 1;
        }
        clone.setLikes("" + (currentLike >= 0 ? currentLike : 0));
        holder.setItem(clone);
        return holder;
    }


}
