/*
 * Purchase channel for a product, holding name, picture, item id, platform, link and price. Each
 * is a String that starts as "" and passes through StringUtils.nullToEmpty on set.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

/**
 * 商品购买渠道
 *
 */
public class ProductBuyChannel implements ProductPlatformType {

	private String name = "";
	private String pic = "";
	private String item_id = "";
	private String platform = "";
	private String url = "";
	private String price = "";

	public String getItem_id() {
		return item_id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPrice() {
		return price;
	}

	public String getUrl() {
		return url;
	}

	public void setItem_id(String item_id) {
		this.item_id = StringUtils.nullToEmpty(item_id);
	}

	public void setName(String name) {
		this.name = StringUtils.nullToEmpty(name);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setPlatform(String platform) {
		this.platform = StringUtils.nullToEmpty(platform);
	}

	public void setPrice(String price) {
		// Unlike Product.setPrice, this stores the price without building a ￥-prefixed copy, so
		// callers that want the sign must add it themselves.
		this.price = StringUtils.nullToEmpty(price);
	}

	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}
}
