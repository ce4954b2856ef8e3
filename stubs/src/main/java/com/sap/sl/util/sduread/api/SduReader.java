// Stand-in for the archive reader of the software logistics library
// (com.sap.sl.util.sduread.api.SduReader), written from its callers 005_cvl, 013_j710 and 014_j710.
// It reads real files. A software delivery unit is a zip archive with the descriptor
// META-INF/SAP_MANIFEST.MF (java.util.jar.Manifest format):
//  - main attributes: the component element values named in com.sap.sl.util.components.impl.ComponentElement
//    (component-vendor and component-name are required; component-type SC or DC, component-location,
//    component-counter, release, service-level, patch-level, component-provider, archive-type,
//    software-type, sc-vendor, sc-name, dependencies "vendor:name,...", requires, coverages, ...)
//  - per-entry sections ("Name: <entry path>") give that entry's selection attributes and values.
// A unit of type SC (or, without a type, one holding members ending with ".sda") is a software component
// archive (ScaFile) whose ".sda" members are development component archives; any other unit is an
// SdaFile. An optional entry META-INF/SAP_REFACTORING.XML holds the refactoring description.
package com.sap.sl.util.sduread.api;

import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.impl.ComponentElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class SduReader {

    public static final String DESCRIPTOR = "META-INF/SAP_MANIFEST.MF";
    public static final String REFACTORING = "META-INF/SAP_REFACTORING.XML";

    /** Reads the archive file. */
    public SduFile readFile(String fileName) throws IllFormattedSduFileException, IOException {
        File file = new File(fileName);
        if (!file.isFile()) {
            throw new IOException("File " + fileName + " does not exist");
        }
        ZipFile zip;
        try {
            zip = new ZipFile(file);
        } catch (ZipException e) {
            throw new IllFormattedSduFileException(fileName + " is no zip archive", e);
        }
        try {
            ZipEntry d = zip.getEntry(DESCRIPTOR);
            if (d == null) {
                throw new IllFormattedSduFileException(fileName + " has no descriptor " + DESCRIPTOR);
            }
            Manifest manifest = new Manifest(zip.getInputStream(d));
            List members = new ArrayList();
            for (Enumeration en = zip.entries(); en.hasMoreElements();) {
                ZipEntry e = (ZipEntry) en.nextElement();
                if (!e.isDirectory() && e.getName().toLowerCase().endsWith(".sda")) {
                    members.add(e.getName());
                }
            }
            ComponentElement element = element(manifest, fileName, !members.isEmpty(), null);
            if ("SC".equalsIgnoreCase(element.getComponentType())) {
                List contents = new ArrayList();
                for (int i = 0; i < members.size(); i++) {
                    String m = (String) members.get(i);
                    contents.add(member(m, readNested(zip, m), element));
                }
                return new Sca(file.getPath(), element, contents);
            }
            return new Sda(file.getPath(), element, selections(manifest, file.getPath()));
        } finally {
            zip.close();
        }
    }

    private static byte[] readNested(ZipFile zip, String member) throws IOException {
        InputStream in = zip.getInputStream(zip.getEntry(member));
        try {
            return toBytes(in);
        } finally {
            in.close();
        }
    }

    private static byte[] toBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The descriptor of a nested archive, null if it has none or is no zip archive. */
    private static Manifest nestedManifest(byte[] archive) throws IOException {
        ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(archive));
        for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
            if (e.getName().equals(DESCRIPTOR)) {
                return new Manifest(zin);
            }
        }
        return null;
    }

    private static ComponentElement element(Manifest manifest, String fileName, boolean hasMembers,
                                            ComponentElementIF parent) throws IllFormattedSduFileException {
        Map values = new HashMap();
        Attributes main = manifest.getMainAttributes();
        for (Iterator it = main.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            values.put(e.getKey().toString().toLowerCase(), e.getValue());
        }
        if (values.get(ComponentElement.NAME) == null || values.get(ComponentElement.VENDOR) == null) {
            throw new IllFormattedSduFileException(fileName + ": the descriptor gives no " + ComponentElement.VENDOR
                + " or " + ComponentElement.NAME);
        }
        if (values.get(ComponentElement.TYPE) == null) {
            values.put(ComponentElement.TYPE, hasMembers ? "SC" : "DC");
        }
        if (parent != null && values.get(ComponentElement.SC_NAME) == null) {
            values.put(ComponentElement.SC_NAME, parent.getName());
            values.put(ComponentElement.SC_VENDOR, parent.getVendor());
        }
        return new ComponentElement(values);
    }

    private static List selections(Manifest manifest, String archivePath) {
        List result = new ArrayList();
        for (Iterator it = manifest.getEntries().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Attributes attrs = (Attributes) e.getValue();
            for (Iterator a = attrs.entrySet().iterator(); a.hasNext();) {
                Map.Entry av = (Map.Entry) a.next();
                result.add(new SduSelectionEntry(archivePath, (String) e.getKey(), av.getKey().toString(),
                    (String) av.getValue()));
            }
        }
        return result;
    }

    private static Member member(String path, byte[] archive, ComponentElementIF parent) throws IOException {
        Manifest m = nestedManifest(archive);
        ComponentElement element = null;
        List selections = new ArrayList();
        if (m != null) {
            try {
                element = element(m, path, false, parent);
            } catch (IllFormattedSduFileException e) {
                element = null;
            }
            selections = selections(m, path);
        }
        String base = new File(path).getName();
        base = base.substring(0, base.length() - 4);
        ComponentVersion version = element != null
            ? new ComponentVersion(element.getName(), element.getVendor(), element.getLocation(), element.getCounter())
            : new ComponentVersion(base, parent.getVendor(), parent.getLocation(), parent.getCounter());
        return new Member(path, element, version, new SduSelectionEntries(selections));
    }

    static class Member implements SduContentMember {
        private final String path;
        private final ComponentElementIF element;
        private final ComponentVersion version;
        private final SduSelectionEntries selections;

        Member(String path, ComponentElementIF element, ComponentVersion version, SduSelectionEntries selections) {
            this.path = path;
            this.element = element;
            this.version = version;
            this.selections = selections;
        }

        public String getFileNameWithinSdu() { return path; }
        public ComponentElementIF getComponentElement() { return element; }
        public ComponentVersion getComponentVersion() { return version; }
        public SduSelectionEntries getSelectionEntries() { return selections; }

        public String toString() {
            return path + " " + version;
        }
    }

    abstract static class Unit implements SduFile {
        final String path;
        final ComponentElement element;

        Unit(String path, ComponentElement element) {
            this.path = path;
            this.element = element;
        }

        public String getPathName() { return path; }
        public ComponentElementIF getComponentElement() { return element; }

        public InputStream getRefactoringFile() throws IOException {
            ZipFile zip = new ZipFile(path);
            try {
                ZipEntry e = zip.getEntry(REFACTORING);
                if (e == null) {
                    return null;
                }
                InputStream in = zip.getInputStream(e);
                try {
                    return new ByteArrayInputStream(toBytes(in));
                } finally {
                    in.close();
                }
            } finally {
                zip.close();
            }
        }

        public String toString() {
            return path + " " + element;
        }
    }

    static class Sda extends Unit implements SdaFile {
        private final SduSelectionEntries selections;

        Sda(String path, ComponentElement element, List selections) {
            super(path, element);
            this.selections = new SduSelectionEntries(selections);
        }

        public String getArchiveType() { return element.getArchiveType(); }
        public String getSoftwareType() { return element.get(ComponentElement.SOFTWARE_TYPE); }
        public SduSelectionEntries getSduSelectionEntries() { return selections; }

        public Dependency[] getDependencies() {
            String[][] deps = element.getDependencies();
            Dependency[] result = new Dependency[deps.length];
            for (int i = 0; i < deps.length; i++) {
                result[i] = new Dependency(deps[i][0], deps[i][1]);
            }
            return result;
        }
    }

    static class Sca extends Unit implements ScaFile {
        private final List contents;

        Sca(String path, ComponentElement element, List contents) {
            super(path, element);
            this.contents = contents;
        }

        public ContentMember[] getContentMembers() { return (ContentMember[]) contents.toArray(new ContentMember[0]); }
        public SduContentMember[] getContents() { return (SduContentMember[]) contents.toArray(new SduContentMember[0]); }
        public SduContentMember[] getAllContents() { return getContents(); }

        public SduFile[] extract(SduContentMember[] members, String[] targetFileNames)
                throws IllFormattedSduFileException, FileExtractionException {
            SduFile[] result = new SduFile[members.length];
            try {
                ZipFile zip = new ZipFile(path);
                try {
                    for (int i = 0; i < members.length; i++) {
                        File target = new File(targetFileNames[i]);
                        if (target.getParentFile() != null) {
                            target.getParentFile().mkdirs();
                        }
                        write(readNested(zip, members[i].getFileNameWithinSdu()), target);
                    }
                } finally {
                    zip.close();
                }
            } catch (IOException e) {
                throw new FileExtractionException("Cannot extract from " + path + ": " + e.getMessage(), e);
            }
            SduReader reader = new SduReader();
            for (int i = 0; i < members.length; i++) {
                try {
                    result[i] = reader.readFile(targetFileNames[i]);
                } catch (IOException e) {
                    throw new FileExtractionException("Cannot read " + targetFileNames[i] + ": " + e.getMessage(), e);
                }
            }
            return result;
        }

        public void extractSelection(SduSelectionEntry[] entries, String targetDirectory)
                throws IOException, FileExtractionException {
            ZipFile zip = new ZipFile(path);
            try {
                for (int i = 0; i < entries.length; i++) {
                    ZipEntry member = zip.getEntry(entries[i].getArchivePath());
                    if (member == null) {
                        throw new FileExtractionException(entries[i].getArchivePath() + " is no member of " + path, null);
                    }
                    byte[] data = null;
                    ZipInputStream zin = new ZipInputStream(zip.getInputStream(member));
                    try {
                        for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
                            if (e.getName().equals(entries[i].getEntryName())) {
                                data = toBytes(zin);
                                break;
                            }
                        }
                    } finally {
                        zin.close();
                    }
                    if (data == null) {
                        throw new FileExtractionException(entries[i].getEntryName() + " is not in "
                            + entries[i].getArchivePath(), null);
                    }
                    File target = new File(targetDirectory, entries[i].getEntryName());
                    File canonicalDir = new File(targetDirectory).getCanonicalFile();
                    if (!target.getCanonicalPath().startsWith(canonicalDir.getPath() + File.separator)) {
                        throw new FileExtractionException(entries[i].getEntryName() + " lies outside " + targetDirectory, null);
                    }
                    target.getParentFile().mkdirs();
                    write(data, target);
                }
            } finally {
                zip.close();
            }
        }

        private static void write(byte[] data, File target) throws IOException {
            OutputStream out = new FileOutputStream(target);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
    }
}
