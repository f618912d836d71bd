/*
 * Carries app version data in obj: version string, address and update text; time is Object here,
 * unlike the long in sibling beans.
 */
package com.obrito.luqiyoumi.bean;

public class VersionsBean extends BaseBean {

    public Object time;
    public Object other;
    public ObjBean obj;

    public static class ObjBean {

        public String appVersion;
        public String appAddress;
        public String updateInfo;
    }
}
