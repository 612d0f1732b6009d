/*
 * Click listener tied to a single liked product; each click is passed unchanged to the owning
 * holder's notifyProductClick.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

/** 喜欢的商品点击响应 */
class LikeProductTap implements View.OnClickListener {
    final PostViewHolder owner;
    final PersonalLikeProduct product;

    LikeProductTap(PostViewHolder owner, PersonalLikeProduct product){
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        owner.notifyProductClick(product);
    }
}
