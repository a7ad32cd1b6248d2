/*
 * String tags for TagEvent posts on RxBus; subscribers compare getTag() to these with equals, as
 * IndexFragment does for LOCATION_SUCCESS and WEB_VIEW_CLOSE.
 */
package com.telvebex.hs.event;

public class EventTag {
    public static final String INDEX = "Index";
    public static final String LOCATION_SUCCESS = "location_success";

    public static final String ACCOUNT_SETTING = "account_setting";
    public static final String WEB_VIEW_CLOSE = "web_view_close";
    public static final String SIGN_OUT = "sign_out";

}
