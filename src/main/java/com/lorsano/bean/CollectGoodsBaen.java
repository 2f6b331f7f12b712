/*
 * Binds one favourited goods entry with Jackson: five text fields plus a nested picture object
 * holding s_url. Unknown keys are dropped at both levels, so extra server fields do not fail the
 * parse.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 收藏的商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectGoodsBaen {

    private String goods_id;
    private String product_id;
    private String goods_name;
    private String spec_info;
    /**
     * Price arrives as text and is stored unparsed; a missing key leaves it null, so parse it only
     * after a null check.
     */
    private String goods_price;
    /**
     * Null when the JSON has no goods_pic object, so getGoods_pic().getS_url() needs a null check
     * first.
     */
    private GoodsPicEntity goods_pic;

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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public GoodsPicEntity getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(GoodsPicEntity goods_pic) {
        this.goods_pic = goods_pic;
    }

    /**
     * The outer annotation does not cover nested classes, so under Jackson's default settings an
     * extra key inside goods_pic would fail the parse without this one.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoodsPicEntity {

        private String s_url;

        public String getS_url() {
            return s_url;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }
    }
}
