/*
 * Reads back an upload response, exposing only the saved file name.
 */
package com.telvebex.hs.network.response;

public class UploadResulte {

    //服务端保存的文件名
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
