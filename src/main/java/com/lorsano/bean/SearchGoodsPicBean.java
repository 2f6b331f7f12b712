/*
 * Carries three image address strings for one search result and is Serializable, so it can be
 * written with Java serialization. The fields are public and also have getters and setters, and
 * Jackson skips unknown keys when it fills them.
 */
package com.lorsano.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchGoodsPicBean implements Serializable {
    public String small_url;
    public String thisuasm_url;
    public String big_url;

    public String getSmall_url() {
        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }

    public String getThisuasm_url() {
        return thisuasm_url;
    }

    public void setThisuasm_url(String thisuasm_url) {
        this.thisuasm_url = thisuasm_url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }
}
