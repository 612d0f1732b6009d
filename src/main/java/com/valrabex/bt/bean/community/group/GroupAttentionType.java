package com.valrabex.bt.bean.community.group;

/**
 * 逛街是否已经关注
 * 
 */
public interface GroupAttentionType {

    /**
     * 已经关注
     */
    public final String ALREADY = "1";
    /**
     * 没有关注
     */
    public final String NOT = "0";

}
