/*
 * Callback pair for the confirm and cancel actions of a version dialog.
 */
package com.telvebex.hs.listener;

public interface VersionDialogListener{
    void clickVersionOK();
    void clickCancel();
}
