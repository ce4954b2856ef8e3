/*
 * Holds the component details and archive command read from a patch file. Both stay null until
 * set, and the archive stays null when the file has no child element.
 */
package com.sap.sdt.j2ee.tools.sdmdetection;

public class SdmPatchInfo {
    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmdetection/SdmPatchInfo.java#1 $";

    private SdmComponentDetails componentDetails;
    private ArchiveCommand archive;

    /**
     * Package-private, so only classes in this package, such as SdmPatchConfig, create instances.
     */
    SdmPatchInfo() {

    }

    public ArchiveCommand getArchive() {
        return archive;
    }

    public void setArchive(ArchiveCommand archive) {
        this.archive = archive;
    }

    public SdmComponentDetails getComponentDetails() {
        return componentDetails;
    }

    public void setComponentDetails(SdmComponentDetails componentDetails) {
        this.componentDetails = componentDetails;
    }

}
