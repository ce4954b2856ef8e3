package com.sap.sdt.j2ee.tools.sduselection;

/**
 * Maps full archive paths to their part below an inbox directory; the implementation holds the
 * inbox it cuts against.
 */
public interface InboxLocationProvider {

    /**
     * RCS-Info String for version management.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/InboxLocationProvider.java#1 $";

    /**
     * Cuts off the path string before the inbox dir.
     * 
     * @param archiveLocation
     *            the full path of an archive
     * @return the archive path cut off of the inbox path part
     */
    public abstract String getInboxArchiveName(String archiveLocation);

}
