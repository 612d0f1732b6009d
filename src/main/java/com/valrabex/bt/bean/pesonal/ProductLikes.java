/*
 * Serializable group of liked products with an int id and a name; name and the PersonalLikeProduct
 * list stay null until set.
 */
package com.valrabex.bt.bean.pesonal;

import java.io.Serializable;
import java.util.List;

public class ProductLikes implements Serializable {

	private int id;

	private String name;

	private List<PersonalLikeProduct> list;

	public int getId() {
		return id;
	}

	public List<PersonalLikeProduct> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setList(List<PersonalLikeProduct> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

}
