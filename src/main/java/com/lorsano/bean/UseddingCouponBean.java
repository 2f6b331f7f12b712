/*
 * Holds one coupon entry: identifier and type strings, a description, a quantity and a used flag,
 * all private with getters and setters. quantity is a primitive int and used is a primitive
 * boolean, so an object that never had them set reports 0 and false, not null.
 */
package com.lorsano.bean;

public class UseddingCouponBean {

    private String obj_ident;
    private String obj_type;
    /**
     * As a primitive int, quantity has no null state, and the setter accepts any value, negative
     * ones included.
     */
    private int quantity;
    private String description;
    private String coupon;
    private String rule_id;
    private String cpns_id;
    private String cpns_type;
    private String name;
    private boolean used;

    public void setObj_ident(String obj_ident) {
        this.obj_ident = obj_ident;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public void setCpns_id(String cpns_id) {
        this.cpns_id = cpns_id;
    }

    public void setCpns_type(String cpns_type) {
        this.cpns_type = cpns_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getObj_ident() {
        return obj_ident;
    }

    public String getObj_type() {
        return obj_type;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getDescription() {
        return description;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getRule_id() {
        return rule_id;
    }

    public String getCpns_id() {
        return cpns_id;
    }

    public String getCpns_type() {
        return cpns_type;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter is named isUsed, so bean tools see the property as "used", matching the field and
     * the setter.
     */
    public boolean isUsed() {
        return used;
    }
}
