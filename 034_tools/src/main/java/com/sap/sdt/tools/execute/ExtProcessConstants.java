package com.sap.sdt.tools.execute;

/**
 * Constants related to ext process phases
 */
public interface ExtProcessConstants {

	/**
	 * Attribute RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/ExtProcessConstants.java#1 $";
	
    /** name of the default ext process list */
    public static final String LIST_TYPE_DEFAULT = "default extProcess list";

    /** name of type of external process (OS process) */
     public static final String PROCESS_TYPE_OS = "osProcess";
    
     /**
      *  short name of type of external process (OS process) 
      */
      public static final String PROCESS_TYPE_OS_SHORT_NAME = "process";

    /** name of type of external process (Java process) */
    public static final String PROCESS_TYPE_JAVA = "javaProcess";    
    
}
