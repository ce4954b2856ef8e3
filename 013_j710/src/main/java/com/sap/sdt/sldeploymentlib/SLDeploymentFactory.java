/*
 * Imports the LD content of one CR-SDA into a system's domain. It extracts each LD content file,
 * reads its objects, rewrites them as CIM XML and stores them as that file's own document, leaving
 * the system's other documents in place.
 */
package com.sap.sdt.sldeploymentlib;

import com.sap.sdt.slconvenienceapi.dbaccess.api.SLDomainStore;
import com.sap.sdt.slconvenienceapi.fileaccess.api.LdContent;
import com.sap.sdt.slsdareader.SLSdaReader;

import java.io.File;
import java.util.List;

/**
 * Imports the landscape description content of CR-SDAs into the software logistics domain of a system
 * (see com.sap.sdt.slconvenienceapi.dbaccess.api.SLDomainStore).
 */
public class SLDeploymentFactory {

    private static SLDeploymentFactory instance = null;

    public static synchronized SLDeploymentFactory getInstance() {
        // Synchronized lazy creation, so concurrent callers always share one instance.
        if (instance == null) {
            instance = new SLDeploymentFactory();
        }
        return instance;
    }

    /**
     * Imports each LD content file of the CR-SDA as a document of the system's domain, named after the
     * SDA and the file (an earlier import of the same file is replaced).
     */
    public void importCRData(File crSda, String secStoreFile, String systemName, String secStoreKey, File tmpDir)
            throws SLDeploymentException {
        try {
            // The store is created first, so a missing system name or secure file fails before
            // anything is extracted.
            SLDomainStore store = new SLDomainStore(systemName, secStoreFile, secStoreKey);
            File[] ld = SLSdaReader.getInstance().getLdContentFiles(crSda, tmpDir);
            for (int i = 0; i < ld.length; i++) {
                List objects = LdContent.read(ld[i]);
                // For example, CR-SDA "app.sda" with LD file "ld.zip" gives the document
                // "app.sda/ld.zip", which replaces an earlier import of that file.
                String name = crSda.getName() + "/" + ld[i].getName();
                store.writeDocument(name, SLDomainStore.toXML(objects), false);
                // A file is deleted only after it is stored; if an import fails, the current file
                // and any later ones stay in tmpDir.
                ld[i].delete();
            }
        } catch (Exception e) {
            // Every failure, including missing properties, is wrapped with this class as its
            // source.
            throw new SLDeploymentException(getClass(), e);
        }
    }
}
