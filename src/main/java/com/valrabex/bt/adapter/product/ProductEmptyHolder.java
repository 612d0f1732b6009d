package com.valrabex.bt.adapter.product;

/**
 * Product Empty Holder
 *
 */
class ProductEmptyHolder {
}
