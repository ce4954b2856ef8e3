package com.sap.sdt.gui.corext.swing.logs.controls;

/**
 * Accepts requests for a log file by its name.
 */
public interface LogFileSelectionProviderIF  {
    
    /**
     * Implementations receive the name of the log file being requested.
     */
    public void requestFile(String File_Name);
}
