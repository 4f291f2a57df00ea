package com.britevik.buyers.activity.account.login;

/**
 * What the register form holds when it is sent, its text fields trimmed.
 */
public class RegisterForm {
    public String gender;
    public String fullName;
    public String companyName;
    public String email;
    public String password;
    public String countryCode;
    public String countryCodeValue;
}
