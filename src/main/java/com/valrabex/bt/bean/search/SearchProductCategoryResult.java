/*
 * Wraps a list of SearchProduct items; the list is stored as given and stays null until setList is
 * called.
 */
package com.valrabex.bt.bean.search;

import java.io.Serializable;
import java.util.List;

public class SearchProductCategoryResult implements Serializable {

	private List<SearchProduct> list;

	public List<SearchProduct> getList() {
		return list;
	}

	public void setList(List<SearchProduct> list) {
		this.list = list;
	}
}
