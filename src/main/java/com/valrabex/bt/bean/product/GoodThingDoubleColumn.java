/*
 * Row for a two-column list that is either a time header or a pair of products, chosen by the type
 * field.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

public class GoodThingDoubleColumn {

	public static final int TYPE_TIME = 0;
	public static final int TYPE_PRODUCT = 1;

	/**
	 * type defaults to TYPE_TIME, and setType stores any int without checks; gt1 and gt2 stay null
	 * unless they are set for a TYPE_PRODUCT row.
	 */
	private int type = TYPE_TIME;

	/** [type == TYPE_TIME] */
	private String date = "";
	private String hour = "";

	/** [type == TYPE_PRODUCT] */
	private Product gt1;
	private Product gt2;

	public String getDate() {
		return date;
	}

	public Product getGt1() {
		return gt1;
	}

	public Product getGt2() {
		return gt2;
	}

	public String getHour() {
		return hour;
	}

	public int getType() {
		return type;
	}

	public void setDate(String date) {
		this.date = StringUtils.nullToEmpty(date);
	}

	public void setGt1(Product gt1) {
		this.gt1 = gt1;
	}

	public void setGt2(Product gt2) {
		this.gt2 = gt2;
	}

	public void setHour(String hour) {
		this.hour = StringUtils.nullToEmpty(hour);
	}

	public void setType(int type) {
		this.type = type;
	}
}
