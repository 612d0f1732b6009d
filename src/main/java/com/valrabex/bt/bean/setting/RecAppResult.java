/*
 * Wraps the appdown list of RecApp entries; the list is kept by reference and is null until
 * setAppdown is called.
 */
package com.valrabex.bt.bean.setting;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe: 推荐
 */
public class RecAppResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<RecApp> appdown;

	public ArrayList<RecApp> getAppdown() {
		return appdown;
	}

	public void setAppdown(ArrayList<RecApp> appdown) {
		this.appdown = appdown;
	}

}
