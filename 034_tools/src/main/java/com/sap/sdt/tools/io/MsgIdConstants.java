/*
 * Holds string keys that identify messages for the io classes, grouped by the component named in
 * the source comments: SdtFile, TOCReader, TMPWorkingDir and property reading. Every key begins
 * with the same text as PMIO, and no two keys in this interface are equal. Because the interface
 * extends the diag interface of the same simple name, implementers see both sets of constants
 * unqualified, and a constant declared here under an inherited name would hide the inherited one.
 * Some keys carry a javadoc with the message text and its placeholders.
 */
package com.sap.sdt.tools.io;

/**
 * message prefixes for io classes 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/MsgIdConstants.java#1 $";

    //  ---------------------------------------- constants for errors, warnings and infos
    
    public static final String PMIO = "msg.tools.io.";
    
    // SdtFile
    public static final String MSG_COPY_TO_DIR_ERROR = "msg.tools.io.sdtFile.04";    
    /**
     * Each key is written out in full rather than built from PMIO, so changing PMIO leaves all
     * keys as they are.
     */
    public static final String MSG_COPY_TO_DIR_END = "msg.tools.io.sdtFile.05";    
    /**
	 *
     * Cannot copy {0} to file {1}.
     */
    public static final String MSG_COPY_TO_DIR_ERROR_COMMON = "msg.tools.io.sdtFile.06";
    /**
     * The sdtFile suffix numbers are not contiguous, so a new key cannot be found by counting up
     * from the last one. The whole list has to be checked to avoid reusing a value.
     */
    public static final String MSG_COPY_TO_FILE_END = "msg.tools.io.sdtFile.07";
    public static final String MSG_COPY_TO_FILE_ERROR = "msg.tools.io.sdtFile.08";
    public static final String MSG_DIRECTORY_CREATED = "msg.tools.io.sdtFile.09";
    public static final String MSG_DIRECTORY_ERROR_UNKNOWN = "msg.tools.io.sdtFile.10";
    
    /**
     *
     * Cannot copy {0} to {1}
     */
    public static final String MSG_COPY_TO_FILE_ERROR_COMMON = "msg.tools.io.sdtFile.11"; 
    public static final String MSG_FILE_CREATED = "msg.tools.io.sdtFile.12";
    public static final String MSG_CREATE_FILE_ERROR_UNKNOWN = "msg.tools.io.sdtFile.13";
    public static final String MSG_DELETE_FILE_ERROR = "msg.tools.io.sdtFile.14"; 
    public static final String MSG_FILE_DELETED = "msg.tools.io.sdtFile.15";
    /**
     *
     * Cannot delete file {0}.
     */
    public static final String MSG_DELETE_FILE_ERROR_COMMON = "msg.tools.io.sdtFile.16"; 
    public static final String MSG_MOVE_TO_DIR_END = "msg.tools.io.sdtFile.17";    
    public static final String MSG_MOVE_TO_FILE_ERROR = "msg.tools.io.sdtFile.18";    
    public static final String MSG_MOVE_TO_FILE_END = "msg.tools.io.sdtFile.19"; 
    
    /**
     *
     * Cannot move file {0} to file {1}.
     */
    public static final String MSG_MOVE_TO_FILE_ERROR_COMMON = "msg.tools.io.sdtFile.20"; 
    public static final String MSG_SET_LAST_MODIFIED_END = "msg.tools.io.sdtFile.21";
    public static final String MSG_SET_READONLY_END = "msg.tools.io.sdtFile.23";
    public static final String MSG_SET_LAST_MODIFIED_ERROR = "msg.tools.io.sdtFile.24";
    public static final String MSG_SET_READONLY_ERROR = "msg.tools.io.sdtFile.25";
    
    /**
     *
     * Cannot set \"Read-Only\" status do directory {0}.
     */
    public static final String MSG_SET_READONLY_ERROR_COMMON = "msg.tools.io.sdtFile.26";
    
    /**
     *
     * Cannot set \"Last Modified\" time of the file {0} to {1}.
     */
    public static final String MSG_SET_LAST_MODIFIED_ERROR_COMMON = "msg.tools.io.sdtFile.27";
    
    /**
     *
     * Cannot create directory {0}.
     */
    public static final String MSG_DIRECTORY_ERROR_COMMON = "msg.tools.io.sdtFile.28";    
    public static final String MSG_DIRECTORY_ERROR = "msg.tools.io.sdtFile.29";
    public static final String MSG_CREATE_FILE_ERROR_COMMON = "msg.tools.io.sdtFile.30";    
    public static final String MSG_CREATE_FILE_ERROR = "msg.tools.io.sdtFile.31";    
    public static final String MSG_MOVE_TO_DIR_ERROR_COMMON = "msg.tools.io.sdtFile.32";    
    public static final String MSG_MOVE_TO_DIR_ERROR = "msg.tools.io.sdtFile.33"; 

    /**
     *
     * Cannot search text in file {0}. IO error occurred.
     */
    public static final String TEXT_SEARCH_ERROR_COMMON = "msg.tools.io.sdtFile.34";    
    /**
     * These constants lack the MSG_ prefix in their names, but their values follow the same
     * sdtFile pattern.
     */
    public static final String TEXT_SEARCH_ERROR = "msg.tools.io.sdtFile.35";  
    public static final String MSG_RENAME_END = "msg.tools.io.sdtFile.36";  
    public static final String MSG_RENAME_ERROR = "msg.tools.io.sdtFile.37";  
    
     /**
     *
     * Cannot write to file \"{0}\". IO error occurred.
     */    
    public static final String MSG_WRITE_ERROR_COMMON = "msg.tools.io.sdtFile.40";     
    public static final String MSG_WRITE_ERROR = "msg.tools.io.sdtFile.41";     
    public static final String MSG_WRITE_END = "msg.tools.io.sdtFile.42";  
    /**
     * DefaultFileOperation.logFileData logs with this key at error severity, passing the joined
     * non-empty lines of a file as the only argument.
     */
    public static final String FILE_OPERATION_ERROR = "msg.tools.io.sdtFile.45";  
    /**
     * DefaultFileOperation's link methods throw NotImplementedException without using these three
     * keys.
     */
    public static final String MSG_ADDLNK_ERROR = "msg.tools.io.sdtFile.48";
    public static final String MSG_ISLNK_ERROR = "msg.tools.io.sdtFile.49";
    public static final String MSG_RSLVLNK_ERROR = "msg.tools.io.sdtFile.50";    
    public static final String MSG_INVALIDDIR_ERROR = "msg.tools.io.sdtFile.51";
    /**
     * The default setExecutable is empty and uses neither this key nor the next one.
     */
    public static final String MSG_ERROR_SET_EXECUTABLE = "msg.tools.io.sdtFile.52"; 
    public static final String MSG_EXECUTABLE_PERM_SET = "msg.tools.io.sdtFile.53";
    
    // TOCReader
    public static final String MSG_TOC_01 = "msg.tools.io.toc.01";              
    /**
     * The TOC and TMP keys use two-digit suffixes and the property keys use three-digit ones, so
     * keys from different groups cannot be compared by number.
     */
    public static final String MSG_TOC_02 = "msg.tools.io.toc.02";
    public static final String MSG_TOC_03 = "msg.tools.io.toc.03";
    
    // TMPWorkingDir
    public static final String MSG_TMP_01 = "msg.tools.io.tmp.01";
    public static final String MSG_TMP_02 = "msg.tools.io.tmp.02";
    public static final String MSG_TMP_03 = "msg.tools.io.tmp.03";
    public static final String MSG_TMP_04 = "msg.tools.io.tmp.04";
    public static final String MSG_TMP_05 = "msg.tools.io.tmp.05";
    /**
     *
     * Cannot find file \"{0}\" when loading properties file. 
     */
    public static final String PROP_CANNOT_FIND_FILE = "msg.tools.io.propReader.001";
    /**
     *
     * Illegal format or character set of properties file \"{0}\".
     */
    public static final String PROP_WRONG_SYNTAX = "msg.tools.io.propReader.002";
    /**
     *
     * I/O error while loading the properties from file \"{0}\".
     */
    public static final String PROP_LOAD_FAILED = "msg.tools.io.propReader.003";
    /**
     *
     * I/O error while saving the properties to file \"{0}\".
     */
    public static final String PROP_SAVE_FAILED = "msg.tools.io.propReader.004";
}
