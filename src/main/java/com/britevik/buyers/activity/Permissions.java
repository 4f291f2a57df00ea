package com.britevik.buyers.activity;

public final class Permissions {
    /**
     *  定义推送的权限申请
     */
    public static final class PushPermissions {

        /**
         * Permission names carry the application id, com.britevik.buyers.activity, as prefix.
         */
        public static final String MIPUSH_RECEIVE = "com.britevik.buyers.activity.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.britevik.buyers.activity.permission.PROCESS_PUSH_MSG";

    }

}
