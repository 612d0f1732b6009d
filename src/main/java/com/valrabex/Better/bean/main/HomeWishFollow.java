/*
 * Followed wish whose products are HomeItemProductWishFollow items; getHomeProductList returns
 * that same list, or null when none was set.
 */
package com.valrabex.Better.bean.main;

import java.util.List;

public class HomeWishFollow extends HomeWish
{
    private List<HomeItemProductWishFollow> product;

    @Override
    public List<? extends HomeItemProduct> getHomeProductList()
    {
        return getProduct();
    }

    public List<HomeItemProductWishFollow> getProduct()
    {
        return product;
    }

    public void setProduct(List<HomeItemProductWishFollow> product)
    {
        this.product = product;
    }

}
