/*
 * Models one topic in a feed, mostly as a bean filled through setters that route strings through
 * nullToEmpty or nullToZero. Derived accessors read the nested CUser, TopicChannelInfo and
 * TopicVideoInfo objects and fall back to an empty string or 0 when one is null. The type checks
 * compare type and type_id with fixed codes. clone gives a shallow copy, so the copy shares the
 * pics list and all nested objects with the original.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.common.Pic;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 主题
 */
public class Topic implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// 特殊类型
	public static final String TYPE_NORMAL = "0";// 普通主题
	public static final String TYPE_DC = "1";
	public static final String TYPE_WEBVIEW = "2";// webview类型
	public static final String TYPE_NEWS = "3";// 新闻类型
	public static final String TYPE_VIDEO = "4";// 视频类型

	private String id = "";
	private String trace_id = "";
	private String type = "";
	private String type_id = "";
	private String title = "";
	private String desc = "";
	private String pic = "";
	private String tags = "";
	/**
	 * Null until setPics is called; hasTopicPhotos tests it through CollectionUtil.isEmpty rather
	 * than a direct null check.
	 */
	private List<Pic> pics; // 多图
	private TopicVideoInfo video;// 视频信息
	private CUser user;
	private TopicChannelInfo channel;
	/**
	 * A long number stored as given, unlike the string date fields such as datestr and
	 * create_time_str.
	 */
	private long update_time;

	private boolean islike;
	/**
	 * Defaults to true, so is_show_like() returns true unless setIs_show_like(false) is called.
	 */
	private boolean is_show_like = true;

	private String datestr = "";
	/**
	 * The counters are kept as strings starting at "0", and their setters use nullToZero rather
	 * than nullToEmpty.
	 */
	private String likes = "0";
	private String views = "0";
	private String comments = "0";
	private String create_time_str = "";
	private String order_time_str = "";
	
	private boolean localRead;// 本地记录是否阅读过
	private boolean localIsRec;// 本地精选提示

	@Override
	public Topic clone() {
		Topic o = null;
		try {
			// Topic implements Cloneable, so Object.clone does not throw
			// CloneNotSupportedException here; the catch prints the trace and returns null only if
			// some other exception occurs.
			o = (Topic) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	public String getAuthorAvatar() {
		// Returns the same value as getUserAvatar; each getAuthor and getUser pair reads the same
		// CUser field with the same null fallback.
		return user == null ? "" : user.getAvatar();
	}

	public String getAuthorId() {
		return user == null ? "" : user.getUser_id();
	}

	public String getAuthorName() {
		return user == null ? "" : user.getNickname();
	}

	public TopicChannelInfo getChannel() {
		return channel;
	}

	public String getChannelAvatar() {
		return channel == null ? "" : channel.getPic();
	}

	public String getChannelName() {
		return channel == null ? "" : channel.getName();
	}

	public String getComments() {
		return comments;
	}

	public String getCreate_time_str() {
		return create_time_str;
	}

	public String getDatestr() {
		return datestr;
	}

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getLikes() {
		return likes;
	}

	public String getOrder_time_str() {
		return order_time_str;
	}

	public String getPic() {
		return pic;
	}

	public List<Pic> getPics() {
		return pics;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getTrace_id() {
		return trace_id;
	}

	public String getType() {
		return type;
	}

	public String getType_id() {
		return type_id;
	}

	public long getUpdate_time() {
		return update_time;
	}

	public CUser getUser() {
		return user;
	}

	/** 获取用户头像 */
	public String getUserAvatar() {
		return user == null ? "" : user.getAvatar();
	}

	/** 获取作者用户ID */
	public String getUserId() {
		return user == null ? "" : user.getUser_id();
	}

	/** 获取作者用户昵称 */
	public String getUserNickName() {
		return user == null ? "" : user.getNickname();
	}

	public TopicVideoInfo getVideo() {
		return video;
	}

	public int getVideoDuration() {
		// Gives 0 when there is no video info, so callers get a number without checking getVideo
		// first.
		return video == null ? 0 : video.getVideo_duration();
	}

	public String getVideoUrl() {
		return video == null ? "" : video.getVideo_url();
	}

	public String getViews() {
		return views;
	}

	public boolean hasId() {
		// hasId and hasTopicCover test the string through StringUtils.isEmpty; an id or pic that
		// was never set is still "", since the fields start that way.
		return !StringUtils.isEmpty(id);
	}

	public boolean hasTopicCover() {
		return !StringUtils.isEmpty(pic);
	}

	public boolean hasTopicPhotos() {
		return !CollectionUtil.isEmpty(pics);
	}

	public boolean hasUser() {
		// Requires both a CUser object and a non-empty user id, so a CUser with an empty id counts
		// as no user.
		return user != null && !StringUtils.isEmpty(user.getUser_id());
	}

	public boolean isLocalIsRec() {
		return localIsRec;
	}

	public boolean isLocalRead() {
		return localRead;
	}

	public boolean isNews() {
		return TYPE_NEWS.equals(type);
	}

	/** 普通类型，类型为空时也算 */
	public boolean isNormalType() {
		// For example, a type of "" or "0" gives true, and "2" gives false.
		return StringUtils.isEmpty(type) || TYPE_NORMAL.equals(type);
	}

	/** 是否原创 */
	public boolean isOriginal() {
		return "1".equals(type_id);
	}

	/** 原创webview类型主题 */
	public boolean isOriginalTopicArticle() {
		// True only when type is "2" and type_id is "1"; for example, type "2" with type_id "0" is
		// a webview topic but not this kind.
		return TYPE_WEBVIEW.equals(type) && isOriginal();
	}

	public boolean isVideo() {
		return TYPE_VIDEO.equals(type);
	}

	/** 是否webview类型 */
	public boolean isWebViewType() {
		return TYPE_WEBVIEW.equals(type);
	}

	public boolean is_show_like() {
		return is_show_like;
	}

	public boolean islike() {
		return islike;
	}

	public void setChannel(TopicChannelInfo channel) {
		this.channel = channel;
	}

	public void setComments(String comments) {
		this.comments = StringUtils.nullToZero(comments);
	}

	public void setCreate_time_str(String create_time_str) {
		this.create_time_str = StringUtils.nullToEmpty(create_time_str);
	}

	public void setDatestr(String datestr) {
		this.datestr = StringUtils.nullToEmpty(datestr);
	}

	public void setDesc(String desc) {
		// The description is also trimmed, as the title is, so leading or trailing spaces from
		// input are not kept in desc.
		this.desc = StringUtils.nullToEmpty(desc).trim();
	}

	public void setId(String id) {
		this.id = StringUtils.nullToEmpty(id);
	}

	public void setIs_show_like(boolean is_show_like) {
		this.is_show_like = is_show_like;
	}

	public void setIslike(boolean islike) {
		this.islike = islike;
	}

	public void setLikes(String likes) {
		this.likes = StringUtils.nullToZero(likes);
	}

	public void setLocalIsRec(boolean localIsRec) {
		this.localIsRec = localIsRec;
	}

	public void setLocalRead(boolean localRead) {
		this.localRead = localRead;
	}

	public void setOrder_time_str(String order_time_str) {
		this.order_time_str = StringUtils.nullToEmpty(order_time_str);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	public void setTags(String tags) {
		this.tags = StringUtils.nullToEmpty(tags);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title).trim();
	}

	public void setTrace_id(String trace_id) {
		this.trace_id = StringUtils.nullToEmpty(trace_id);
	}

	public void setType(String type) {
		this.type = StringUtils.nullToEmpty(type);
	}

	public void setType_id(String type_id) {
		this.type_id = StringUtils.nullToEmpty(type_id);
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	public void setUser(CUser user) {
		this.user = user;
	}

	public void setVideo(TopicVideoInfo video) {
		this.video = video;
	}

	public void setViews(String views) {
		this.views = StringUtils.nullToZero(views);
	}

	@Override
	public String toString() {
		// Prints only id and title, both read through the getters.
		return "Topic id = " + getId() + ", title = " + getTitle();
	}

}
