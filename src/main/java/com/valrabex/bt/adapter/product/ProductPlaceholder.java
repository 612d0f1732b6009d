package com.valrabex.bt.adapter.product;

/**
 * Product Placeholder
 * 
 */
class ProductPlaceholder {
}
