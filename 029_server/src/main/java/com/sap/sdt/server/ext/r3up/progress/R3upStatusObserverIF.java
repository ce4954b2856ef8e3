/*
 * Callback interface for the start of a named dialog and its end.
 */
package com.sap.sdt.server.ext.r3up.progress;

public interface R3upStatusObserverIF {
    public void notifyStartOfDialog(String dialogName);
    public void notifyEndOfDialog();
}
