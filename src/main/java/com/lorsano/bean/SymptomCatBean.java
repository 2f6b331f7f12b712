/*
 * A symptom category parsed from JSON, with unknown keys skipped, carrying a selection flag set
 * only on the client.
 */
package com.lorsano.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 症状分类. is_choose is a client-side selection flag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SymptomCatBean implements Serializable {

    private String cat_id;
    private String cat_name;
    /**
     * False on every new instance and changed only by setIs_choose, so each newly parsed list
     * begins with nothing chosen.
     */
    private boolean is_choose;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public boolean is_choose() {
        return is_choose;
    }

    public void setIs_choose(boolean is_choose) {
        this.is_choose = is_choose;
    }
}
