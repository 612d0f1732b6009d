/*
 * An Author carrying a participation rate and a rank as strings, both starting at "-1" until set.
 */
package com.valrabex.bt.bean.community.group.square;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;

/**
 * 社区用户的有名次
 * 
 */
public class ComUserRanker extends Author implements Serializable {

    private static final long serialVersionUID = 1L;

    // 百分比
    private String part_in_rate = "-1";

    // 名次
    private String part_in_rank_no = "-1";

    public String getPart_in_rank_no() {
        return part_in_rank_no;
    }

    public String getPart_in_rate() {
        return part_in_rate;
    }

    /**
     * Like setPart_in_rate, input goes through nullToEmpty, so passing null does not bring back
     * the "-1" default.
     */
    public void setPart_in_rank_no(String part_in_rank_no) {
        this.part_in_rank_no = StringUtils.nullToEmpty(part_in_rank_no);
    }

    public void setPart_in_rate(String part_in_rate) {
        this.part_in_rate = StringUtils.nullToEmpty(part_in_rate);
    }

}
