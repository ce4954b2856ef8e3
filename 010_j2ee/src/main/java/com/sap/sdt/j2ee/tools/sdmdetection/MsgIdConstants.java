package com.sap.sdt.j2ee.tools.sdmdetection;

/**
 * <p>
 * Contains the UCP message IDs for application server sdm detection related error messages. The IDs listed here should
 * appear in the UCP message properties file without modifications.
 * </p>
 * 
 * @see DetectSDMComponent
 * 
 */
public interface MsgIdConstants {
	/** Prefix for the application server sdm detection related messages. */
	public static final String DETECT_SDM_PREFIX = "msg.j2ee.tools.sdmdetection.";

	/**
	 * The message means that directory argument passed to a method is either null, or does not exist or is
	 * not a directory. Message parameters: the name of the directory that does not exist.
	 */
	public static final String DETECT_SDM_001 = DETECT_SDM_PREFIX + "001";

	/**
	 * The message means that an error occurs during reading the sdm version file. Message parameters:
	 * full path to the sdm version file. This is a wrapper for IO exception.
	 */
	public static final String DETECT_SDM_002 = DETECT_SDM_PREFIX + "002";

	/**
	 * The message means that an error occurs during sdm version detection in
	 * {@link DetectSDMComponent#detectComponentsFromSystem()}. There are no
	 * parameters.
	 */
	public static final String DETECT_SDM_003 = DETECT_SDM_PREFIX + "003";
	
	/**
	 * The message means that an error occurs during sdm version detection in
	 * {@link DetectSDMComponent#detectSDMComponentFromSdmkit(com.sap.sdt.tools.io.SdtFile)}. Message
	 * parameters: full path to the sdm kit.
	 */		
	public static final String DETECT_SDM_004 = DETECT_SDM_PREFIX + "004";

	/**
	 * The message means that an error occurs during extraction of the sdm version file from archive.
	 * Message parameters: full path to archive for which the extraction failed.
	 * This is a wrapper for IO exceptions
	 */	
	public static final String DETECT_SDM_005 = DETECT_SDM_PREFIX + "005";
	
	/**
	 * The message means that an error occurs during creating the service version.
	 * Message parameters: release, spVersion and srcBuildID
	 */		
	public static final String DETECT_SDM_006 = DETECT_SDM_PREFIX + "006";
	
	/**
	 * Means that a search is initialized in a given directory.
	 * Message parameters: the name of the root directory.
	 */
	public static final String DETECT_SDM_007 = DETECT_SDM_PREFIX + "007";
	
	/**
	 * The message means that an archive is found in a given directory.
	 * Message parameters: the name of the sdm archive.
	 */		
	public static final String DETECT_SDM_008 = DETECT_SDM_PREFIX + "008";
	
	/**
	 * The message means that sdm version information extraction from sdm kit is started.
	 * Message parameters: the name of the sdm archive.
	 */			
	public static final String DETECT_SDM_009 = DETECT_SDM_PREFIX + "009";
	
	/**
	 * The message means that the sdm version file is being read.
	 * Message parameters: full path to the sdm version file.
	 */			
	public static final String DETECT_SDM_010 = DETECT_SDM_PREFIX + "010";
	
	/**
	 * The message means that sdm version information is detected.
	 * Message parameters: sdm component name, release(R) value, CSN(C) value, SDU level(P) value and
	 * the sdm version directory.
	 */				
	public static final String DETECT_SDM_011 = DETECT_SDM_PREFIX + "011";
	
	/**
	 * The message points that the version files doesn't exist, i.e. the component isn't installed.
	 * Message parameters: name of the sdm version file and the expected location where it must be.
	 */					
	public static final String DETECT_SDM_012 = DETECT_SDM_PREFIX + "012";
	
	/**
	 * The message means that an error occurs during sdm version detection in
	 * {@link DetectSDMComponent#detectComponentsFromDirectory(com.sap.sdt.tools.io.SdtFile)}. Message parameters: the
	 * name of the directory containing sdm archives.
	 */
	public static final String DETECT_SDM_013 = DETECT_SDM_PREFIX + "013";
	
	/**
	 * The message means that the sdm configuration file cannot be read when creating
	 * {@link DetectSDMComponent}. Message parameter is the full-path of the configuration xml file.
	 */
	public static final String DETECT_SDM_014 = DETECT_SDM_PREFIX + "014";
	
	/**
	 * The message means that extraction of the file with version information is starting now.
	 * Message parameters: SDM version file name, location.
	 */
	public static final String DETECT_SDM_015 = DETECT_SDM_PREFIX + "015";	
	
	/**
	 * The message means that the SdmPatchDetails object cannot be created because of wrong input of version file name.
	 */
	public static final String DETECT_SDM_016 = DETECT_SDM_PREFIX + "016";	
	
	/**
	 * The message means that a SDM patch rule has no valid component details.
	 */
	public static final String DETECT_SDM_017 = DETECT_SDM_PREFIX + "017";	
	
	/**
	 * Message parameter is the string with wrong format attribute.
	 */
	public static final String DETECT_SDM_018 = DETECT_SDM_PREFIX + "018";		
	
	/**
	 * The message means that SDM patch rules are missing.
	 */
	public static final String DETECT_SDM_019 = DETECT_SDM_PREFIX + "019";	
	
	/**
	 * Message parameter is the full-path of the sdm config xml file. Wrong XML file structure.
	 */
	public static final String DETECT_SDM_020 = DETECT_SDM_PREFIX + "020";	
}
