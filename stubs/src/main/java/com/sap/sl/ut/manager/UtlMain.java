// Stand-in for the usage types library on a system's database (com.sap.sl.ut.manager.UtlMain), written
// from its callers 012_j700 and 014_j710 usagetypeslibrary.MainInfo. The usage type information is the
// application server's database content; the server stand-in (com.sap.sl.util.components.impl.EngineRepository)
// keeps it as usagetypes.xml in its directory (format in UtModel), together with the definitions
// (entries ending with "usagetypes.xml") inside the deployed archives. Activation and recorded PPMS
// data are written to usagetypes.xml.
package com.sap.sl.ut.manager;

import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.SystemIF;
import com.sap.sl.util.components.impl.EngineRepository;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class UtlMain implements UtlMainInfoIF {

    private final String sid;
    private UtModel model = null;

    /**
     * Only sid is kept in this stub, and only for error messages. The data source name and the
     * secure store properties, key and key phrase are ignored, so every instance reads and writes
     * the same usagetypes.xml in EngineRepository's directory, whereas the library class uses
     * these arguments to log on to the system's database.
     */
    public UtlMain(String sid, String dataSourceName, String secStoreProps, String secStoreKey, String secStoreKeyPhrase)
            throws UTInfoException {
        this.sid = sid;
    }

    static File systemFile() {
        return new File(EngineRepository.getDirectory(), "usagetypes.xml");
    }

    /** The model of the system: definitions of the deployed archives, then the system file. */
    static UtModel readSystem() throws UTInfoException {
        UtModel m = new UtModel();
        File[] deployed = EngineRepository.getDeployedArchives();
        for (int i = 0; i < deployed.length; i++) {
            try {
                readArchive(m, new ZipFile(deployed[i]), deployed[i].getPath());
            } catch (IOException e) {
                throw new UTInfoException("Cannot read " + deployed[i] + ": " + e.getMessage(), e);
            }
        }
        File f = systemFile();
        if (f.isFile()) {
            try {
                InputStream in = new FileInputStream(f);
                try {
                    m.read(in, f.getPath());
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new UTInfoException("Cannot read " + f + ": " + e.getMessage(), e);
            }
        }
        return m;
    }

    /** Reads the definition entries of an archive and of the archives it holds. */
    static void readArchive(UtModel m, ZipFile zip, String name) throws IOException, UTInfoException {
        try {
            for (Enumeration en = zip.entries(); en.hasMoreElements();) {
                ZipEntry e = (ZipEntry) en.nextElement();
                InputStream in = zip.getInputStream(e);
                try {
                    readEntry(m, e.getName(), in, name);
                } finally {
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    private static void readEntry(UtModel m, String entry, InputStream in, String source) throws IOException, UTInfoException {
        String lower = entry.toLowerCase();
        if (lower.endsWith("usagetypes.xml")) {
            m.read(in, source + "!" + entry);
        } else if (lower.endsWith(".sda")) {
            ZipInputStream zin = new ZipInputStream(in);
            for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
                if (e.getName().toLowerCase().endsWith("usagetypes.xml")) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = zin.read(buf)) > 0;) {
                        b.write(buf, 0, n);
                    }
                    m.read(new ByteArrayInputStream(b.toByteArray()), source + "!" + entry + "!" + e.getName());
                }
            }
        }
    }

    static void writeSystem(UtModel m) throws UTInfoException {
        try {
            OutputStream out = new FileOutputStream(systemFile());
            try {
                m.write(out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new UTInfoException("Cannot write " + systemFile() + ": " + e.getMessage(), e);
        }
        EngineRepository.log("usage type information of the system written");
    }

    public void constuctSystemInfo() throws UTInfoException {
        model = readSystem();
    }

    private UtModel model() throws UTInfoException {
        if (model == null) {
            constuctSystemInfo();
        }
        return model;
    }

    public SystemIF getSystemInfo() throws UTInfoException {
        return model();
    }

    public boolean checkIfComponentInUsage(String name, String vendor) throws UTInfoException {
        return model().isComponentInActiveUsage(name, vendor);
    }

    public void activateUsageType(String productCode, String name, String vendor) throws UTInfoException {
        setActive(productCode, name, vendor, true);
    }

    public void deActivateUsageType(String productCode, String name, String vendor) throws UTInfoException {
        setActive(productCode, name, vendor, false);
    }

    private void setActive(String productCode, String name, String vendor, boolean active) throws UTInfoException {
        UtModel m = model();
        UtModel.Part part = m.findPart(productCode, name, vendor);
        if (part == null) {
            throw new UTInfoException("No usage type " + vendor + ":" + name + " in product " + productCode + " of " + sid, null);
        }
        part.active = active;
        writeSystem(m);
    }

    public void cleanContent(boolean toClear) throws UTInfoException {
        if (toClear) {
            UtModel m = model();
            m.products.clear();
            writeSystem(m);
        }
    }

    public void cleanPPMSContent() throws UTInfoException {
        UtModel m = model();
        m.installedProducts.clear();
        m.installedInstances.clear();
        writeSystem(m);
    }
}
