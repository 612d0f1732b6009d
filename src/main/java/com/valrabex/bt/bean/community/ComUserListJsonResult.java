package com.valrabex.bt.bean.community;

import java.util.List;

/**
 * 社区用户列表
 */
public class ComUserListJsonResult {

	private List<ComUser> list;

	public List<ComUser> getList() {
		return list;
	}

	public void setList(List<ComUser> list) {
		this.list = list;
	}
}
