/*
 * Describes a community group with text fields, an optional GroupInfoDynamic counter block and two
 * layout sizes kept locally. Identity is the id alone: equals and hashCode both use it, so hashed
 * collections treat two instances with the same id as one. Copying builds a fresh dynamic block,
 * so a copy shares no GroupInfoDynamic with its source.
 */
package com.valrabex.bt.bean.community.group;

import com.rentalor.util.StringUtils;

/**
 * 逛街信息
 * 
 */
public class GroupInfo implements GroupAttentionType {

    private String id = "";
    private String name = "";
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";
    private String desc = "";
    private String attention_type = "";
    private String share_url = "";

    private GroupInfoDynamic dynamic;

    // 本地变量
    private int lTitleWidth;
    private int lTitleHeight;

    public GroupInfo() {
        super();
    }

    public GroupInfo(GroupInfo p) {
        copy(p);
    }

    /**
     * A null source leaves this object unchanged. share_url, lTitleWidth and lTitleHeight are not
     * copied and keep their current values. When the source has no dynamic block,
     * GroupInfoDynamic.copy(null) returns the new empty block, so the copy still gets a non-null
     * dynamic whose counts are "".
     */
    public void copy(GroupInfo p) {
        if (p == null) {
            return;
        }

        setId(p.getId());
        setName(p.getName());
        setPic1(p.getPic1());
        setPic2(p.getPic2());
        setPic3(p.getPic3());
        setDesc(p.getDesc());
        setAttention_type(p.getAttention_type());
        setDynamic(new GroupInfoDynamic().copy(p.getDynamic()));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Only ids are compared. For example, two objects with id "12" but different names are
        // equal.
        return getId().equals(((GroupInfo) obj).getId());
    }

    public String getAttention_type() {
        return attention_type;
    }

    public String getDesc() {
        return desc;
    }

    public GroupInfoDynamic getDynamic() {
        return dynamic;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPostCountText() {
        // Gives "0" only when dynamic is null. A block that exists but never had posts set returns
        // "" instead.
        return dynamic == null ? "0" : dynamic.getPosts();
    }

    public String getShare_url() {
        return share_url;
    }

    public int getlTitleHeight() {
        return lTitleHeight;
    }

    public int getlTitleWidth() {
        return lTitleWidth;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isAttention() {
        // Matches the ALREADY value from GroupAttentionType; any other value, including the
        // default "", counts as not followed.
        return "1".equals(attention_type);
    }

    public void setAttention_type(String attention_type) {
        this.attention_type = StringUtils.nullToEmpty(attention_type);
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setDynamic(GroupInfoDynamic dynamic) {
        this.dynamic = dynamic;
    }

    public void setDynamicAttentions(String attentions) {
        if (getDynamic() != null) {
            getDynamic().setAttentions(attentions);
        }
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public void setPic1(String pic1) {
        this.pic1 = StringUtils.nullToEmpty(pic1);
    }

    public void setPic2(String pic2) {
        this.pic2 = StringUtils.nullToEmpty(pic2);
    }

    public void setPic3(String pic3) {
        this.pic3 = StringUtils.nullToEmpty(pic3);
    }

    public void setShare_url(String share_url) {
        // Unlike the other setters, this stores the value as given, without nullToEmpty.
        this.share_url = share_url;
    }

    public void setlTitleHeight(int lTitleHeight) {
        this.lTitleHeight = lTitleHeight;
    }

    public void setlTitleWidth(int lTitleWidth) {
        this.lTitleWidth = lTitleWidth;
    }

    @Override
    public String toString() {
        return "GroupInfo:id = " + getId() + ", name = " + getName();
    }
}
