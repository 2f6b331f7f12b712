/*
 * Binds one product question with Jackson together with its replies, which arrive as
 * GoodsEvaAnswer entries in items. Unknown keys are skipped at both levels because each class
 * carries its own annotation.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 商品咨询. time is seconds as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsEvaAsk {

    private String comment_id;
    private String author;
    /**
     * Multiply by 1000 for a millisecond clock, e.g. "1000" seconds becomes 1000000 ms;
     * Long.parseLong throws on null or empty text.
     */
    private String time;
    private String comment;
    /**
     * Null when the key is absent and empty for an empty JSON array, so check both.
     */
    private List<GoodsEvaAnswer> items;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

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

    public List<GoodsEvaAnswer> getItems() {
        return items;
    }

    public void setItems(List<GoodsEvaAnswer> items) {
        this.items = items;
    }
}
