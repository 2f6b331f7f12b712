/*
 * Holds one locally stored push message: three text fields, a time and a read flag, with no
 * Jackson annotation.
 */
package com.lorsano.bean;

/**
 * 本地推送消息. time is epoch milliseconds as text; is_read is 0 (unread) or 1.
 */
public class MessageBean {

    private String title;
    private String message;
    private String content;
    /**
     * Parse with Long.parseLong, since millisecond values overflow int: 2147483648 already exceeds
     * Integer.MAX_VALUE.
     */
    private String time;
    /**
     * An int defaults to 0, so a new bean reads as unread until it is set to 1.
     */
    private int is_read;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
