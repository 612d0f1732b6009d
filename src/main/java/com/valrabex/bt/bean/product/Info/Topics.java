package com.valrabex.bt.bean.product.Info;

import java.util.List;

/**
 * Row holding the related topics of a product, shown as one pager.
 */
public class Topics implements BaseProductType {

    private List<InfoTopic> infoTopics;

    /**
     * Null until set; all topics of one product share this single row.
     */
    public List<InfoTopic> getInfoTopics() {
        return infoTopics;
    }

    public void setInfoTopics(List<InfoTopic> infoTopics) {
        this.infoTopics = infoTopics;
    }

    @Override
    public int getType() {
        return 3;
    }
}
