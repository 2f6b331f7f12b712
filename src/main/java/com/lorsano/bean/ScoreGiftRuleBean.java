/*
 * Holds a reply whose data is a single String rather than an object or list, so the content under
 * that key reaches callers unparsed; unknown keys are skipped.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreGiftRuleBean {

    private String rsp;
    private String data;
    private String res;

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getRsp() {
        return rsp;
    }

    public String getData() {
        return data;
    }

    public String getRes() {
        return res;
    }
}
