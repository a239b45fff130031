/*
 * Wraps one nested UserInfoBean holding name, identity and mobile strings; the outer object only
 * adds a level, so callers must null-check user_info before reading its fields.
 */
package com.belrotia.androidshenzan.manage.bean;

public class SafeInfoBean {

    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {

        private String name;
        private String identity;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getIdentity() {
            return identity;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
