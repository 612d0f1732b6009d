/*
 * Holds the title, description and picture of a published post, plus a group id that stays an
 * empty string. Each setter turns null into an empty string through StringUtils.nullToEmpty, so
 * title, pic and description never hold null, and isEmpty can tell a blank post from a filled one.
 */
package com.valrabex.bt.publish.cache;

import com.rentalor.util.StringUtils;

public class PublishData
{
    private String title;
    private String description;
    private String pic;
    /** The group the post was published into; "" for none. */
    private String groupId = "";

    public PublishData()
    {
        title = "";
        description = "";
        pic = "";
    }

    /**
     * The fields start empty before the setters run, so null arguments also become empty: new
     * PublishData(null, "x", null) gives title "" and pic "".
     */
    public PublishData(String title, String description, String pic)
    {
        this.title = "";
        this.description = "";
        this.pic = "";
        setTitle(title);
        setDescription(description);
        setPic(pic);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setDescription(String description)
    {
        this.description = StringUtils.nullToEmpty(description);
    }

    // True only when title, description and pic are all empty
    public boolean isEmpty()
    {
        return StringUtils.isEmpty(title) && StringUtils.isEmpty(description) && StringUtils.isEmpty(pic);
    }

    public void setPic(String pic)
    {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public String getGroupId()
    {
        return groupId;
    }
}
