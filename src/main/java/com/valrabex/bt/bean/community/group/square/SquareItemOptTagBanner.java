/*
 * A Banner with one extra subtitle string, defaulting to "" and normalized through nullToEmpty
 * when set.
 */
package com.valrabex.bt.bean.community.group.square;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Banner;

/**
 * tag下的banner
 * 
 */
public class SquareItemOptTagBanner extends Banner {

    private String sub_title = "";

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = StringUtils.nullToEmpty(sub_title);
    }

}
