/*
 * Converts article drafts between a stored JSON string and ArticleEditor objects. fromDbRecord and
 * parseArticleEditor read the struct with org.json, copying each top-level field that is present
 * and passing content_list to parseContentList, which builds typed blocks from each element's
 * "type" number. toSaveJson and toPublishJson go the other way with fastjson, keeping only the
 * properties named per class in SimplePropertyPreFilter. Parsing never throws: bad input yields
 * whatever was read before the failure.
 */
package com.valrabex.bt.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.db.article.TopicArticle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleJsonConverter
{

    /**
     * A null record yields an empty ArticleEditDBer with neither id nor editor set.
     */
    public static ArticleEditDBer fromDbRecord(TopicArticle topicArticle)
    {
        ArticleEditDBer articleEditDBer = new ArticleEditDBer();
        if (topicArticle != null)
        {
            articleEditDBer.setDbId(topicArticle.getArticleId());
            articleEditDBer.setArticleEditor(parseArticleEditor(topicArticle.getStruct()));
        }
        return articleEditDBer;
    }

    public static ArticleEditor parseArticleEditor(String struct)
    {
        ArticleEditor articleEditor = new ArticleEditor();
        // Fields are copied in order (title, localCoverPath, cover_url, desc, content_list). If
        // parsing throws partway, the fields already copied stay and the rest keep ArticleEditor's
        // defaults.
        if (!StringUtils.isEmpty(struct))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(struct);
                if (jsonObject.has("title"))
                {
                    articleEditor.setTitle(jsonObject.getString("title"));
                }
                // localCoverPath is read back here, but toSaveJson's filter does not list it, so a
                // string written by toSaveJson never carries it.
                if (jsonObject.has("localCoverPath"))
                {
                    articleEditor.setLocalCoverPath(jsonObject.getString("localCoverPath"));
                }
                if (jsonObject.has("cover_url"))
                {
                    articleEditor.setCover_url(jsonObject.getString("cover_url"));
                }
                if (jsonObject.has("desc"))
                {
                    articleEditor.setDesc(jsonObject.getString("desc"));
                }
                if (jsonObject.has("content_list"))
                {
                    // The array is fetched as text and parsed again inside parseContentList.
                    articleEditor.setContent_list(parseContentList(jsonObject.getString("content_list")));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return articleEditor;
    }

    /**
     * A null editor is written as an empty editor rather than as "null". Only the listed
     * properties of each listed class are written.
     */
    public static String toSaveJson(ArticleEditor articleEditor)
    {
        if (articleEditor == null)
        {
            articleEditor = new ArticleEditor();
        }
        return JSON.toJSONString(articleEditor, new SimplePropertyPreFilter[]{new SimplePropertyPreFilter(ArticleEditor.class, "title", "cover_url", "desc", "content_list"), new SimplePropertyPreFilter(ArticleContentPicture.class, "type", "image_url", "image_desc", "image_width", "image_height"), new SimplePropertyPreFilter(ArticleContentText.class, "type", "text_content", "text_type"), new SimplePropertyPreFilter(ArticleContentLink.class, "type", "product_url", "product_title", "product_price", "product_image_url", "product_platform"), new SimplePropertyPreFilter(ArticleContentSplit.class, "type"), new SimplePropertyPreFilter(ArticleContentSplit.class, "type", "product_id", "product_score", "item_name", "item_subtitle")});
    }

    /**
     * Takes the same null handling as toSaveJson, with its own list of property filters.
     */
    public static String toPublishJson(ArticleEditor articleEditor)
    {
        if (articleEditor == null)
        {
            articleEditor = new ArticleEditor();
        }
        return JSON.toJSONString(articleEditor, new SimplePropertyPreFilter[]{new SimplePropertyPreFilter(ArticleEditor.class, "title", "cover_url", "desc", "content_list"), new SimplePropertyPreFilter(ArticleContentPicture.class, "type", "image_url", "image_desc", "image_width", "image_height"), new SimplePropertyPreFilter(ArticleContentText.class, "type", "text_content", "text_type"), new SimplePropertyPreFilter(ArticleContentLink.class, "type", "product_url", "product_title", "product_price", "product_image_url", "product_platform"), new SimplePropertyPreFilter(ArticleContentSplit.class, "type", "product_id", "product_score", "item_name", "item_subtitle")});
    }

    private static List<ArticleContentType> parseContentList(String json)
    {
        List<ArticleContentType> articleContentTypes = new ArrayList<>();
        try
        {
            // Each element is re-parsed from its string form, and its type picks the class: 1
            // picture, 2 text, 3 link, 4 split, 5 product. Other types are skipped, so
            // [{"type":2,...},{"type":9}] gives one text block. An element without "type" throws,
            // which ends the loop but keeps the blocks built before it.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                String string = jsonArray.getString(i);
                JSONObject jsonObject = new JSONObject(string);
                int type = jsonObject.getInt("type");
                if (type == 3)
                {
                    ArticleContentLink articleContentLink = JSON.parseObject(string, ArticleContentLink.class);
                    articleContentTypes.add(articleContentLink);
                }
                else if (type == 1)
                {
                    ArticleContentPicture articleContentPicture = JSON.parseObject(string, ArticleContentPicture.class);
                    articleContentTypes.add(articleContentPicture);
                }
                else if (type == 4)
                {
                    // Split blocks are built empty, so any other fields on a type-4 element are
                    // dropped.
                    articleContentTypes.add(new ArticleContentSplit());
                }
                else if (type == 2)
                {
                    ArticleContentText articleContentText = JSON.parseObject(string, ArticleContentText.class);
                    articleContentTypes.add(articleContentText);
                }
                else if (type == 5)
                {
                    ArticleContentProduct articleContentProduct = JSON.parseObject(string, ArticleContentProduct.class);
                    articleContentTypes.add(articleContentProduct);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return articleContentTypes;
    }
}
