package com.sap.sdt.j2ee.tools.nondeployablehandler;

/**
 * Constants for non-deployable handler msgIds.
 * */
public interface MsgIdConstants { 
    /**This is the version information
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/nondeployablehandler/MsgIdConstants.java#1 $";

    /**this is the common msg prefix for msg properties files */
    public static final String MSG_PREFIX="msg.";

    //Messages IDs
    /**this is the prefix for nondeployable handler messages */
    final static String  PNONDEPLOYABLE= MsgIdConstants.MSG_PREFIX + "j2ee.tools.nondeployable.";

    /** this message is the failure message for extraction of IGS javaCode. 
     *  Parameters: <BR/>
     *   - igs name 
     *   - archive location 
	 */
    final static String MNONDEPLOYABLE_L001= PNONDEPLOYABLE+"L001";
	
    /** this message is the failure message for extraction of Kernel
     *  Parameters: <BR/>
     *   - kernel name 
     *   - archive location 
     */
    final static String MNONDEPLOYABLE_L002=PNONDEPLOYABLE + "L002";
	
    /** message for a handled unit (non deployable part).
     *  Parameters: <BR/>
     *   - extraction target directory
     */
    final static String MNONDEPLOYABLE_L003=PNONDEPLOYABLE + "L003";
    
    /** can't handle the unit.
     * Parameters: <BR/> *   - kernel/igs name
     */
    final static String MNONDEPLOYABLE_L004=PNONDEPLOYABLE + "L004";

    /** the migration component at the given location is copied to the archives directory.
     * Parameters: <BR/> 
     * - the current location
     * - the location it was copied to
     */
    final static String MNONDEPLOYABLE_L005=PNONDEPLOYABLE + "L005";

    /** the migration component at the given location are in dependent from the archive. it has been added to the configuration file.
     * Parameters: <BR/> 
     * - the location of the installed archive
     * - the location of the xml config file
     */
    final static String MNONDEPLOYABLE_L006=PNONDEPLOYABLE + "L006";

    /** Cannot delete old content from the unpack directory.
     * Parameters: <BR/> *    dir - the directory
     */
    final static String MNONDEPLOYABLE_L007=PNONDEPLOYABLE + "L007";

    
    /** Cannot extract configuration file.
     *  Parameters: <BR/> *    file name
     */
    final static String MNONDEPLOYABLE_L008_CANNOT_EXTRACT_CONFIG_FILE=PNONDEPLOYABLE + "L008";

    /** Cannot run SAP JVM Detector against SAP JVM candidate.
     *  Parameters: <BR/> *    file name
     */
    final static String MNONDEPLOYABLE_L009_CANNOT_BUILD_SAPJVM_DETECTOR=PNONDEPLOYABLE + "L009";
    
    /** Cannot determine OS name by SAP JVM Detector against SAP JVM candidate.
     *  Parameters: <BR/> file name
     */
    final static String MNONDEPLOYABLE_L010_CANNOT_DETERMINE_OS_NAME=PNONDEPLOYABLE + "L010";    
    
    /**A singleton component (e.g. igs or a kernel component) patch does not have an archive location, but is located as an unpacked directory.
     * Parameters:<BR/> IGS or Kernel, archive location and directory to extract them to
     */
    final static String MNONDEPLOYABLE_L011_NONDEPLOYABLE_COMPONENT_TO_BIND_IS_UNPACKED=PNONDEPLOYABLE + "L011";    

    /**A singleton component (e.g. igs or a kernel component) patch is located as an unpacked directory,
     * and copying it failed.
     * Parameters:<BR/> source path and destination directory
     */
    final static String MNONDEPLOYABLE_L012_NONDEPLOYABLE_COMPONENT_TO_BIND_COPY_FAILED=PNONDEPLOYABLE + "L012";
    
    /**the unpack directory for igs binaries can't determine. igs will not be binded to abstract archive.
     */
    final static String MNONDEPLOYABLE_L013_IGS_WILL_NOT_BE_BINDED=PNONDEPLOYABLE + "L013";    
    
    /**By default there is no SAPHOSTAGENT binary DC. The directory which will be updated should be unpacked SAPHOSTAGENT.
     */
    final static String MNONDEPLOYABLE_L014_SAPHOSTAGENT_IS_UNPACKED=PNONDEPLOYABLE + "L014";    
   
}
