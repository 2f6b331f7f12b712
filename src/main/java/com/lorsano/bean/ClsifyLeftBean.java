/*
 * Holds one left-list category as four text fields, each set one by one from an org.json object;
 * only cat_id and cat_name have getters.
 */
package com.lorsano.bean;

/**
 * 分类左侧列表 (filled by hand from org.json).
 */
public class ClsifyLeftBean {

    /**
     * All fields start null and stay null until their setter runs.
     */
    private String cat_id;
    private String cat_name;
    private String type_id;
    private String last_modify;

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

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setLast_modify(String last_modify) {
        this.last_modify = last_modify;
    }
}
