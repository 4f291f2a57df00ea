/*
 * Builds a fixed test user with a relative head-picture path, an empty login id and the name
 * "test".
 */
package cn.pelmelix.activity;

import cn.pelmelix.model.TMIMXYZData;

public class SampleUserFactory {
    TMIMXYZData.User createSampleUser() {
        TMIMXYZData.User user = new TMIMXYZData.User();
        user.setHeadPicUrl("/u/register.do?xcase=viewMemberLogo&loginId=147&type=5&sex=0&api_sig=API_SIG_PLACEHOLDER");
        user.setLoginId("");
        user.setUserName("test");
        return user;
    }
}
