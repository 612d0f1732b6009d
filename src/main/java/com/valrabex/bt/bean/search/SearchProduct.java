package com.valrabex.bt.bean.search;

import com.valrabex.bt.bean.product.Product;

import java.io.Serializable;

/**
 * Describe: 商品
 */
public class SearchProduct extends Product implements Serializable {

}
