/*
 * Classifies archives by the SL SDA type in their manifest-format deployment descriptor and
 * extracts matching content to disk. getSDAType reads the descriptor of a single SDA file. members
 * scans an SCA: it reads each .sda member into memory, finds the member's descriptor with
 * nestedType and, when a target directory is given, writes the member out with write.
 * getLdContentFiles extracts the .zip members of one SDA the same way. The shared type helper
 * trims the attribute and treats a blank one as absent, and the singleton holds no state.
 */
package com.sap.sdt.slsdareader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Reads software logistics SDAs (SL-SDAs): SDAs whose deployment descriptor META-INF/SAP_MANIFEST.MF
 * names an SL SDA type in the main attribute "sl-sda-type" (for example "CR-SDA" for the content
 * repository SDAs that deliver the landscape description of products and their functional elements).
 * The landscape description (LD) content of an SDA is in its members ending with ".zip", each holding
 * a CIM XML export file. SCAs are searched for SL-SDAs among their members ending with ".sda".
 */
public class SLSdaReader {

    /**
     * Read both from standalone SDAs and from SDA members inside SCAs.
     */
    public static final String DESCRIPTOR = "META-INF/SAP_MANIFEST.MF";

    public static final String SL_SDA_TYPE = "sl-sda-type";

    public static final String CR_SDA = "CR-SDA";

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still share one
     * instance.
     */
    private static SLSdaReader instance = null;

    public static synchronized SLSdaReader getInstance() {
        if (instance == null) {
            instance = new SLSdaReader();
        }
        return instance;
    }

    /**
     * @return the SL SDA type of the SDA, null if it is no SL-SDA
     */
    public String getSDAType(File sda) throws SLSdaReaderException, MalformedDeploymentDescriptorException {
        try {
            ZipFile zip = new ZipFile(sda);
            try {
                ZipEntry d = zip.getEntry(DESCRIPTOR);
                if (d == null) {
                    // Unlike an SDA member of an SCA, a standalone SDA without a descriptor is an
                    // error rather than a non-SL archive.
                    throw new MalformedDeploymentDescriptorException(sda + " has no deployment descriptor " + DESCRIPTOR, null);
                }
                return type(zip.getInputStream(d), sda.getPath());
            } finally {
                // Closed only after type has read the descriptor stream, which depends on the open
                // ZipFile.
                zip.close();
            }
        } catch (IOException e) {
            // A missing file, or one that is not a zip archive, ends up here.
            throw new SLSdaReaderException("Cannot read " + sda + ": " + e.getMessage(), e);
        }
    }

    private static String type(InputStream descriptor, String name) throws MalformedDeploymentDescriptorException {
        try {
            String type = new Manifest(descriptor).getMainAttributes().getValue(SL_SDA_TYPE);
            // Trimmed, so " CR-SDA " yields CR-SDA; a missing or blank attribute yields null.
            return type == null || type.trim().length() == 0 ? null : type.trim();
        } catch (IOException e) {
            throw new MalformedDeploymentDescriptorException("Invalid deployment descriptor of " + name, e);
        }
    }

    /**
     * @return true if the file is an SL-SDA
     */
    public boolean isSLSDA(String sda) throws SLSdaReaderException {
        try {
            return getSDAType(new File(sda)) != null;
        } catch (MalformedDeploymentDescriptorException e) {
            // Descriptor problems, including a missing descriptor, fail the check instead of
            // returning false.
            throw new SLSdaReaderException(e.getMessage(), e);
        }
    }

    /**
     * @return true if one of the SDAs of the SCA is an SL-SDA
     */
    public boolean isSLSDAinSCA(String sca) throws SLSdaReaderException {
        // Any SL type counts, and members with unreadable descriptors are skipped.
        return !members(new File(sca), null, null, true).isEmpty();
    }

    /**
     * @return true if one of the SDAs of the SCA is a CR-SDA
     */
    public boolean isCRSdaInSCA(File sca, File tmpDir, boolean ignoreMalformed) throws SLSdaReaderException {
        // Matches CR-SDA members case-insensitively without writing any file.
        return !members(sca, null, CR_SDA, ignoreMalformed).isEmpty();
    }

    /**
     * Extracts the CR-SDAs of the SCA into the directory.
     * @param ignoreMalformed skip SDAs whose descriptor cannot be read instead of failing
     * @return the extracted CR-SDAs, in the order of the SCA
     */
    public List<File> getCRSDAfromSCA(File sca, File tmpDir, boolean ignoreMalformed) throws SLSdaReaderException {
        return members(sca, tmpDir, CR_SDA, ignoreMalformed);
    }

    /**
     * Extracts the landscape description content files (members ending with ".zip") of the SDA into the directory.
     */
    public File[] getLdContentFiles(File sda, File tmpDir) throws SLSdaReaderException {
        List<File> result = new ArrayList<File>();
        try {
            ZipFile zip = new ZipFile(sda);
            try {
                for (Enumeration en = zip.entries(); en.hasMoreElements();) {
                    ZipEntry e = (ZipEntry) en.nextElement();
                    // The suffix check ignores case, so .ZIP also counts; directory entries are
                    // skipped.
                    if (!e.isDirectory() && e.getName().toLowerCase().endsWith(".zip")) {
                        InputStream in = zip.getInputStream(e);
                        try {
                            // The output name joins the SDA and member file names: cr.sda and
                            // content/ld.zip give cr.sda_ld.zip. On a collision, write adds a
                            // numeric prefix.
                            result.add(write(toBytes(in), tmpDir, sda.getName() + "_" + new File(e.getName()).getName()));
                        } finally {
                            in.close();
                        }
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            throw new SLSdaReaderException("Cannot read the LD content of " + sda + ": " + e.getMessage(), e);
        }
        return result.toArray(new File[0]);
    }

    /** The SL-SDA members of the SCA (of the type, if given); extracted into tmpDir if given. A member with an
     * unreadable descriptor is skipped if ignoreMalformed, else it fails the call. */
    private List<File> members(File sca, File tmpDir, String type, boolean ignoreMalformed) throws SLSdaReaderException {
        List<File> result = new ArrayList<File>();
        try {
            ZipFile zip = new ZipFile(sca);
            try {
                for (Enumeration en = zip.entries(); en.hasMoreElements();) {
                    ZipEntry e = (ZipEntry) en.nextElement();
                    if (e.isDirectory() || !e.getName().toLowerCase().endsWith(".sda")) {
                        continue;
                    }
                    InputStream in = zip.getInputStream(e);
                    byte[] data;
                    try {
                        // Each member is read fully into memory once and reused both for the type
                        // check and for the extraction.
                        data = toBytes(in);
                    } finally {
                        in.close();
                    }
                    String memberType;
                    try {
                        memberType = nestedType(data, e.getName());
                    } catch (MalformedDeploymentDescriptorException ex) {
                        if (!ignoreMalformed) {
                            throw new SLSdaReaderException(ex.getMessage(), ex);
                        }
                        memberType = null;
                    }
                    // A member without a descriptor gives null and is skipped silently; the type
                    // filter ignores letter case.
                    if (memberType != null && (type == null || type.equalsIgnoreCase(memberType))) {
                        // Without tmpDir, the File only names the member's path inside the SCA; it
                        // need not exist on disk.
                        result.add(tmpDir == null ? new File(e.getName())
                            : write(data, tmpDir, new File(e.getName()).getName()));
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            throw new SLSdaReaderException("Cannot read " + sca + ": " + e.getMessage(), e);
        }
        return result;
    }

    private static String nestedType(byte[] sda, String name) throws IOException, MalformedDeploymentDescriptorException {
        ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(sda));
        for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
            if (e.getName().equals(DESCRIPTOR)) {
                // The stream is positioned at the descriptor entry and ends with it, so Manifest
                // reads only that entry.
                return type(zin, name);
            }
        }
        return null;
    }

    private static byte[] toBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until the end of the stream, which read signals with -1.
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static File write(byte[] data, File dir, String name) throws IOException {
        // Creates the target directory and any missing parents before the first write.
        dir.mkdirs();
        File target = new File(dir, name);
        // Never overwrites: if x.sda exists the data goes to 1_x.sda, then to 2_x.sda, and so on.
        for (int i = 1; target.exists(); i++) {
            target = new File(dir, i + "_" + name);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return target;
    }
}
