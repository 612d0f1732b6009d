/*
 * Like the plain user list, except that each user also carries photos; the list stays null unless
 * it is set.
 */
package com.valrabex.bt.bean.community;

import java.util.List;

/**
 * 带图片的社区用户列表
 */
public class ComUserPicerListJsonResult {

	private List<ComUserPicer> list;

	public List<ComUserPicer> getList() {
		return list;
	}

	public void setList(List<ComUserPicer> list) {
		this.list = list;
	}
}
