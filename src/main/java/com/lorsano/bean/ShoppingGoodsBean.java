/*
 * One cart line parsed from JSON, with unknown keys skipped. All server values stay as text, so
 * any arithmetic on them needs parsing first. The two public flags exist only on the client: they
 * start false for each new instance and change only through setChoose and setEditde.
 */
package com.lorsano.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 购物车商品. isChoose / isEditde are client-side flags, read as fields and set through
 * setChoose / setEditde. quantity is text, like the other values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShoppingGoodsBean implements Serializable {

    public boolean isChoose;
    public boolean isEditde;
    private String product_id;
    private String goods_id;
    private String name;
    private String spec_info;
    /**
     * Kept as text like price and total_price, so a value such as "2" must be parsed before use. A
     * non-numeric value would make Integer.parseInt throw.
     */
    private String quantity;
    private String price;
    /**
     * Set only from the data, so changing quantity or price through the setters does not recompute
     * it.
     */
    private String total_price;
    private String pic;
    private String store_real;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStore_real() {
        return store_real;
    }

    public void setStore_real(String store_real) {
        this.store_real = store_real;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setEditde(boolean isEditde) {
        this.isEditde = isEditde;
    }
}
