/*
 * Product subtype for one entry in a favourites folder, adding creation time, type, date string,
 * picture and product ids, and a local checked flag that starts false.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.Product;

/**
 * 我的收藏夹--商品
 * 
 */

public class PersonalLikeProduct extends Product {

	private String create_time = "";
	private String type_id = "";
	private String datestr = "";
	/**
	 * This desc shadows the field in Product; because getDesc and setDesc are both overridden,
	 * reads and writes on this class use only this copy.
	 */
	private String desc = "";
	private String product_id = "";
	private String pic_id = "";

	private boolean isChecked;

	public String getCreate_time() {
		return create_time;
	}

	public String getDatestr() {
		return datestr;
	}

	@Override
	public String getDesc() {
		return desc;
	}

	public String getPic_id() {
		return pic_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getType_id() {
		return type_id;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * create_time and type_id are stored as passed, without StringUtils normalisation, so they can
	 * become null although they start as "".
	 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDatestr(String datestr) {
		this.datestr = StringUtils.nullToEmpty(datestr);
	}

	@Override
	public void setDesc(String desc) {
		this.desc = StringUtils.nullToEmpty(desc);
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setPic_id(String pic_id) {
		this.pic_id = StringUtils.nullToEmpty(pic_id);
	}

	public void setProduct_id(String product_id) {
		this.product_id = StringUtils.nullToEmpty(product_id);
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

}
