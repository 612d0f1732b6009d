package com.valrabex.bt.bean.product.Info;

/**
 * Section title row of the product info page.
 */
public class ItemTitle implements BaseProductType {

    private String title;

    /**
     * The title is fixed at construction; there is no setter.
     */
    public ItemTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return 2;
    }
}
