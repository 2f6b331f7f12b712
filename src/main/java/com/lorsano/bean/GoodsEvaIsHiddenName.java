/*
 * Wraps the single hidden_name string, with Jackson told to skip any other keys in the JSON.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsEvaIsHiddenName {

    private String hidden_name ;

    public String getHidden_name() {
        return hidden_name;
    }

    public void setHidden_name(String hidden_name) {
        this.hidden_name = hidden_name;
    }

    /**
     * An unset value prints as the text null.
     */
    @Override
    public String toString() {
        return "GoodsEvaIsHiddenName{" +
                "hidden_name='" + hidden_name + '\'' +
                '}';
    }
}
