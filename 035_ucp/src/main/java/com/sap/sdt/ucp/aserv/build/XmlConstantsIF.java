/*
 * Holds the XML element and attribute names for build request files, plus integer codes for tags
 * and attributes. ServiceGenerator writes a container whose type attribute is the upgrade request
 * name. It holds an applicationPackage element with name and vendor attributes, then one
 * requestList element per builder with a type attribute, each wrapping a request element.
 */
package com.sap.sdt.ucp.aserv.build;

public interface XmlConstantsIF {
	//xml stuff
	public static final String	RCSINFO 						= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/XmlConstantsIF.java#1 $";
	//tag definitions
	public static final int		SDTD_TAG_UNKNOWN				= -1;
	/**
	 * SDTD_TAG_FIRST and SDTD_TAG_APPLICATION_PACKAGE share 0, so the first tag code is both a
	 * range bound and a real tag.
	 */
	public static final int		SDTD_TAG_FIRST					= 0;
	public static final int		SDTD_TAG_APPLICATION_PACKAGE	= 0;
	public static final int		SDTD_TAG_REQUEST_LIST			= 1;
	public static final int		SDTD_TAG_REQUEST 				= 2;
	public static final int		SDTD_TAG_CONTENT 				= 3;
	public static final int		SDTD_TAG_COMPONENT_INFO 		= 4;
	public static final int		SDTD_TAG_DESCRIPTION			= 5;
	public static final int		SDTD_TAG_LAST					= 6;
	//attribute definitions
	public static final int		SDTD_A_FIRST					= 6;
	public static final int		SDTD_A_NAME						= 6;
	public static final int		SDTD_A_VENDOR					= 7;
	public static final int		SDTD_A_TYPE						= 8;
	public static final int		SDTD_A_FILE						= 9;
	public static final int		SDTD_A_LAST						= 10;

	
	// unknown item
	public static final String	SDTD_UNKNOWN_STR				= "unknown"; //$NON-NLS-1$
	
	public static final String	SDTD_TAG_UPGRADE_REQUEST_STR 	= "applicationUpgradeRequest"; //$NON-NLS-1$
	public static final String	SDTD_TAG_APPLICATION_PACKAGE_STR 	= "applicationPackage"; //$NON-NLS-1$
	public static final String	SDTD_TAG_REQUEST_LIST_STR 			= "requestList"; //$NON-NLS-1$
	public static final String	SDTD_TAG_REQUEST_STR 				= "request"; //$NON-NLS-1$
	public static final String	SDTD_TAG_CONTENT_STR 				= "content"; //$NON-NLS-1$
	public static final String	SDTD_TAG_COMPONENT_INFO_STR 		= "componentInfo"; //$NON-NLS-1$
	public static final String	SDTD_TAG_DESCRIPTION_STR 			= "description"; //$NON-NLS-1$
	public static final String	SDTD_A_NAME_STR						= "name"; //$NON-NLS-1$
	public static final String	SDTD_A_VENDOR_STR					= "vendor"; //$NON-NLS-1$
	public static final String	SDTD_A_TYPE_STR						= "type"; //$NON-NLS-1$
	public static final String	SDTD_A_FILE_STR						= "file"; //$NON-NLS-1$
	public static final String  SDTD_APPL_NAME_STR = "applicationName";
	public static final String  SDTD_APPL_VENDOR_STR = "applicationVendor";
	public static final String  SDTD_A_FILTER_STR = "filter";
}
