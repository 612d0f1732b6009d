/*
 * Groups the related products and related InfoTopic entries for a product. Both lists are stored
 * by reference as given and stay null until their setters are called.
 */
package com.valrabex.bt.bean.product;

import com.valrabex.bt.bean.product.Info.InfoTopic;

import java.io.Serializable;
import java.util.List;

public class RelativeProductInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Product> product;
    private List<InfoTopic> topic;

    public List<Product> getProduct() {
        return product;
    }

    public List<InfoTopic> getTopic() {
        return topic;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public void setTopic(List<InfoTopic> topic) {
        this.topic = topic;
    }
}
