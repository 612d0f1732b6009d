/*
 * Carries a list of SearchProduct items, stored by reference and null until setList runs.
 */
package com.valrabex.bt.bean.search;

import java.io.Serializable;
import java.util.List;

public class SearchProductList implements Serializable {

	private List<SearchProduct> list;

	public List<SearchProduct> getList() {
		return list;
	}

	public void setList(List<SearchProduct> list) {
		this.list = list;
	}
}
