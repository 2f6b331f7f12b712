/*
 * Wraps a list of Homeitem and skips unknown JSON keys.
 */
package com.lorsano.bean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeContainer {

    /**
     * This starts as an empty list, so a fresh instance returns an empty list rather than null,
     * but setItem can still store null.
     */
    private List<Homeitem> item = new ArrayList<Homeitem>();

    public List<Homeitem> getItem() {
        return item;
    }

    public void setItem(List<Homeitem> item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "HomeContainer{" +
                "item=" + item +
                '}';
    }
}
