package com.obrito.luqiyoumi.bean;

/**
 * Response whose obj is a single string rather than a nested object.
 */
public class PayOneBean extends BaseBean{

    public String obj;
    public Object other;
    public long time;



}
