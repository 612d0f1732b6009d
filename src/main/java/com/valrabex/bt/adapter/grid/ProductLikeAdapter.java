/*
 * Shows liked products two per row through ProductLikeRowHolder. It carries a selectionMode flag
 * that ProductLikeHolder reads on every bind. removeProduct drops the product matching a picture
 * id and refreshes only when something was removed.
 */
package com.valrabex.bt.adapter.grid;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.config.Dimens;

import java.util.List;

public class ProductLikeAdapter extends ExAdapter<PersonalLikeProduct> implements Dimens {

    // 选择模式
    boolean selectionMode = false;

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new ProductLikeRowHolder(ProductLikeAdapter.this);
    }

    /**
     * 移除收藏
     */
    public void removeProduct(TopicNewsPic pic) {
        if (pic != null) {
            boolean hasRemove = false;
            List<PersonalLikeProduct> cpis = getData();
            if (!CollectionUtil.isEmpty(cpis)) {
                for (int i = 0; i < cpis.size(); i++) {
                    PersonalLikeProduct infoNow = cpis.get(i);
                    // Compares the picture's id with each product's pic_id and stops at the first
                    // match.
                    if (pic.getId().equals(infoNow.getPic_id())) {
                        cpis.remove(infoNow);
                        hasRemove = true;
                        break;
                    }
                }
                if (hasRemove) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Changes only the flag. Views pick it up when they are next bound, since no refresh is
     * triggered here.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * 重写Count计算
     */
    public int getCount() {
        int h = super.getCount();
        // Empty data gives zero rows; otherwise 5 items become 5 + 2 - 1 = 6, which halves to 3
        // rows.
        if (h <= 0) {
            return 0;
        }
        h += 2;
        h -= 1;
        return h / 2;
    }
}
