// Stand-in for the SDM archive reader (com.sap.sdm.util.sduread.SduReader), written from its callers in
// 011_j630 (sduanalyzer.SDUAnalyzerImpl, comphandler.PortalComponentHandler). SDM reads the same
// archives as the software logistics library, so it reads them with the stand-in
// com.sap.sl.util.sduread.api.SduReader (see there for the archive layout) and gives them in the SDM
// types.
package com.sap.sdm.util.sduread;

import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.sduread.api.ComponentVersion;

import java.io.IOException;

public class SduReader {

    private static SduReader instance = null;

    private final com.sap.sl.util.sduread.api.SduReader reader = new com.sap.sl.util.sduread.api.SduReader();

    public static synchronized SduReader getInstance() {
        if (instance == null) {
            instance = new SduReader();
        }
        return instance;
    }

    public SduFile readFile(String fileName) throws IllFormattedSduFileException, IOException {
        try {
            return wrap(reader.readFile(fileName));
        } catch (com.sap.sl.util.sduread.api.IllFormattedSduFileException e) {
            throw new IllFormattedSduFileException(e.getMessage(), e);
        }
    }

    static SduFile wrap(com.sap.sl.util.sduread.api.SduFile f) {
        if (f instanceof com.sap.sl.util.sduread.api.ScaFile) {
            return new Sca((com.sap.sl.util.sduread.api.ScaFile) f);
        }
        return new Sda((com.sap.sl.util.sduread.api.SdaFile) f);
    }

    static class Unit implements SduFile {
        final com.sap.sl.util.sduread.api.SduFile file;

        Unit(com.sap.sl.util.sduread.api.SduFile file) {
            this.file = file;
        }

        public String getPathName() {
            return file.getPathName();
        }

        public ComponentElementIF getComponentElement() {
            return file.getComponentElement();
        }

        public String toString() {
            return file.toString();
        }
    }

    static class Sda extends Unit implements SdaFile {
        Sda(com.sap.sl.util.sduread.api.SdaFile file) {
            super(file);
        }

        public String getSoftwareType() {
            return ((com.sap.sl.util.sduread.api.SdaFile) file).getSoftwareType();
        }

        public Dependency[] getDependencies() {
            com.sap.sl.util.sduread.api.Dependency[] d = ((com.sap.sl.util.sduread.api.SdaFile) file).getDependencies();
            Dependency[] result = new Dependency[d.length];
            for (int i = 0; i < d.length; i++) {
                result[i] = new Dependency(d[i].getVendor(), d[i].getName());
            }
            return result;
        }
    }

    static class Member implements SduContentMember {
        final com.sap.sl.util.sduread.api.SduContentMember member;

        Member(com.sap.sl.util.sduread.api.SduContentMember member) {
            this.member = member;
        }

        public String getFileNameWithinSdu() {
            return member.getFileNameWithinSdu();
        }

        public ComponentVersion getComponentVersion() {
            return member.getComponentVersion();
        }
    }

    static class Sca extends Unit implements ScaFile {
        Sca(com.sap.sl.util.sduread.api.ScaFile file) {
            super(file);
        }

        public SduContentMember[] getContents() {
            com.sap.sl.util.sduread.api.SduContentMember[] m = ((com.sap.sl.util.sduread.api.ScaFile) file).getContents();
            SduContentMember[] result = new SduContentMember[m.length];
            for (int i = 0; i < m.length; i++) {
                result[i] = new Member(m[i]);
            }
            return result;
        }

        public SduFile[] extract(SduContentMember[] members, String[] targetFileNames)
                throws IllFormattedSduFileException, FileExtractionException {
            com.sap.sl.util.sduread.api.SduContentMember[] m = new com.sap.sl.util.sduread.api.SduContentMember[members.length];
            for (int i = 0; i < members.length; i++) {
                m[i] = ((Member) members[i]).member;
            }
            try {
                com.sap.sl.util.sduread.api.SduFile[] files =
                    ((com.sap.sl.util.sduread.api.ScaFile) file).extract(m, targetFileNames);
                SduFile[] result = new SduFile[files.length];
                for (int i = 0; i < files.length; i++) {
                    result[i] = wrap(files[i]);
                }
                return result;
            } catch (com.sap.sl.util.sduread.api.IllFormattedSduFileException e) {
                throw new IllFormattedSduFileException(e.getMessage(), e);
            } catch (com.sap.sl.util.sduread.api.FileExtractionException e) {
                throw new FileExtractionException(e.getMessage(), e);
            }
        }
    }
}
