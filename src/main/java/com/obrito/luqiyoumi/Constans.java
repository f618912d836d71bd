package com.obrito.luqiyoumi;

import com.obrito.luqiyoumi.okhttp.HttpBusiness;

/**
 * Addresses derived from the backend address.
 */
public class Constans {
    /**
     * Image fields in answers hold a bare file name; the picture is loaded from IMG + name.
     */
    public static final String IMG = HttpBusiness.BASE_URL + "/upload/";
    /**
     * Customer-service page.
     */
    public static final String SERVICE_URL = HttpBusiness.BASE_URL + "/service.html";
}
