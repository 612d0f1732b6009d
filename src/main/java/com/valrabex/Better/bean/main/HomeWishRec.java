/*
 * Recommended wish whose products are HomeItemProductWishRec items; getHomeProductList returns
 * that same list, or null when none was set.
 */
package com.valrabex.Better.bean.main;

import java.util.List;

public class HomeWishRec extends HomeWish
{
    private List<HomeItemProductWishRec> product;

    @Override
    public List<? extends HomeItemProduct> getHomeProductList()
    {
        return getProduct();
    }

    public List<HomeItemProductWishRec> getProduct()
    {
        return product;
    }

    public void setProduct(List<HomeItemProductWishRec> product)
    {
        this.product = product;
    }

}
