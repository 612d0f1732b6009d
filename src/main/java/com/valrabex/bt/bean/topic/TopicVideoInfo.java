/*
 * Holds a post's video address and duration; the setter turns a null address into an empty string,
 * so getVideo_url returns non-null.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 帖子视频信息类.
 */
public class TopicVideoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String video_url = "";
    /**
     * Starts at 0 and is stored as given; no unit or range is enforced.
     */
    private int    video_duration;

    public int getVideo_duration() {
        return video_duration;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_url(String video_url) {
        this.video_url = StringUtils.nullToEmpty(video_url);
    }
}
