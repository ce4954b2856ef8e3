// Part of the application server stand-in shared by the deploy controller client
// (com.sap.engine.services.dc.api), the SDM remote client (com.sap.sdm.api.remote) and the component
// version table (com.sap.sl.util.cvers.api) stand-ins. The application server is not rebuilt: what is
// deployed to it is kept as archive files in the folder "deployed" of the repository directory, one
// file per component (<vendor>~<name>.sca or .sda); a later detection reads the components back from
// these archives. The directory is the system property com.sap.engine.standin.dir, else the
// environment variable SAP_ENGINE_STANDIN_DIR, else "engine-standin" in the working directory. The
// optional file system.properties there gives "nwdi.role" (0 no NWDI, 1 development, 2 production)
// and the server's passwords; log/deploy.log records what was deployed and undeployed.
package com.sap.sl.util.components.impl;

import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.sduread.api.IllFormattedSduFileException;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SduContentMember;
import com.sap.sl.util.sduread.api.SduFile;
import com.sap.sl.util.sduread.api.SduReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class EngineRepository {

    private EngineRepository() {
    }

    /** The repository directory (created if missing). */
    public static File getDirectory() {
        String dir = System.getProperty("com.sap.engine.standin.dir");
        if (dir == null || dir.length() == 0) {
            dir = System.getenv("SAP_ENGINE_STANDIN_DIR");
        }
        if (dir == null || dir.length() == 0) {
            dir = new File(System.getProperty("user.dir"), "engine-standin").getPath();
        }
        File d = new File(dir);
        new File(d, "deployed").mkdirs();
        return d;
    }

    private static File deployedDir() {
        return new File(getDirectory(), "deployed");
    }

    private static String fileName(String vendor, String name) {
        return (vendor + "~" + name).replaceAll("[^A-Za-z0-9._~-]", "_");
    }

    /** The deployed archives, sorted by file name. */
    public static synchronized File[] getDeployedArchives() {
        File[] files = deployedDir().listFiles();
        if (files == null) {
            return new File[0];
        }
        List result = new ArrayList();
        for (int i = 0; i < files.length; i++) {
            String n = files[i].getName().toLowerCase();
            if (files[i].isFile() && (n.endsWith(".sca") || n.endsWith(".sda"))) {
                result.add(files[i]);
            }
        }
        File[] sorted = (File[]) result.toArray(new File[0]);
        Arrays.sort(sorted);
        return sorted;
    }

    /** The deployed archive of the component, null if it is not deployed. */
    public static synchronized File getDeployedArchive(String vendor, String name) {
        String base = fileName(vendor, name);
        File sca = new File(deployedDir(), base + ".sca");
        if (sca.isFile()) {
            return sca;
        }
        File sda = new File(deployedDir(), base + ".sda");
        return sda.isFile() ? sda : null;
    }

    /** Keeps a copy of the archive as the deployed version of its component (replacing an older one). */
    public static synchronized File deploy(String archivePath) throws IOException, IllFormattedSduFileException {
        SduFile sdu = new SduReader().readFile(archivePath);
        ComponentElementIF e = sdu.getComponentElement();
        undeploy(e.getVendor(), e.getName());
        File target = new File(deployedDir(), fileName(e.getVendor(), e.getName()) + (sdu instanceof ScaFile ? ".sca" : ".sda"));
        copy(new File(archivePath), target);
        return target;
    }

    /** Removes the deployed archive of the component; false if it was not deployed. */
    public static synchronized boolean undeploy(String vendor, String name) {
        boolean removed = false;
        File f;
        while ((f = getDeployedArchive(vendor, name)) != null) {
            if (!f.delete()) {
                break;
            }
            removed = true;
        }
        return removed;
    }

    /** The deployed units read back from their archives. Unreadable files are skipped. */
    public static synchronized SduFile[] readDeployed() {
        File[] files = getDeployedArchives();
        List result = new ArrayList();
        SduReader reader = new SduReader();
        for (int i = 0; i < files.length; i++) {
            try {
                result.add(reader.readFile(files[i].getPath()));
            } catch (Exception ex) {
                // not a readable unit: not deployed as far as the server knows
            }
        }
        return (SduFile[]) result.toArray(new SduFile[0]);
    }

    /** The component elements of everything deployed: each unit and each development component of a deployed SCA. */
    public static synchronized ComponentElementIF[] readComponents() {
        SduFile[] units = readDeployed();
        Map byKey = new HashMap();
        List result = new ArrayList();
        for (int i = 0; i < units.length; i++) {
            add(result, byKey, units[i].getComponentElement(), new File(units[i].getPathName()));
            if (units[i] instanceof ScaFile) {
                SduContentMember[] members = ((ScaFile) units[i]).getContents();
                for (int j = 0; j < members.length; j++) {
                    if (members[j].getComponentElement() != null) {
                        add(result, byKey, members[j].getComponentElement(), new File(units[i].getPathName()));
                    }
                }
            }
        }
        return (ComponentElementIF[]) result.toArray(new ComponentElementIF[0]);
    }

    private static void add(List result, Map byKey, ComponentElementIF e, File archive) {
        String key = e.getComponentType() + ":" + e.getVendor() + ":" + e.getName();
        if (!byKey.containsKey(key)) {
            Map values = ((ComponentElement) e).getValues();
            values.put(ComponentElement.APPLY_TIME, Long.toString(archive.lastModified()));
            ComponentElement applied = new ComponentElement(values);
            byKey.put(key, applied);
            result.add(applied);
        }
    }

    /** The NWDI role of the system: 0 none, 1 development, 2 production. */
    public static int getNwdiRole() throws IOException {
        String role = getSystemProperty("nwdi.role");
        try {
            return role == null ? 0 : Integer.parseInt(role.trim());
        } catch (NumberFormatException e) {
            throw new IOException("nwdi.role in system.properties is no number: " + role);
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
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
    }

    /**
     * Compares the versions of two elements of the same component: release, service level, patch
     * level and counter in this order, each compared part by part (numbers as numbers).
     * @return negative, 0 or positive as a is lower than, equal to or higher than b
     */
    public static int compareVersions(ComponentElementIF a, ComponentElementIF b) {
        String[] pa = { a.getRelease(), a.getServiceLevel(), a.getPatchLevel(), a.getCounter() };
        String[] pb = { b.getRelease(), b.getServiceLevel(), b.getPatchLevel(), b.getCounter() };
        for (int i = 0; i < 4; i++) {
            int c = compareDotted(pa[i], pb[i]);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int compareDotted(String a, String b) {
        String[] x = (a == null ? "" : a).split("[.\\-_ ]");
        String[] y = (b == null ? "" : b).split("[.\\-_ ]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String u = i < x.length ? x[i] : "0";
            String v = i < y.length ? y[i] : "0";
            int c;
            if (u.matches("\\d+") && v.matches("\\d+")) {
                c = new java.math.BigInteger(u).compareTo(new java.math.BigInteger(v));
            } else {
                c = u.compareTo(v);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** The log of the server stand-in (log/deploy.log in the repository directory). */
    public static File getLogFile() {
        File dir = new File(getDirectory(), "log");
        dir.mkdirs();
        return new File(dir, "deploy.log");
    }

    /** Appends a time-stamped line to the server stand-in's log. */
    public static synchronized void log(String line) {
        try {
            java.io.Writer w = new java.io.OutputStreamWriter(new FileOutputStream(getLogFile(), true), "UTF-8");
            try {
                w.write(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + " " + line
                    + System.getProperty("line.separator"));
            } finally {
                w.close();
            }
        } catch (IOException e) {
            // the log is informational only
        }
    }

    /** A property of system.properties in the repository directory, null if not set. */
    public static String getSystemProperty(String key) throws IOException {
        File f = new File(getDirectory(), "system.properties");
        if (!f.isFile()) {
            return null;
        }
        Properties p = new Properties();
        InputStream in = new FileInputStream(f);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p.getProperty(key);
    }
}
