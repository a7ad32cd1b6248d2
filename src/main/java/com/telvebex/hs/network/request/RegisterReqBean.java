/*
 * A step leaves the fields it does not need as null, and the default Gson used for request bodies
 * then omits them; sid comes from BaseReqBean.
 */
package com.telvebex.hs.network.request;

/**
 * Used by sendcode, registerCheck and register alike.
 */
public class RegisterReqBean extends BaseReqBean {

    private String phone;
    private String phoneCode;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
