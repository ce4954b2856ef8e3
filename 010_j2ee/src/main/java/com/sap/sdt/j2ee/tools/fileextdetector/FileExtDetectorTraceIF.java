package com.sap.sdt.j2ee.tools.fileextdetector;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>This interface definines a constants used for tracing.
 *
 */
public interface FileExtDetectorTraceIF {
    
    /** RCS ID. */
    public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fileextdetector/FileExtDetectorTraceIF.java#1 $";
    
    /**
     * Announcing a file extension is added to the specified collection of extensions
     * by the FileExtDetectorIF method.
     */
    public static final String TRC_ADD_FILE_EXT =
      "File extension {0} was added to the searched file extensions.";

    /**
     * Announcing that at least one of the file extensions was found
     * by the FileExtDetectorIF method.
     */
    public static final String TRC_DETECTED =
      "At least one of the specified file extensions were found in the specified set of file locations."; 
            
    /**
     * Announcing the file extension is not found 
     * by the FileExtDetectorIF method.
     */
    public static final String TRC_NO_DETECTED =
      "None of the specified file extensions were found in the specified set of file locations."; 
      
    /**
     * Announcing the file extension started searching 
     * by the FileExtDetectorIF method.
     */
    public static final String TRC_START_SEARCH_FOLDER =
      "Start searching for extensions in {0} directory."; 
      
    /**
     * Announcing the file extension finished search 
     * by the FileExtDetectorIF method.
     */
    public static final String TRC_FINISH_SEARCH_FOLDER =
      "Finish searching for extensions in {0} directory."; 
      
      
    /**
     * Announcing the file extension extracted 
     * by the FileExtDetectorIF method.
     */
    public static final String TRC_CHECK_FILE_EXT =
      "Extension of the file {0} is checked."; 
            
    /**
     * Announcing the extension of the file found and matched one of the extension in the list 
     * by the FileExtDetectorIF method.
     */
    public static final String TRC_FOUND_FILE_EXT =
      "Extension of the file {0} is one of the extensions that are searched for."; 
}
