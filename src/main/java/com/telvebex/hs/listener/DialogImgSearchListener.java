/*
 * Callback for choosing between camera capture and picking a picture.
 */
package com.telvebex.hs.listener;

public interface DialogImgSearchListener{
    void clickCamera();
    void clickPic();
}
