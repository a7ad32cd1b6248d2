/*
 * Unchecked exception pairing a server error code with its message; isTokenExpried is true only
 * for NetWorkManager.TOKEN_EXPRIED, 700.
 */
package com.telvebex.hs.network;

public class ApiException extends RuntimeException {

    private int mErrorCode;

    public ApiException(int code, String message) {
        super(message);
        mErrorCode = code;
    }

    public int getmErrorCode() {
        return mErrorCode;
    }

    /**
     * 是否要重新登录
     *
     * @return
     */
    public boolean isTokenExpried() {
        return mErrorCode == NetWorkManager.TOKEN_EXPRIED;
    }

}
