/*
 * Extends Category with a list of ProductCategory entries, held by reference and null until
 * setClass_list is called.
 */
package com.valrabex.bt.bean.search;

import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.product.ProductCategory;

import java.util.List;

public class ProductCategoryDetailResult extends Category {

	private List<ProductCategory> class_list;

	public List<ProductCategory> getClass_list() {
		return class_list;
	}

	public void setClass_list(List<ProductCategory> class_list) {
		this.class_list = class_list;
	}
}
