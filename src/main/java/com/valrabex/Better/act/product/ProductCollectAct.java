/*
 * Hosts ProductCollectFra, where the user picks a wish list for a product passed in the "product"
 * extra by start. onBackPressed first returns the fragment from its create form to the list, then
 * lets the fragment abort a pending request, and closes the activity only when neither applies.
 */
package com.valrabex.Better.act.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.Better.bean.product.Product;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 商品收藏
 */
public class ProductCollectAct extends JzydFragmentActivity {

    public static void start(Activity activity, Product product) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductCollectAct.class);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFragment() == null) {
            super.onBackPressed();
        } else {
            // The cast relies on the current fragment being the ProductCollectFra added in
            // onCreate.
            ProductCollectFra collectFra = (ProductCollectFra) getCurrentFragment();
            if (collectFra.isCreatingWish()) {
                collectFra.showWishList();
            } else if (!collectFra.isBackConsumed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(ProductCollectFra.class.getName());
    }

}
