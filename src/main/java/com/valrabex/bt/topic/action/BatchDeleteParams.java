/*
 * Carries one batch delete: the id string sent to the server, how many items it removes, and the
 * Folder whose count is lowered on success. The defaults are a new Folder, an empty id and a count
 * of zero.
 */
package com.valrabex.bt.topic.action;

import com.valrabex.bt.bean.pesonal.Folder;

public class BatchDeleteParams
{
    private int count;
    private Folder folder;
    private String id;

    public BatchDeleteParams()
    {
        folder = new Folder();
        id = "";
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setFolder(Folder folder)
    {
        this.folder = folder;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public Folder getFolder()
    {
        return folder;
    }

    public String getId()
    {
        return id;
    }
}
