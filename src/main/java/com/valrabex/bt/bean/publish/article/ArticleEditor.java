/*
 * Holds an article draft: title, cover URL, description, local cover path and an ordered list of
 * content blocks typed by ArticleContentType. The string setters pass input through
 * StringUtils.nullToEmpty, while the block list is stored as given. getContentFirstPhotoPath scans
 * that list in order for the first ArticleContentPicture.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ArticleEditor implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title = "";
    private String cover_url = "";
    private String desc = "";
    private String localCoverPath = "";
    private List<ArticleContentType> content_list;

    /**
     * Returns the local path of the first picture block, even if that path is empty, without
     * looking further. A null or empty list, or a list with no picture block, gives an empty
     * string. For example, blocks text, picture A, picture B give A's path.
     */
    public String getContentFirstPhotoPath() {
        if (!CollectionUtil.isEmpty(content_list)) {
            for (int i = 0; i < content_list.size(); i++) {
                if (content_list.get(i) instanceof ArticleContentPicture) {
                    return ((ArticleContentPicture) content_list.get(i)).getLocalImagePath();
                }
            }
            return "";
        }
        return "";
    }

    public List<ArticleContentType> getContent_list() {
        return content_list;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDesc() {
        return desc;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public String getTitle() {
        return title;
    }

    public void setContent_list(List<ArticleContentType> content_list) {
        this.content_list = content_list;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = StringUtils.nullToEmpty(cover_url);
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = StringUtils.nullToEmpty(localCoverPath);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

}
