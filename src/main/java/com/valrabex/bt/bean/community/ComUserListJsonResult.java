/*
 * What a community user list response parses into. The author list stays null unless it is set.
 */
package com.valrabex.bt.bean.community;

import java.util.List;

/**
 * 社区用户列表
 */
public class ComUserListJsonResult {

	private List<Author> list;

	public List<Author> getList() {
		return list;
	}

	public void setList(List<Author> list) {
		this.list = list;
	}
}
