package com.valrabex.bt.bean.product;

/**
 * Marks the beans that name the shop platform of a product
 * ("1" Taobao, "2" Tmall, "3" JD; others shown without a prefix).
 */
public interface ProductPlatformType {
}
