/*
 * Holds one image_id and three URL strings for different sizes, and skips unknown JSON keys. Each
 * value is stored and returned as given, and toString prints all four fields.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeImgs {

    private String image_id ;
    private String big_url ; //大图
    /**
     * Jackson maps this field from a key spelled thisuasm_url, since the setter is
     * setThisuasm_url.
     */
    private String thisuasm_url ; //中图
    private String small_url ; //小图


    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getThisuasm_url() {
        return thisuasm_url;
    }

    public void setThisuasm_url(String thisuasm_url) {
        this.thisuasm_url = thisuasm_url;
    }

    public String getSmall_url() {
        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }

    /**
     * Each value is wrapped in single quotes, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "HomeImgs{" +
                "image_id='" + image_id + '\'' +
                ", big_url='" + big_url + '\'' +
                ", thisuasm_url='" + thisuasm_url + '\'' +
                ", small_url='" + small_url + '\'' +
                '}';
    }
}
