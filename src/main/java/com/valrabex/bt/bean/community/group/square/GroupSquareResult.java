/*
 * Square response holding three lists: recommended tag modules, recommended groups and followed
 * groups. Each list is null until set.
 */
package com.valrabex.bt.bean.community.group.square;

import java.util.List;

/**
 * 广场列表
 * 
 */
public class GroupSquareResult {

    // 推荐
    private List<SquareItemOptTag> module_elements;

    // 发现别的逛街
    private List<SquareItemGroupRec> rec_groups;

    // 已经关注的逛街
    private List<SquareItemGroupAtten> attention_groups;

    public GroupSquareResult() {
        super();
    }

    /**
     * Empties the current module list before dropping the field. Because setModule_elements keeps
     * the caller's reference, any other holder of that same list also sees it become empty.
     * Afterwards getModule_elements returns null.
     */
    public void clearBanner() {
        if (module_elements != null) {
            module_elements.clear();
        }
        module_elements = null;
    }

    public List<SquareItemGroupAtten> getAttention_groups() {
        return attention_groups;
    }

    public List<SquareItemOptTag> getModule_elements() {
        return module_elements;
    }

    public List<SquareItemGroupRec> getRec_groups() {
        return rec_groups;
    }

    public void setAttention_groups(List<SquareItemGroupAtten> attention_groups) {
        this.attention_groups = attention_groups;
    }

    public void setModule_elements(List<SquareItemOptTag> module_elements) {
        this.module_elements = module_elements;
    }

    public void setRec_groups(List<SquareItemGroupRec> rec_groups) {
        this.rec_groups = rec_groups;
    }

}
