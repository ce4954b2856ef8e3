/*
 * Reads an XML patch description file into an SdmPatchInfo, which callers fetch with
 * getSdmPatchInfo. The root element must be sdmPatches, compared without regard to case. Its name
 * and vendor attributes become the component details. Only the first child is read, and it must be
 * a jar element whose attributes form the archive command. Any other root or first-child tag
 * raises UnknownTagException, so a constructed object always holds component details.
 */
package com.sap.sdt.j2ee.tools.sdmdetection;

import com.sap.sdt.util.xml.UnknownTagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.Iterator;

public class SdmPatchConfig {
    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmdetection/SdmPatchConfig.java#1 $";

    private static final String ROOT_ELEM = "sdmPatches";

    /**
     * Read from the root as the component name and from the jar element as the archive name.
     */
    private static final String NAME_ATTR = "name";
    private static final String PATTERN_ATTR = "pattern";
    private static final String VENDOR_ATTR = "vendor";
    private static final String ARCHIVE_ELEM = "jar";
    private static final String VERSION_ATTR = "version";
    private static final String RELEASE_ATTR = "release";
    private static final String SP_LEVEL_ATTR = "spLevel";
    private static final String PATCH_ATTR = "patchLevel";

    private SdmPatchInfo sdmPatchInfo;

    public SdmPatchConfig(File configFile) throws XMLException {

        XMLElementIF root = XMLAdmin.createXMLElement(configFile);
        // Created before the root check, but dropped if the constructor throws.
        sdmPatchInfo = new SdmPatchInfo();

        if (root.getName().equalsIgnoreCase(ROOT_ELEM)) {
            String name = root.getAttrString(NAME_ATTR);
            String vendor = root.getAttrString(VENDOR_ATTR);
           
            SdmComponentDetails sdmCompDetails = new SdmComponentDetails(name, vendor);
            sdmPatchInfo.setComponentDetails(sdmCompDetails);

            Iterator it = root.getSubElements();
            // Only the first child is examined and later children are ignored; with no child, the
            // archive stays null.
            if (it.hasNext()) {
                XMLElementIF elem = (XMLElementIF) it.next();
                // The child tag is compared without regard to case, so "JAR" is accepted as well.
                if (!elem.getName().equalsIgnoreCase(ARCHIVE_ELEM)) {
                    throw new UnknownTagException(elem);
                } else {
                    String archive = elem.getAttrString(NAME_ATTR);
                    String pattern = elem.getAttrString(PATTERN_ATTR);
                    String versionFile = elem.getAttrString(VERSION_ATTR);
                    String releaseField = elem.getAttrString(RELEASE_ATTR);
                    String spLevelField = elem.getAttrString(SP_LEVEL_ATTR);
                    String patchLevelField = elem.getAttrString(PATCH_ATTR);
                    
                    ArchiveCommand archiveCmd = new ArchiveCommand(archive, pattern, versionFile, releaseField, 
                                                                    spLevelField, patchLevelField); 
                    sdmPatchInfo.setArchive(archiveCmd); 
                }
            }

        } else {
            throw new UnknownTagException(root);
        }
    }

    public SdmPatchInfo getSdmPatchInfo() {
        return this.sdmPatchInfo;
    }

}
