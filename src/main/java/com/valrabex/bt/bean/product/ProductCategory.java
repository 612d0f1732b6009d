/*
 * Category subtype that adds a local level marker, localType, which takes its values from the
 * TYPE_ constants and starts at TYPE_NONE.
 */
package com.valrabex.bt.bean.product;

import com.valrabex.bt.bean.common.Category;

import java.io.Serializable;

/**
 * 商品分类详情基本信息外的字段信息，用于区分是几类，一类二类还是三类
 *
 */
public class ProductCategory extends Category implements Serializable {

	private static final long serialVersionUID = 1L;

	public static int TYPE_NONE = 0, TYPE_FIRST = 1, TYPE_SECOND = 2, TYPE_THIRD = 3;

	private int localType = TYPE_NONE;

	public int getLocalType() {
		return localType;
	}

	public boolean isSecondCategory() {
		// True only when localType equals TYPE_SECOND, which is 2; a new instance at TYPE_NONE
		// returns false.
		return localType == TYPE_SECOND;
	}

	public void setLocalType(int localType) {
		this.localType = localType;
	}
}
