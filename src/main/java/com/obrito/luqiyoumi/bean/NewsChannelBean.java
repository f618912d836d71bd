package com.obrito.luqiyoumi.bean;

import java.util.List;

/**
 * Response whose obj is a plain list of strings.
 */
public class NewsChannelBean extends BaseBean{

    public Object other;
    public long time;
    public List<String> obj;
}
