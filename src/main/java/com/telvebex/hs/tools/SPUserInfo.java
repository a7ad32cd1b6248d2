/*
 * Stores the logged-in user's uid, name, sid and return URL in one private preferences file;
 * getToken reads the sid back and clearUser wipes the whole file, so every stored key goes at
 * once.
 */
package com.telvebex.hs.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户信息
 */
public class SPUserInfo {

    private static final String NAME = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, String uid, String username, String sid, String rtnUrl) {
        // apply writes to disk asynchronously, but a following getToken already sees the new
        // values from the in-memory copy.
        sp(context).edit()
                .putString("uid", uid)
                .putString("username", username)
                .putString("sid", sid)
                .putString("rtnUrl", rtnUrl)
                .apply();
    }

    /**
     * 保存的sid，未登录时为""
     */
    public static String getToken(Context context) {
        return sp(context).getString("sid", "");
    }

    public static void clearUser(Context context) {
        sp(context).edit().clear().apply();
    }
}
