/*
 * Holds one banner entry: a title, an image, a launch type, a type-dependent extra value, and
 * topic and product subtypes. Implementing ActivityLaunchType gives the class its TYPE_ constants,
 * so a banner's type can be compared with them directly, for example Banner.TYPE_WEBVIEW. Each
 * setter passes its input through StringUtils.nullToEmpty instead of storing it raw.
 */
package com.valrabex.bt.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * Banner 对象
 * 
 */
public class Banner implements ActivityLaunchType, Serializable {

	private static final long serialVersionUID = 1L;
	
	private String title = "";
	private String photo = "";
	private String type = "";			// 参考 ActivityLaunchType
	/**
	 * Nothing in this class reads this field; its meaning is left to the code that inspects type.
	 */
	private String extend = "";			// 根据type拓展
	
	/**
	  * 话题类型
	  */
	private String topic_type = "";	
	
	/**
	  * 商品类型
	  */
	private String product_type = "";

	/**
	 * constructor
	 */
	public Banner() {
	}

	/**
	 * 获取扩展信息，根据type确定
	 * @return
	 */
	public String getExtend() {
		return extend;
	}

	public String getPhoto() {
		return photo;
	}

	public String getProduct_type() {
		return product_type;
	}

	public String getTitle() {
		return title;
	}


	public String getTopic_type() {
		return topic_type;
	}

	/**
	 * 获取类型
	 * 参考 ActivityLaunchType
	 * @return
	 */
	public String getType() {
		return type;
	}

	public void setExtend(String extend) {
		this.extend = StringUtils.nullToEmpty(extend);
	}

	public void setPhoto(String photo) {
		this.photo = StringUtils.nullToEmpty(photo);
	}

	public void setProduct_type(String product_type) {
		this.product_type = StringUtils.nullToEmpty(product_type);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setTopic_type(String topic_type) {
		this.topic_type = StringUtils.nullToEmpty(topic_type);
	}


	public void setType(String type) {
		this.type = StringUtils.nullToEmpty(type);
	}
	
}
