/*
 * Holds one area record as three strings. The class annotation makes Jackson skip JSON keys that
 * match none of them.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaBean {

    /**
     * These fields are public as well as having accessors, so callers can change them without
     * going through the setters.
     */
    public String local_name ;
    public String region_id ;
    public String region_grade ;

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_grade() {
        return region_grade;
    }

    public void setRegion_grade(String region_grade) {
        this.region_grade = region_grade;
    }
}
