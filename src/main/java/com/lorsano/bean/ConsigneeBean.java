/*
 * Binds a consignee's name, two phone numbers and address as text with Jackson, skipping unknown
 * keys; OrderDetailBean nests it.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 收货人
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsigneeBean {

    private String name;
    /**
     * mobile and telephone are separate keys; either may be missing from the reply and is then
     * left null.
     */
    private String mobile;
    private String telephone;
    private String addr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
