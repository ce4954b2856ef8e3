package com.sap.sdt.j2ee.tools.sapjvm;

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
 * Attributes of a SAP JVM read from its manifest file.
 */
public class SapJvmManifest {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmManifest.java#1 $";

    /** Separates key and value in a manifest line. */
    private static final char KEY_VALUE_SEPARATOR = ':';

    private static final String NAME = "keyname";

    private static final String VENDOR = "keyvendor";

    private static final String LOCATION = "keylocation";

    private static final String OS = "sapjvm os";

    private static final String VERSION = "sapjvm version";

    /** Tracer. */
    private static final TracerIF trc = TracerAdmin.getTracer();

    /** File with the manifest. */
    private File manifestFile;

    /** Name of the Java VM. */
    private String name;

    /** Vendor. */
    private String vendor;

    /** Location. */
    private String location;

    /** OS. */
    private OSName osName;

    /** Java version, parsed. */
    private SapJvmVersion version;

    /**
     * Loads attributes of SAP JVM from the given manifest file.
     * @param manifest file with the manifest.
     * @throws SapJvmException when problem
     */
    public void load(File manifest) throws SapJvmException {

        // The manifest must not be null; its path is read here before anything else.
        trc.info(this.getClass(), "Loading manifest {0} ...", manifest.getAbsolutePath());

        // Values from an earlier load are cleared first. If this load fails, manifestFile stays
        // null, but attributes read before the failing line keep their values.
        manifestFile = null;
        location = null;
        vendor = null;
        name = null;
        osName = null;
        version = null;

        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(manifest));

            String line;
            while ((line = in.readLine()) != null) {

                // The line is split at the first colon only, so values may contain colons. For
                // example, "keylocation: C:\jvm" gives key "keylocation" and value "C:\jvm".
                int d = line.indexOf(KEY_VALUE_SEPARATOR);
                if (d < 0) {
                    // ignore the line without separator
                    continue;
                }

                String key = line.substring(0, d).trim();
                String value = line.substring(d + 1).trim();

                if (key.length() == 0) {
                    // ignore the line without key
                    continue;
                }

                // Any key, known or not, with an empty value aborts the whole load. A line with no
                // key is skipped instead.
                if (value == null || value.length() == 0) {
                    throw new SapJvmException("msg.j2ee.tools.sapjvm.005", new String[] {key});
                }

                // Keys match case-insensitively and unknown keys are ignored. A repeated key
                // overwrites the earlier one, and an absent key leaves its field null.
                if (key.equalsIgnoreCase(NAME)) {
                    name = value;
                } else if (key.equalsIgnoreCase(VENDOR)) {
                    vendor = value;
                } else if (key.equalsIgnoreCase(LOCATION)) {
                    location = value;
                } else if (key.equalsIgnoreCase(OS)) {
                    osName = OSName.parseMakeFactoryOSName(value);
                } else if (key.equalsIgnoreCase(VERSION)) {
                    version = SapJvmVersion.parse(value);
                }
            }
        } catch (IOException e) {
            throw new SapJvmException("msg.j2ee.tools.sapjvm.004", new String[] {manifest.getAbsolutePath()}, new JavaException(e));
        } catch (DiagException e) {
            throw new SapJvmException("msg.j2ee.tools.sapjvm.004", new String[] {manifest.getAbsolutePath()}, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // A close failure is only traced, so it cannot replace the result or an
                    // exception already thrown.
                    trc.error(this.getClass(), new FileIOException(e, manifest));
                }
            }
        }

        // This is set only after the whole file was read, so a non-null value means the last load
        // completed.
        manifestFile = manifest;
        trc.info(this.getClass(), "Loaded manifest {0}", manifest.getAbsolutePath());

        trc.debug(this.getClass(), "{0}/{1} {2} {3} {4}",
            new Object[] { vendor, name, location, osName, version });
    }

    /**
     * Returns location.
     * @return location
     */
    public String getLocation() {
        return location;
    }

    /**
     * Returns file with the manifest.
     * @return file with the manifest
     */
    public File getManifestFile() {
        return manifestFile;
    }

    /**
     * Returns name of the Java VM.
     * @return name of the Java VM
     */
    public String getName() {
        return name;
    }

    /**
     * Returns OS.
     * @return OS
     */
    public OSName getOsName() {
        return osName;
    }

    /**
     * Returns Java version.
     * @return Java version
     */
    public SapJvmVersion getVersion() {
        return version;
    }

    /**
     * Returns vendor.
     * @return vendor
     */
    public String getVendor() {
        return vendor;
    }

}
