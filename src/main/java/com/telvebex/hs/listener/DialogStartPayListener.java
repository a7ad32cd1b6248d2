/*
 * Single callback invoked when a dialog's confirm action is taken.
 */
package com.telvebex.hs.listener;

public interface DialogStartPayListener{
    void clickOK();
}
