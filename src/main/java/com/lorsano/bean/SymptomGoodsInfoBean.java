/*
 * A goods entry recommended for a symptom, read from JSON with unknown keys skipped. Text fields
 * pass through unchanged, while store and quantity are ints. store comes from the data, and
 * quantity is a client-side count that the parse leaves at its default unless the JSON carries a
 * quantity key.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 症状推荐商品. store is an int so it can go into the int extra "repertory";
 * quantity is chosen on the client and starts at 1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SymptomGoodsInfoBean {

    private String goods_id;
    private String product_id;
    private String name;
    private String price;
    private String spec;
    private String functions;
    private String thumb_image;
    /**
     * Stays 0 when the key is missing, so missing stock reads the same as none in stock.
     */
    private int store;
    /**
     * The initializer runs before Jackson calls any setter, so a parsed object begins at 1 rather
     * than 0.
     */
    private int quantity = 1;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
