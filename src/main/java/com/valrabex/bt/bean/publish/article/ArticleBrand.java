/*
 * Describes a brand attached to an article: id, name, alias, description, picture and country. All
 * six fields start as empty strings and each setter passes its input through
 * StringUtils.nullToEmpty, so the getters return empty strings until a setter runs. ArticleProduct
 * holds one of these and reads its name through getBrandName.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * @Description: 文章品牌
 */
public class ArticleBrand implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id = "";
    private String name = "";
    /**
     * An alternative name, kept separately from name.
     */
    private String alias="";
    private String desc = "";
    private String pic = "";
    private String country = "";

    public ArticleBrand() {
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
