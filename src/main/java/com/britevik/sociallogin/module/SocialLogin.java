package com.britevik.sociallogin.module;

import java.io.Serializable;

/** The profile a social sign-in returns, and which platform it came from (platformTag). */
public class SocialLogin implements Serializable {
    public String platformTag;
    public String id;
    public String email;
    public String name;
    public String firstName;
    public String lastName;
    public String gender;
}
