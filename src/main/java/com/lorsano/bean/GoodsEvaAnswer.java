/*
 * Binds one reply under a product question, with author, time and text all kept as text;
 * GoodsEvaAsk holds these in its items list.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 咨询回复
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsEvaAnswer {

    private String author;
    /**
     * Stored as raw text with no parsing, so its format is whatever the server sends.
     */
    private String time;
    private String comment;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
