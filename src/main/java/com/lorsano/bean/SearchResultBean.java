/*
 * Holds one search hit as flat Strings and is Serializable, so it can be written with Java
 * serialization. Jackson can fill it from JSON and skips unknown keys.
 */
package com.lorsano.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResultBean implements Serializable {
    public String skus;
    public String iid;
    public String title;
    public String input_str;
    public String price;
    /**
     * item_imgs and skus hold whatever text the source sends, even if that text encodes a list,
     * and nothing here parses them. price likewise needs parsing before any arithmetic.
     */
    public String item_imgs;

    public String getSkus() {
        return skus;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInput_str() {
        return input_str;
    }

    public void setInput_str(String input_str) {
        this.input_str = input_str;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItem_imgs() {
        return item_imgs;
    }

    public void setItem_imgs(String item_imgs) {
        this.item_imgs = item_imgs;
    }
}
