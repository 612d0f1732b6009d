/*
 * Converts JSON strings into bean objects: post image tags, dynamic share settings and product
 * info. Each parser catches every exception. parsePostTags keeps the tags parsed before a failure,
 * while parseShareInfo and parseProductJsInfo return null on any failure. Share channel lists are
 * turned into objects by SubjectDefaults.parseShareChannels.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.post.PostTagInfo;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.bean.share.ShareDynamicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析json的数据帮助方法
 */
public class MetaJsonParser {

    public static List<PostTagInfo> parsePostTags(final String tags) {
        ArrayList<PostTagInfo> tagList = new ArrayList<PostTagInfo>();

        try {

            // A null or malformed string throws here and yields an empty list.
            JSONArray jsonArray = new JSONArray(tags);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tagJson = jsonArray.getJSONObject(i);

                PostTagInfo tagInfo = new PostTagInfo();

                // tagType, x and y are required; a tag missing one stops parsing, and only the
                // tags before it are returned.
                tagInfo.setTagType(tagJson.getInt("tagType"));
                tagInfo.setX((float) tagJson.getDouble("x"));
                tagInfo.setY((float) tagJson.getDouble("y"));

                // The three text fields are optional and stay unset when absent.
                if (tagJson.has("text1")) {
                    tagInfo.setText1(tagJson.getString("text1"));
                }

                if (tagJson.has("text2")) {
                    tagInfo.setText2(tagJson.getString("text2"));
                }

                if (tagJson.has("text3")) {
                    tagInfo.setText3(tagJson.getString("text3"));
                }

                tagList.add(tagInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return tagList;
    }

    /**
     * <pre>
     * eg:
     * [{"name":"can_be_share","content":"0"}] 是否可分享
     * [{"name":"can_be_share","content":"1"},
     * {"name":"share_channel","content":"weixin,up,qq_friends"}, 分享渠道
     * {"name":"share_title","content":""},  分享标题
     * {"name":"share_desc","content":""},  分享文本
     * {"name":"share_url","content":""},  分享链接URL
     * {"name":"share_pic","content":""},  分享图片路径
     * {"name":"share_callback","content":""}]  分享跳转地址
     * </pre>
     */
    public static ShareDynamicInfo parseShareInfo(final String jsonArrayString) {
        ShareDynamicInfo shareInfo = null;
        try {
            JSONArray array = new JSONArray(jsonArrayString);
            // An empty array gives null rather than a default object.
            if (array == null || array.length() == 0) {
                return null;
            }

            shareInfo = new ShareDynamicInfo();

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);

                // Every item needs both name and content; an item without either makes the whole
                // result null through the catch below.
                String key = item.getString("name");
                String value = item.getString("content");

                // Sharing is enabled only for content exactly "1". Unknown names are ignored, and
                // a repeated name overwrites the earlier value.
                if ("can_be_share".equals(key)) {
                    shareInfo.setEnable("1".equals(value));

                } else if ("share_title".equals(key)) {
                    shareInfo.setTitle(value);

                } else if ("share_desc".equals(key)) {
                    shareInfo.setContent(value);

                } else if ("share_url".equals(key)) {
                    shareInfo.setLinkUrl(value);

                } else if ("share_pic".equals(key)) {
                    shareInfo.setPicUrl(value);

                } else if ("share_channel".equals(key)) {
                    // A list such as "weixin,up,qq_friends" is converted by SubjectDefaults, which
                    // drops names it does not know.
                    shareInfo.setChannels(SubjectDefaults.parseShareChannels(value));

                } else if ("share_callback".equals(key)) {
                    shareInfo.setCallback(value);

                }
            }
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                DebugLog.error(MetaJsonParser.class.getSimpleName(), "parse share info error");
            }
            shareInfo = null;
        }
        return shareInfo;
    }


    public static ProductJsInfo parseProductJsInfo(String content) {
        ProductJsInfo productInfo = null;
        try {
            productInfo = new ProductJsInfo();
            JSONObject jSONObject = new JSONObject(content);
            // status, data.pic, data.price and data.url are all required; any missing key or
            // malformed content returns null.
            productInfo.setStatus(jSONObject.getString("status"));
            JSONObject entiy = jSONObject.getJSONObject("data");
            productInfo.setPic(entiy.getString("pic"));
            // Price text goes through StringUtils.parsePrice before it is stored.
            productInfo.setPrice(StringUtils.parsePrice(entiy.getString("price")));
            productInfo.setUrl(entiy.getString("url"));
        } catch (Exception e) {
            productInfo = null;
            if(DebugLog.isEnabled()) {
                DebugLog.debug(MetaJsonParser.class.getSimpleName(), "getProductJsInfo error = " + e.getMessage());
            }
        }
        return productInfo;
    }


}
