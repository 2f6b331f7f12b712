/*
 * A symptom parsed from JSON, with unknown keys skipped, plus a selection flag that only the
 * client sets.
 */
package com.lorsano.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 症状. is_choose is a client-side selection flag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SymptomBean implements Serializable {

    private String symptom_id;
    private String title;
    /**
     * Starts false for every new instance and changes only through setIs_choose, so a fresh parse
     * gives unselected objects.
     */
    private boolean is_choose;

    public String getSymptom_id() {
        return symptom_id;
    }

    public void setSymptom_id(String symptom_id) {
        this.symptom_id = symptom_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean is_choose() {
        return is_choose;
    }

    public void setIs_choose(boolean is_choose) {
        this.is_choose = is_choose;
    }
}
