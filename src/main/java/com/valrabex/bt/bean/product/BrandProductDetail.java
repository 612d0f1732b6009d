/*
 * Brand detail payload built on Product, adding the brand record, a picture list, purchase
 * channels, recommended products, posts and related topics, with a count of further items for
 * posts and for topics. The brand and the list fields are null until set. getBrandName and
 * getFirstPicFromPics read them through guards, while the plain list getters return null as-is.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.post.PostOrder;
import com.valrabex.bt.bean.topic.Topic;

import java.util.List;

/**
 * [品牌详情数据结构，包含：品牌介绍，品牌下商品列表，品牌折扣列表]
 */
public class BrandProductDetail extends Product {

	private String min_price = "";

	/** [品牌图片列表] */
	private List<String> pics;

	/** [品牌数据] */
	private Brand brand;

	/** [商品折扣信息] */
	private float score;
	private List<ProductBuyChannel> purchase_way;

	/** [品牌推荐] */
	private List<Product> product_list;

	/** [晒单] */
	private List<PostOrder> post_list;
	/**
	 * post_count and article_topic_count start as "0", and their setters use
	 * StringUtils.nullToZero rather than nullToEmpty, so they are normalised differently from
	 * min_price and share_url.
	 */
	private String post_count = "0";// 更多数量

	/** [相关话题] */
	private List<Topic> article_topic_list;
	private String article_topic_count = "0";// 更多数量

	private String share_url = "";

	public String getArticle_topic_count() {
		return article_topic_count;
	}

	public List<Topic> getArticle_topic_list() {
		return article_topic_list;
	}

	public Brand getBrand() {
		return brand;
	}

	public String getBrandName() {
		// Returns "" when no brand has been set; otherwise it returns the brand's name, which
		// Brand keeps normalised through its own setter.
		return null == brand ? "" : brand.getName();
	}

	public String getFirstPicFromPics() {
		// Reads index 0 through CollectionUtil.getItem, so the result for a null or empty pics
		// list depends on that helper rather than on a direct get(0).
		return CollectionUtil.getItem(pics, 0);
	}

	public String getMin_price() {
		return min_price;
	}

	public List<String> getPics() {
		return pics;
	}

	public String getPost_count() {
		return post_count;
	}

	public List<PostOrder> getPost_list() {
		return post_list;
	}

	public List<Product> getProduct_list() {
		return product_list;
	}

	public List<ProductBuyChannel> getPurchase_way() {
		return purchase_way;
	}

	public float getScore() {
		return score;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setArticle_topic_count(String article_topic_count) {
		this.article_topic_count = StringUtils.nullToZero(article_topic_count);
	}

	public void setArticle_topic_list(List<Topic> article_topic_list) {
		this.article_topic_list = article_topic_list;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public void setMin_price(String min_price) {
		this.min_price = StringUtils.nullToEmpty(min_price);
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public void setPost_count(String post_count) {
		this.post_count = StringUtils.nullToZero(post_count);
	}

	public void setPost_list(List<PostOrder> post_list) {
		this.post_list = post_list;
	}

	public void setProduct_list(List<Product> product_list) {
		this.product_list = product_list;
	}

	public void setPurchase_way(List<ProductBuyChannel> purchase_way) {
		this.purchase_way = purchase_way;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setShare_url(String share_url) {
		this.share_url = StringUtils.nullToEmpty(share_url);
	}

}
