/*
 * Brand record with six String fields: id, name, alias, description, picture and country. Each
 * starts as "" and passes through StringUtils.nullToEmpty on set, and isDataNone lets callers test
 * whether any of them carries data.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

public class Brand {

	private String id = "";
	private String name = "";
	private String alias = "";
	private String desc = "";
	private String pic = "";
	private String country = "";

	/**
	 * True only when StringUtils.isEmpty holds for all six fields; a single non-empty field, for
	 * example only a country, makes it false.
	 */
	public boolean isDataNone() {
		return StringUtils.isEmpty(id) && StringUtils.isEmpty(name) && StringUtils.isEmpty(alias)
				&& StringUtils.isEmpty(desc) && StringUtils.isEmpty(pic) && StringUtils.isEmpty(country);
	}

	public String getAlias() {
		return alias;
	}

	public String getCountry() {
		return country;
	}

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public void setAlias(String alias) {
		this.alias = StringUtils.nullToEmpty(alias);
	}

	public void setCountry(String country) {
		this.country = StringUtils.nullToEmpty(country);
	}

	public void setDesc(String desc) {
		this.desc = StringUtils.nullToEmpty(desc);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

}
