/*
 * Holds two id fields as text, filled by a second Jackson read of an item's skus string, with
 * unknown keys skipped.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One entry of the skus text of an item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Homeskus {

    private String sku_id;
    private String iid;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }
}
