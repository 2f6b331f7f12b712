/*
 * Binds one product item with Jackson: a title, a default image, and two JSON arrays kept as raw
 * strings that need a second parse.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 商品 item. skus and item_imgs are JSON arrays carried as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Homeitem {

    private String title;
    private String default_img_url;
    /**
     * Must arrive as a string holding a JSON array, read again into Homeskus entries; Jackson
     * fails if the reply sends a real array here.
     */
    private String skus;
    private String item_imgs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefault_img_url() {
        return default_img_url;
    }

    public void setDefault_img_url(String default_img_url) {
        this.default_img_url = default_img_url;
    }

    public String getSkus() {
        return skus;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }

    public String getItem_imgs() {
        return item_imgs;
    }

    public void setItem_imgs(String item_imgs) {
        this.item_imgs = item_imgs;
    }
}
