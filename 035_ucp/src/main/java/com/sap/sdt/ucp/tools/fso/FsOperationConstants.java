package com.sap.sdt.ucp.tools.fso;

/**
 * This interface provides Constants used in the assignment of the types Xml fragments 
 * for the fsoxml document
 */
public interface FsOperationConstants {
    /** Version information. */
    public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationConstants.java#1 $";

	/** The type used to select Constants in name dispatching used for FsOperationLists. */
    public static final String LIST_TYPE_DEFAULT =  "Default list type";

    /** Name for copy operation in FSO XML. */
	public static final String FSOPERATION_COPY_ELEMENT_NAME =  "copy";

	/** Name for move operation in FSO XML. */
	public static final String FSOPERATION_MOVE_ELEMENT_NAME =  "move";

	/** Name for delete operation in FSO XML. */
	public static final String FSOPERATION_DELETE_ELEMENT_NAME =  "delete";

	/** Name for fileAttributes operation in FSO XML. */
	public static final String FSOPERATION_CH_ATTRIBUTES_ELEMENT_NAME =  "fileAttributes";

	/** Name for chmod operation in FSO XML. */
	public static final String FSOPERATION_CHMOD_ELEMENT_NAME = "chmod";

	/** Name for createDirectory operation in FSO XML. */
	public static final String FSOPERATION_CREATE_DIR_ELEMENT_NAME = "createDirectory";

	/** Name for default FileNameFilter in XML. */
	public static final String FILENAME_FILTER_TYPE_DEFAULT =  "default filename filter";

	/** Name for default pattern matcher in XML. */
	public static final String PATTERN_MATCHER_TYPE_DEFAULT =  "default pattern matcher";
	
}
