package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * This class represents SAP HOST AGENT manifest.
 * 
 */
public class SapHostAgentManifest {
    /************************ RCSINFO **************************/
    /**
     * RCSINFO
     */
    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/"
                    + "_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentManifest.java"
                    + "#1 $";

    /**
     * Only the first colon splits a line. For example, "hostagent release: 7.20" gives key
     * "hostagent release" and value "7.20", and later colons stay in the value.
     */
    private static final char KEY_VALUE_SEPARATOR = ':';
    /* MANIFEST keys */
    private static final String NAME = "keyname";
    private static final String VENDOR = "keyvendor";
    private static final String LOCATION = "keylocation";
    private static final String OS = "hostagent os";
    private static final String RELEASE = "hostagent release";
    private static final String PATCH = "hostagent patch number";
    /* End MANIFEST keys */
    /**
     * For tracing
     */
    private TracerIF trc = TracerAdmin.getTracer();
    /**
     * SP name
     */
    private String name = null;
    /**
     * SP vendor
     */
    private String vendor = null;
    /**
     * SP OS name
     */
    private OSName osName = null;
    /**
     * SP location
     */
    private String location = null;
    /**
     * SP Release
     */
    private String release = null;
    /**
     * SP Patch number
     */
    private String patch = null;
    /**
     * Manifest file location
     */
    private File manifestFile = null;

    /**
     * Return the name
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Return the vendor
     * 
     * @return the vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Return the location
     * 
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * Return the OS Name
     * 
     * @return the osName
     */
    public OSName getOsName() {
        return osName;
    }

    /**
     * Return the release
     * 
     * @return the release
     */
    public String getRelease() {
        return release;
    }

    /**
     * Return the patch number
     * 
     * @return the patch
     */
    public String getPatch() {
        return patch;
    }

    /**
     * Return the manifest file
     * 
     * @return the manifestFile
     */
    public File getManifestFile() {
        return manifestFile;
    }

    /**
     * Opens text file defined by <code>manifest</code> and parse it. Sets members of this class.
     * 
     * @param manifest
     *            manifest file
     * @throws SapHostAgentException
     *             in problems, while reading manifest file, or with file format
     */
    public void load(File manifest) throws SapHostAgentException {

        trc.info(getClass(), "Loading manifest {0} ...", manifest.getAbsolutePath());
        // All fields are reset so that no value from an earlier load of this instance survives
        // into this one.
        name = null;
        vendor = null;
        location = null;
        release = null;
        patch = null;
        osName = null;
        manifestFile = null;

        BufferedReader in = null;
        String tempLine = null;
        try {
            in = new BufferedReader(new FileReader(manifest));
            while ((tempLine = in.readLine()) != null) {
                int seperatorIndex = tempLine.indexOf(KEY_VALUE_SEPARATOR);
                // Lines without a separator are skipped.
                if (seperatorIndex < 0) {
                    continue;
                }
                String key = tempLine.substring(0, seperatorIndex).trim();
                String value = tempLine.substring(seperatorIndex + 1).trim();
                // Lines with an empty key are skipped.
                if (key.length() == 0) {
                    continue;
                }
                // An empty value fails the whole load, even for a key that is not recognised.
                if (value == null || value.length() == 0) {
                    throw new SapHostAgentException("msg.j2ee.tools.hostagent.004"
                            , new String[] { key });
                }

                // Keys match case-insensitively. Unknown keys are ignored, and a repeated key
                // keeps its last value.
                if (key.equalsIgnoreCase(NAME)) {
                    name = value;
                } else if (key.equalsIgnoreCase(VENDOR)) {
                    vendor = value;
                } else if (key.equalsIgnoreCase(LOCATION)) {
                    location = value;
                } else if (key.equalsIgnoreCase(OS)) {
                    // A parse failure here is a DiagException and is wrapped into message 003
                    // below.
                    osName = OSName.parseMakeFactoryOSName(value);
                } else if (key.equalsIgnoreCase(RELEASE)) {
                    release = value;
                } else if (key.equalsIgnoreCase(PATCH)) {
                    patch = value;
                }
                // manifestFile stays null for a file that has no key:value line at all.
                manifestFile = manifest;
            }

        } catch (IOException e) {
            // I/O and parse errors are both reported under the same message id, with the manifest
            // path.
            throw new SapHostAgentException("msg.j2ee.tools.hostagent.003",
                    new String[] { manifest.getAbsolutePath() }, new JavaException(e));
        } catch (DiagException e) {
            throw new SapHostAgentException("msg.j2ee.tools.hostagent.003",
                    new String[] { manifest.getAbsolutePath() }, e);
        } finally {
            if (in != null) {
                try {
                    // A failure to close only produces a trace. The loaded values stand.
                    in.close();
                } catch (IOException e) {
                    // can not close stream
                    trc.error(getClass(), new FileIOException(e, manifest));
                }
            }
        }
        trc.info(getClass(), "Loaded HOSTAGENT manifest {0}", manifest.getAbsolutePath());
        trc.debug(getClass(), "{0}/{1} {2} {3} {4}.{5}", new Object[] {
                vendor, name, location, osName, release, patch });
    }
}
