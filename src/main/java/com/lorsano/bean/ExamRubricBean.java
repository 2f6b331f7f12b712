/*
 * Holds one exam item as seven strings with plain accessors. It implements Serializable, and since
 * every field is a String the whole object can go through Java serialization. The annotation lets
 * Jackson skip unknown JSON keys.
 */
package com.lorsano.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamRubricBean implements Serializable {

    private String exam_id;
    private String author_id;
    private String exam_name;
    private String exam_type;
    private String exam_content;
    /**
     * exam_answer sits on the same object as exam_content, so anything that serializes or sends
     * this bean carries both.
     */
    private String exam_answer;
    /**
     * exam_level_id is a plain string; no lookup happens here.
     */
    private String exam_level_id;

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public void setExam_content(String exam_content) {
        this.exam_content = exam_content;
    }

    public void setExam_answer(String exam_answer) {
        this.exam_answer = exam_answer;
    }

    public void setExam_level_id(String exam_level_id) {
        this.exam_level_id = exam_level_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getExam_type() {
        return exam_type;
    }

    public String getExam_content() {
        return exam_content;
    }

    public String getExam_answer() {
        return exam_answer;
    }

    public String getExam_level_id() {
        return exam_level_id;
    }
}
