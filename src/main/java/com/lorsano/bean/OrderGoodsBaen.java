/*
 * Binds one goods line of an order and also carries the user's review input for it. Jackson fills
 * the reply fields, and comment and comment_pic are set afterwards. It is Serializable, as is its
 * nested picture class, so lines can go through Java serialization inside OrderBean.
 */
package com.lorsano.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 订单中的商品. comment and comment_pic are filled on the comment screen; comment_pic
 * holds local image paths and starts as an empty ArrayList, never null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderGoodsBaen implements Serializable {

    private String goods_id;
    private String product_id;
    private String goods_name;
    /**
     * Price and quantity are both text and null when absent; parse each before arithmetic.
     */
    private String price;
    private String quantity;
    private String p;
    private String comment;
    private GoodsPicEntity goods_pic;
    /**
     * Created at construction so add() works at once, and ArrayList serializes with the bean;
     * setComment_pic stores whatever it is given, so pass a non-null list to keep that.
     */
    private List<String> comment_pic = new ArrayList<String>();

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public GoodsPicEntity getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(GoodsPicEntity goods_pic) {
        this.goods_pic = goods_pic;
    }

    public List<String> getComment_pic() {
        return comment_pic;
    }

    public void setComment_pic(List<String> comment_pic) {
        this.comment_pic = comment_pic;
    }

    /**
     * Also Serializable: without it, serializing a line with goods_pic set would throw
     * NotSerializableException.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoodsPicEntity implements Serializable {

        private String s_url;

        public String getS_url() {
            return s_url;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }
    }
}
