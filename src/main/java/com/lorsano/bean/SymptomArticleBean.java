/*
 * Article summary for a symptom, bound from the JSON keys article_id, title and desc through the
 * matching setters, with any other keys ignored. It is not Serializable.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 症状相关资讯
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SymptomArticleBean {

    private String article_id;
    private String title;
    private String desc;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
