package com.sap.sdt.j2ee.tools.sduselection;

import java.io.File;

public class InboxLocationProviderImpl implements InboxLocationProvider {

    /**
     * RCS-Info String for version management.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/InboxLocationProviderImpl.java#1 $";

    private File inbox = null;

    public InboxLocationProviderImpl(File _inbox) {
        inbox = _inbox;
    }

    /**
     * Cuts off the path string before the inbox dir.
     * 
     * @param archiveLocation
     *            the full path of an archive
     * @return the archive path cut off of the inbox path part
     */
    public String getInboxArchiveName(String archiveLocation) {
        String archiveDir = inbox.getAbsolutePath();
        if (!archiveDir.endsWith(File.separator)) {
            archiveDir += File.separator;
        }
        // Length of the inbox path without its trailing separator, e.g. "/in/" gives 3, so
        // "/in/a.sca" becomes "a.sca".
        int inboxPathStringSize = archiveDir.substring(0, archiveDir.lastIndexOf(File.separator)).length();

        String fileName = archiveLocation;
        // The prefix is not compared with the inbox path. Any location containing a separator and
        // longer than that length is cut by length alone; others are returned unchanged.
        if (fileName.indexOf(File.separator) != -1 && fileName.length() > inboxPathStringSize) {
            fileName = fileName.substring(inboxPathStringSize + 1);
        }
        return fileName;
    }

}
