/*
 * Groups the user, favorite and company details carried inside a User response.
 */
package com.britevik.widget.common.module.user;

import java.io.Serializable;

public class UserContent implements Serializable {

    public UserInfo userInfo;
    public FavoriteInfo favoriteInfo;
    public CompanyInfo companyInfo;


}
