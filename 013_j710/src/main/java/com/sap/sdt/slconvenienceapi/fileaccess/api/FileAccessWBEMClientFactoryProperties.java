/*
 * Adds the CR-SDA files to read; the factory requires a non-null array but accepts an empty one.
 */
package com.sap.sdt.slconvenienceapi.fileaccess.api;

import com.sap.sdt.slconvenienceapi.api.SlWBEMClientFactoryProperties;

import java.io.File;

/**
 * Properties of a client on the landscape description content of CR-SDA files.
 */
public class FileAccessWBEMClientFactoryProperties extends SlWBEMClientFactoryProperties {

    /**
     * The setter stores the caller's array itself, so later changes to its elements are visible to
     * the factory.
     */
    private File[] files;

    public void setFiles(File[] files) {
        this.files = files;
    }

    public File[] getFiles() {
        return files;
    }
}
