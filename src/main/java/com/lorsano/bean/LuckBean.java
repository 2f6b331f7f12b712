/*
 * Holds member_name, zj_level and p_name as strings. It is Serializable and skips unknown JSON
 * keys when Jackson maps it.
 */
package com.lorsano.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LuckBean implements Serializable {

    private String member_name;
    /**
     * zj_level is a string, so comparing levels as numbers needs a parse first.
     */
    private String zj_level;
    private String p_name;

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getZj_level() {
        return zj_level;
    }

    public void setZj_level(String zj_level) {
        this.zj_level = zj_level;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    /**
     * Each value is wrapped in single quotes, so an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "LuckBean{" +
                "member_name='" + member_name + '\'' +
                ", zj_level='" + zj_level + '\'' +
                ", p_name='" + p_name + '\'' +
                '}';
    }
}
