/*
 * Wraps the list of folders behind getBoxlist; null until set.
 */
package com.valrabex.bt.bean.pesonal;

import java.util.List;

/**
 * 心愿盒列表
 */
public class FolderList {

	private List<Folder> boxlist;

	public List<Folder> getBoxlist() {
		return boxlist;
	}

	public void setBoxlist(List<Folder> boxlist) {
		this.boxlist = boxlist;
	}
}
