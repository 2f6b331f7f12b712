/*
 * Binds one product review with Jackson: text, reviewer name, time, a numeric score and a list of
 * image entries, skipping unknown keys.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 商品评价. time is seconds as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluateFragmentBean {

    private String comment;
    private String member_name;
    private String time;
    /**
     * An int, so a missing comment_point binds as 0 rather than null; a real 0 cannot be told
     * apart from an absent score.
     */
    private int comment_point;
    /**
     * Null when the review has no image key; each entry carries one path.
     */
    private List<EvaImageUri> image;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getComment_point() {
        return comment_point;
    }

    public void setComment_point(int comment_point) {
        this.comment_point = comment_point;
    }

    public List<EvaImageUri> getImage() {
        return image;
    }

    public void setImage(List<EvaImageUri> image) {
        this.image = image;
    }
}
