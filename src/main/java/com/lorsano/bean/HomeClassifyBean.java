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
}
