// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.archive_mng.ArchiveManager), written from its
// callers in 013_j710 and 014_j710. Hands out the archives kept by the server stand-in\n// (com.sap.sl.util.components.impl.EngineRepository).
package com.sap.engine.services.dc.api.archive_mng;

import com.sap.engine.services.dc.api.APIException;
import com.sap.sl.util.components.impl.EngineRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ArchiveManager {

    /** Copies the deployed SCA to the target file; returns the name of the archive the server keeps. */
    public String downloadScaArchive(String name, String vendor, String targetPath) throws APIException {
        return download(name, vendor, targetPath, ".sca");
    }

    /** Copies the deployed SDA to the target file; returns the name of the archive the server keeps. */
    public String downloadSdaArchive(String name, String vendor, String targetPath) throws APIException {
        return download(name, vendor, targetPath, ".sda");
    }

    private static String download(String name, String vendor, String targetPath, String extension) throws APIException {
        File archive = EngineRepository.getDeployedArchive(vendor, name);
        if (archive == null || !archive.getName().toLowerCase().endsWith(extension)) {
            throw new ArchiveNotFoundException("No " + extension.substring(1).toUpperCase() + " of " + vendor + ":" + name
                + " is deployed");
        }
        try {
            InputStream in = new FileInputStream(archive);
            try {
                OutputStream out = new FileOutputStream(targetPath);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0;) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new APIException("Cannot copy " + archive + " to " + targetPath + ": " + e.getMessage(), e);
        }
        return archive.getName();
    }
}
