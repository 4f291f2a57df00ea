package com.britevik.business.modle.response;

import com.britevik.httpclient.modle.BaseResponse;

/** The newest version of the app, as the update check answers. */
public class Update extends BaseResponse {
    public Content content;

    public static class Content {
        public String versionCode;
        public String versionInfo;
        public String upgradeUrl;
        public String contentLength;
        public String remarksUpdate;
        /** "1" when the server has a newer version than the one asking. */
        public String newVersion;
        /** "1" when the newer version must be installed before the app can be used. */
        public String forceUpdate;

        public boolean isNewVersion() {
            return "1".equals(newVersion);
        }

        public boolean isForceUpdate() {
            return "1".equals(forceUpdate);
        }
    }
}
