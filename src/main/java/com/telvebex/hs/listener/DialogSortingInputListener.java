/*
 * Callback that reports a confirmed size entered in a dialog.
 */
package com.telvebex.hs.listener;

public interface DialogSortingInputListener {
    void clickOK(int size);
}
