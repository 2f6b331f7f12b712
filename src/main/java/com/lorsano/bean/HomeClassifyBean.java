/*
 * Binds one home-category goods entry as four text fields with Jackson, skipping unknown keys.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 首页分类商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeClassifyBean {

    private String product_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Declared after the product_id accessors; field order has no effect on binding, since Jackson
     * matches keys by setter names.
     */
    private String name;
    /**
     * Price stays as text and is null when absent; parse it only after a null check.
     */
    private String price;
    private String thumb_image;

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

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }
}
