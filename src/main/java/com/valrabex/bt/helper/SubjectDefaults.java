/*
 * Builds default business data: publish-image subjects from a string-array resource, and share
 * channel objects from channel type strings. parseShareChannels splits a comma-separated list and
 * asks createShareChannel for each entry. It keeps only the types createShareChannel recognises.
 */
package com.valrabex.bt.helper;

import android.content.Context;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringArrayRes;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.bean.share.ShareChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 放置业务默认数据的方法
 */
public class SubjectDefaults {

    public static ArrayList<PImageSubject> getImageSubjects(Context context) {
        // One PImageSubject per array entry, in resource order, with only the name set.
        String[] subjects = context.getResources().getStringArray(StringArrayRes.IMAGE_SUBJECTS);

        ArrayList<PImageSubject> subjectList = new ArrayList<PImageSubject>();
        for (int i = 0; i < subjects.length; i++) {
            PImageSubject subect = new PImageSubject();
            subect.setName(subjects[i]);
            subjectList.add(subect);
        }

        return subjectList;
    }


    public static List<ShareChannel> parseShareChannels(final String supportChannels) {
        List<ShareChannel> shareChannels = new ArrayList<ShareChannel>();

        // 添加支持的分享的渠道
        if (!StringUtils.isEmpty(supportChannels)) {
            // Tokens are compared as they are, without trimming, so " qq_friends" with a leading
            // space is not matched.
            String[] channels = supportChannels.split(",");
            if (channels != null && channels.length != 0) {
                for (int i = 0; i < channels.length; i++) {
                    // Unknown types return null and are dropped, while the order and any
                    // duplicates of known types are kept. Example: "weixin,up,qq_friends" gives
                    // two channels.
                    ShareChannel channel = createShareChannel(channels[i]);
                    if (channel != null) {
                        shareChannels.add(channel);
                    }
                }
            }
        }

        return shareChannels;
    }

    /**
     * Exactly five type strings are recognised; each gets its type, display name and icon
     * resource.
     */
    public static ShareChannel createShareChannel(final String channelType) {
        ShareChannel channel = null;

        if ("weixin_friends".equals(channelType)) {
            channel = new ShareChannel();
            channel.setType(channelType);
            channel.setName("微信好友");
            channel.setIconRes(DrawableIds.ICON_WEIXIN_FRIENDS);

        } else if ("weixin".equals(channelType)) {
            channel = new ShareChannel();
            channel.setType(channelType);
            channel.setName("朋友圈");
            channel.setIconRes(DrawableIds.ICON_WEIXIN);

        } else if ("weibo".equals(channelType)) {
            channel = new ShareChannel();
            channel.setType(channelType);
            channel.setName("新浪微博");
            channel.setIconRes(DrawableIds.ICON_WEIBO);

        } else if ("qq_friends".equals(channelType)) {
            channel = new ShareChannel();
            channel.setType(channelType);
            channel.setName("QQ好友");
            channel.setIconRes(DrawableIds.ICON_QQ_FRIENDS);

        } else if ("qq_space".equals(channelType)) {
            channel = new ShareChannel();
            channel.setType(channelType);
            channel.setName("QQ空间");
            channel.setIconRes(DrawableIds.ICON_QQ_SPACE);

        }

        // Returns null for any other value, including null.
        return channel;
    }

}
