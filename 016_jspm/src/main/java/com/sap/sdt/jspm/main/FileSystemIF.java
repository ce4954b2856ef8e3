/*
 * Adds a log root directory accessor to the admin file system contract.
 */
package com.sap.sdt.jspm.main;

import java.io.File;

public interface FileSystemIF extends com.sap.sdt.ucp.admin.FileSystemIF {

    /**
     * FileSystem implements this with the base log directory, ignoring any logdir override.
     */
    public File getLogRootDir();
    
}
