/*
 * Microblog profile fields read from JSON by Jackson, with unknown keys skipped. The user id
 * arrives as text in idstr. Unlike the cart and address beans it is not Serializable, so it cannot
 * go into a serialized extra as it is.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 微博用户信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SinaBean {

    private String idstr;
    private String name;
    private String gender;
    private String profile_image_url;

    public String getIdstr() {
        return idstr;
    }

    public void setIdstr(String idstr) {
        this.idstr = idstr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
