/*
 * Binds one review-image entry holding a single path text field; Jackson skips any other keys in
 * the entry.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 评价图片 (relative path)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaImageUri {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
