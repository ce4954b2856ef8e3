/*
 * Extracts the LD content files of every given CR-SDA and reads all their objects into one list,
 * wrapped in a client with no store, so changes made through the client are not written back. Each
 * extracted file is remembered on this factory instance until cleanUp deletes it, so clean-up
 * belongs to the same instance that created the clients.
 */
package com.sap.sdt.slconvenienceapi.fileaccess.api;

import com.sap.sdt.slconvenienceapi.api.MissingPropertiesException;
import com.sap.sdt.slconvenienceapi.api.SLConvenienceException;
import com.sap.sdt.slconvenienceapi.api.SlWBEMClientFactory;
import com.sap.sdt.slconvenienceapi.api.SlWBEMClientFactoryProperties;
import com.sap.sdt.slconvenienceapi.trace.api.Logger;
import com.sap.sdt.slsdareader.SLSdaReader;
import com.sap.sld.api.wbem.client.WBEMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates clients on the landscape description content of CR-SDA files: the CIM XML export files of
 * their LD content, extracted into the temporary directory and read into one model.
 */
public class FileAccessWBEMClientFactory extends SlWBEMClientFactory {

    /**
     * Grows with every createClient call on this instance until cleanUp empties it; it is not
     * synchronized.
     */
    private final List<File> extracted = new ArrayList<File>();

    public WBEMClient createClient(SlWBEMClientFactoryProperties properties)
            throws MissingPropertiesException, SLConvenienceException {
        // Properties are validated before anything is extracted, so a missing value never leaves
        // files behind.
        File[] files = check(properties);
        List objects = new ArrayList();
        try {
            for (int i = 0; i < files.length; i++) {
                File[] ld = SLSdaReader.getInstance().getLdContentFiles(files[i], properties.getTmpDirectory());
                for (int j = 0; j < ld.length; j++) {
                    // Each file is recorded before it is parsed, so cleanUp also deletes a file
                    // that failed to read.
                    extracted.add(ld[j]);
                    // Objects are appended in file order and not merged by reference, so the same
                    // instance from two CR-SDAs appears twice, unlike with the DB-access factory.
                    objects.addAll(LdContent.read(ld[j]));
                }
            }
        } catch (Exception e) {
            // Any extraction or parse failure aborts the whole read; files already extracted stay
            // in the list for cleanUp.
            throw new SLConvenienceException("Cannot read the LD content: " + e.getMessage(), e);
        }
        Logger.trace("file access client on " + objects.size() + " instances of " + files.length + " CR-SDAs");
        return new WBEMClient(objects, null);
    }

    public boolean isModelExist(SlWBEMClientFactoryProperties properties)
            throws MissingPropertiesException, SLConvenienceException {
        File[] files = check(properties);
        try {
            for (int i = 0; i < files.length; i++) {
                // Returns true at the first file whose SDA type is CR-SDA, ignoring case, without
                // reading its LD content; an empty array gives false.
                if ("CR-SDA".equalsIgnoreCase(SLSdaReader.getInstance().getSDAType(files[i]))) {
                    return true;
                }
            }
        } catch (Exception e) {
            throw new SLConvenienceException("Cannot read the CR-SDAs: " + e.getMessage(), e);
        }
        return false;
    }

    public void cleanUp() {
        for (File f : extracted) {
            // The delete result is ignored; a file that cannot be deleted is still dropped from
            // the list.
            f.delete();
        }
        extracted.clear();
    }

    /**
     * Both the file array and the temporary directory must be non-null; an empty array passes.
     * Properties of another kind fail the cast with a ClassCastException.
     */
    private static File[] check(SlWBEMClientFactoryProperties properties) throws MissingPropertiesException {
        FileAccessWBEMClientFactoryProperties p = (FileAccessWBEMClientFactoryProperties) properties;
        if (p.getFiles() == null) {
            throw new MissingPropertiesException("No CR-SDA files given");
        }
        if (p.getTmpDirectory() == null) {
            throw new MissingPropertiesException("No temporary directory given");
        }
        return p.getFiles();
    }
}
