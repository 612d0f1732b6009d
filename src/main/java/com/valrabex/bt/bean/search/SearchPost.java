/*
 * Holds one post from search results. Its string fields start as empty strings, and every string
 * setter routes its value through nullToEmpty. The Dynamic and User references are stored as given
 * and may be null. The like count is not stored here but read from the attached Dynamic.
 */
package com.valrabex.bt.bean.search;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Dynamic;

import java.io.Serializable;

public class SearchPost implements Serializable {
	
	private String id = "";
	private String type_id = "";
	private String content = "";
	private String mini_pic_url = "";
	private String middle_pic_url = "";
	private String trace_id = "";
	private Dynamic dynamic;
	private User user;

	public String getContent() {
		return content;
	}

	public Dynamic getDynamic() {
		return dynamic;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns an empty string when no Dynamic is attached, so callers reading likes need no null
	 * check on dynamic.
	 */
	public String getLikes() {
		return dynamic != null ? dynamic.getLikes() : "";
	}

	public String getMiddle_pic_url() {
		return middle_pic_url;
	}

	public String getMini_pic_url() {
		return mini_pic_url;
	}

	public String getTrace_id() {
		return trace_id;
	}

	public String getType_id() {
		return type_id;
	}

	public User getUser() {
		return user;
	}

	public void setContent(String content) {
		this.content = StringUtils.nullToEmpty(content);
	}

	public void setDynamic(Dynamic dynamic) {
		this.dynamic = dynamic;
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setMiddle_pic_url(String middle_pic_url) {
		this.middle_pic_url = StringUtils.nullToEmpty(middle_pic_url);
	}

	public void setMini_pic_url(String mini_pic_url) {
		this.mini_pic_url = StringUtils.nullToEmpty(mini_pic_url);
	}

	public void setTrace_id(String trace_id) {
		this.trace_id = StringUtils.nullToEmpty(trace_id);
	}

	public void setType_id(String type_id) {
		this.type_id = StringUtils.nullToEmpty(type_id);
	}

	public void setUser(User user) {
		this.user = user;
	}

}
