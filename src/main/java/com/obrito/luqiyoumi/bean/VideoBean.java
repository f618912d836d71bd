/*
 * Unlike the other beans, obj here is a bare double rather than a nested type.
 */
package com.obrito.luqiyoumi.bean;

public class VideoBean extends BaseBean {
    public double obj;
}
