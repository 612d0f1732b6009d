/*
 * Forms a tree of image subjects: each node has a name and a list of child nodes of the same type.
 * That list is null until set, so walking the tree needs a null check.
 */
package com.valrabex.bt.bean.publish.pimage;

import java.io.Serializable;
import java.util.List;

/**
 * 图片话题; subclass holds its child subjects.
 */
public class PImageSubject implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private List<PImageSubject> subclass;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PImageSubject> getSubclass() {
        return subclass;
    }

    public void setSubclass(List<PImageSubject> subclass) {
        this.subclass = subclass;
    }
}
