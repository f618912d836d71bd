/*
 * Status fields shared by every response bean below: a numeric code and a message text.
 */
package com.obrito.luqiyoumi.bean;

public class BaseBean {
    public int code;
    public String msg;
}
