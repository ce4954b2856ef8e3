/*
 * Holds the temporary directory shared by every kind of factory properties; subclasses add the
 * fields of their own kind.
 */
package com.sap.sdt.slconvenienceapi.api;

import java.io.File;

/**
 * Properties of a landscape directory client factory; the kind of properties chooses the factory.
 */
public abstract class SlWBEMClientFactoryProperties {

    /**
     * Null until set; the file-access factory rejects null, and the DB-access factory never reads
     * it.
     */
    private File tmpDirectory;

    /**
     * @param tmpDirectory directory for files the factory extracts
     */
    public void setTmpDirectory(File tmpDirectory) {
        this.tmpDirectory = tmpDirectory;
    }

    public File getTmpDirectory() {
        return tmpDirectory;
    }
}
