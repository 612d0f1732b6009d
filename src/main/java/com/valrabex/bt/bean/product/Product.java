/*
 * Base product bean used for lists and details, and the LikeItem that like handling works on
 * through getId, getLikes, islike, setIslike and setLikes. Strings start as "" and setters
 * normalise input through StringUtils before storing it. setPrice keeps the price and the
 * displayed ￥ price in step, and setDateline stores its input multiplied by 1000.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.h.folder.LikeItem;

import java.io.Serializable;

/**
 * 商品类
 * 
 */

public class Product implements ProductPlatformType, ProductType, LikeItem,
		Serializable {

	private static final long serialVersionUID = 1L;

	private long dateline = 0;
	private boolean islike;

	private String trace_id = "";// 用来做标记
	private String topicId = "";

	/** [商品的基本数据] */
	private String id = "";
	private String title = "";
	private String desc = "";
	private String pic = "";
	private String thumbnail_pic = "";
	private String product_type = "0";
	private String price = "";
	private String category = "";
	/**
	 * likes starts as "" but setLikes falls back to "0" through nullToDefault, so a product whose
	 * likes were never set reads "" rather than "0".
	 */
	private String likes = "";
	private String good_id = "";
	private String url = "";
	private String item_id = "";// 可空;
	private String platform = "";// 可空;
	private String localRmbPrice = "";

	public void addOrMinus1LikesByLikeState() {
		// The direction of the change is taken from the current islike() value passed to
		// NumberUtil.plusOrMinusOne, so the result depends on whether setIslike ran before or
		// after this call.
		this.setLikes(NumberUtil.plusOrMinusOne(this.getLikes(), this.islike()));
	}

	@Override
	public String getCategory() {
		return category;
	}

	public long getDateline() {
		return dateline;
	}

	public String getDesc() {
		return desc;
	}

	public String getGood_id() {
		return good_id;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getItem_id() {
		return item_id;
	}

	@Override
	public String getLikes() {
		return likes;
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

	public String getProduct_type() {
		return product_type;
	}

	/**
	 * 获取商品rmb价格符号
	 * 
	 * @return 返回商品价格（带有人民币符号）
	 */
	public String getRmbPrice() {
		return localRmbPrice;
	}

	public String getThumbnail_pic() {
		return thumbnail_pic;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String getTopicId() {
		return topicId;
	}

	public String getTrace_id() {
		return this.trace_id;
	}

	public String getUrl() {
		return url;
	}

	public boolean isBrandProduct() {
		// Only product_type "6" marks a brand product; the default "0" gives false.
		return "6".equals(product_type);
	}

	@Override
	public boolean islike() {
		return islike;
	}

	public void setCategory(String category) {
		this.category = StringUtils.nullToEmpty(category);
	}

	public void setDateline(long dateline) {
		// The getter returns the scaled value: setDateline(1500) makes getDateline() return
		// 1500000, so passing a getDateline result back in multiplies it again. Inputs above
		// Long.MAX_VALUE / 1000 overflow.
		this.dateline = dateline * 1000;
	}

	public void setDesc(String desc) {
		this.desc = StringUtils.nullToEmpty(desc);
	}

	public void setGood_id(String good_id) {
		this.good_id = StringUtils.nullToEmpty(good_id);
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	@Override
	public void setIslike(boolean islike) {
		this.islike = islike;
	}

	public void setItem_id(String item_id) {
		this.item_id = StringUtils.nullToEmpty(item_id);
	}

	@Override
	public void setLikes(String likes) {
		this.likes = StringUtils.nullToDefault(likes, "0");
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setPlatform(String platform) {
		this.platform = StringUtils.nullToEmpty(platform);
	}

	public void setPrice(String price) {
		this.price = StringUtils.nullToEmpty(price);
		// If the normalised price is "12", the displayed price becomes "￥12". A price that already
		// contains ￥ anywhere is kept unchanged, so the sign is never added twice.
		this.localRmbPrice = this.price.contains("\uffe5") ? this.price : "\uffe5" + this.price;
	}

	public void setProduct_type(String product_type) {
		this.product_type = StringUtils.nullToEmpty(product_type);
	}

	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = StringUtils.nullToEmpty(thumbnail_pic);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setTopicId(String topicId) {
		this.topicId = StringUtils.nullToEmpty(topicId);
	}

	public void setTrace_id(String trace_id) {
		this.trace_id = StringUtils.nullToEmpty(trace_id);
	}

	public void setUrl(String url) {
		this.url = StringUtils.nullToEmpty(url);
	}

}
