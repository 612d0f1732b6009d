/*
 * Bean for one favourites folder, holding its id, title, item count, cover picture, size, icon and
 * description, plus flags for default, similar and creation entries. It is Serializable and has no
 * logic beyond accessors, and its String setters pass input through StringUtils helpers before
 * storing it.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 我的收藏夹Folder
 * 
 */

public class Folder implements Serializable {

	private String box_id = "";// 收藏夹id
	private String title = "";// 收藏夹的名称
	/**
	 * count is the one field routed through StringUtils.nullToZero instead of nullToEmpty, so it
	 * is normalised differently from the other strings.
	 */
	private String count = "";// 收藏商品的数量
	/**
	 * isCreate and createFolder are separate flags with separate setters, so setting one never
	 * changes the other.
	 */
	private boolean isCreate;// 用来区分是普通item还是create_item
	private String pic = "";// 收藏夹统一的封面图
	private String desc = "";// 收藏夹描述
	/**
	 * Unlike the neighbouring fields, height and width have no "" initializer, so their getters
	 * return null on a new instance until the setters run.
	 */
	private String height;
	private String width;
	private String icon = "";
	private boolean is_default;// 是否是默认收藏夹
	private boolean is_similar;// 是否是相似收藏夹
	private boolean createFolder;// 创建收藏夹

	public String getBox_id() {
		return box_id;
	}

	public String getCount() {
		return count;
	}

	public String getDesc() {
		return desc;
	}

	public String getHeight() {
		return height;
	}

	public String getIcon() {
		return icon;
	}

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public String getWidth() {
		return width;
	}

	public boolean isCreate() {
		return isCreate;
	}

	public boolean isCreateFolder() {
		return createFolder;
	}

	public boolean is_default() {
		return is_default;
	}

	public boolean is_similar() {
		return is_similar;
	}

	public void setBox_id(String box_id) {
		this.box_id = StringUtils.nullToEmpty(box_id);
	}

	public void setCount(String count) {
		this.count = StringUtils.nullToZero(count);
	}

	public void setCreateFolder(boolean createFolder) {
		this.createFolder = createFolder;
	}

	public void setDesc(String desc) {
		this.desc = StringUtils.nullToEmpty(desc);
	}

	public void setHeight(String height) {
		this.height = StringUtils.nullToEmpty(height);
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.nullToEmpty(icon);
	}

	public void setIsCreate(boolean isCreate) {
		this.isCreate = isCreate;
	}

	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}

	public void setIs_similar(boolean is_similar) {
		this.is_similar = is_similar;
	}

	public void setPic(String pic) {
		this.pic = StringUtils.nullToEmpty(pic);
	}

	public void setTitle(String title) {
		this.title = StringUtils.nullToEmpty(title);
	}

	public void setWidth(String width) {
		this.width = StringUtils.nullToEmpty(width);
	}

}
