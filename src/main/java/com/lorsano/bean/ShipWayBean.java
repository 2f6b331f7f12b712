/*
 * Describes one delivery option as eight public String fields with matching getters and setters,
 * and is Serializable for Java serialization. It has no ignore-unknown annotation. If Jackson
 * binds it under default settings, a key without a matching property makes binding fail instead of
 * being skipped.
 */
package com.lorsano.bean;

import java.io.Serializable;

public class ShipWayBean implements Serializable {
    public String detail;
    public String protect;
    /**
     * protect_rate, minprice and money are text, so computing an amount from them needs parsing
     * and a null check for absent values.
     */
    public String protect_rate;
    public String minprice;
    public String dt_id;
    public String dt_name;
    public String has_cod;
    public String money;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProtect() {
        return protect;
    }

    public void setProtect(String protect) {
        this.protect = protect;
    }

    public String getProtect_rate() {
        return protect_rate;
    }

    public void setProtect_rate(String protect_rate) {
        this.protect_rate = protect_rate;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getDt_id() {
        return dt_id;
    }

    public void setDt_id(String dt_id) {
        this.dt_id = dt_id;
    }

    public String getDt_name() {
        return dt_name;
    }

    public void setDt_name(String dt_name) {
        this.dt_name = dt_name;
    }

    public String getHas_cod() {
        return has_cod;
    }

    public void setHas_cod(String has_cod) {
        this.has_cod = has_cod;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
