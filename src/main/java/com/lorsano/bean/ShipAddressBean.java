/*
 * Holds one shipping address as Jackson maps it from JSON. Each getter/setter pair, such as
 * getShip_id/setShip_id, binds the JSON key with the same underscore name, and keys the class does
 * not declare are skipped instead of failing the parse. Being Serializable, an instance can be
 * passed whole through Java serialization.
 */
package com.lorsano.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 收货地址. is_default is the text "true" or "false".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShipAddressBean implements Serializable {

    private String ship_id;
    private String ship_name;
    private String ship_mobile;
    private String ship_tel;
    private String ship_area;
    private String ship_addr;
    private String ship_zip;
    /**
     * Compare with "true".equals(is_default) rather than parsing it. A missing key leaves it null,
     * and that comparison treats null as not default.
     */
    private String is_default;

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getShip_mobile() {
        return ship_mobile;
    }

    public void setShip_mobile(String ship_mobile) {
        this.ship_mobile = ship_mobile;
    }

    public String getShip_tel() {
        return ship_tel;
    }

    public void setShip_tel(String ship_tel) {
        this.ship_tel = ship_tel;
    }

    public String getShip_area() {
        return ship_area;
    }

    public void setShip_area(String ship_area) {
        this.ship_area = ship_area;
    }

    public String getShip_addr() {
        return ship_addr;
    }

    public void setShip_addr(String ship_addr) {
        this.ship_addr = ship_addr;
    }

    public String getShip_zip() {
        return ship_zip;
    }

    public void setShip_zip(String ship_zip) {
        this.ship_zip = ship_zip;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
