/*
 * Binds a reply holding one token text field; Jackson skips every other key.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 融云 token
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RongYunBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
