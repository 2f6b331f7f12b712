/*
 * A team member who is not a dietitian, read from JSON with unknown keys skipped. It holds avatar
 * and nickname for display, and keeps createtime as the raw text the server sent, with no date
 * parsing here.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 非营养师团队成员
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnDieticianTeamMemberBean {

    private String avatar;
    private String nickname;
    private String createtime;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
