/*
 * Holds a channel's id, name and picture for a Topic; fields start empty and setters pass values
 * through nullToEmpty. Topic.getChannelName and getChannelAvatar read these values once a channel
 * is attached.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * Describe: 频道
 */
public class TopicChannelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String name = "";
	private String pic = "";

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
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
