/*
 * Click listener bound to one liked product that hands every click to the owning holder's
 * notifyProductClick with that product.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

class LikeProductClick implements View.OnClickListener {
    final PostViewHolder owner;
    final PersonalLikeProduct product;

    LikeProductClick(PostViewHolder owner, PersonalLikeProduct product){
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        owner.notifyProductClick(product);
    }
}
