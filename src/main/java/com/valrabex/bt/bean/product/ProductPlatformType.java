package com.valrabex.bt.bean.product;

/**
 * Marks a bean that carries a product's sales platform (its platform field).
 */
public interface ProductPlatformType {
}
