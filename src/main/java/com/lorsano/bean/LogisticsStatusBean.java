/*
 * Holds logi_msg, logi_time and logi_status as plain strings, with no annotation, checks or
 * conversion.
 */
package com.lorsano.bean;

/**
 * 物流信息状态信
 */
public class LogisticsStatusBean {
    private String logi_msg ;
    /**
     * logi_time stays a string, so ordering entries by time needs parsing by the caller.
     */
    private String logi_time ;
    private String logi_status ;

    public String getLogi_msg() {
        return logi_msg;
    }

    public void setLogi_msg(String logi_msg) {
        this.logi_msg = logi_msg;
    }

    public String getLogi_time() {
        return logi_time;
    }

    public void setLogi_time(String logi_time) {
        this.logi_time = logi_time;
    }

    public String getLogi_status() {
        return logi_status;
    }

    public void setLogi_status(String logi_status) {
        this.logi_status = logi_status;
    }
}
