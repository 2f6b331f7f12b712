/*
 * Binds a QQ user profile: openid, screen name, gender and avatar URL as text, skipping unknown
 * keys.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * QQ用户信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QQLoginBean {

    private String openid;
    private String screen_name;
    /**
     * Kept as the raw text received; nothing here maps it to a code.
     */
    private String gender;
    private String profile_image_url;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
