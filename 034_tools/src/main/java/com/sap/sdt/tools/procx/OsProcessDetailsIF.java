package com.sap.sdt.tools.procx;

/** 
 * Interface which must be implemented for OS process actions to be handled by ProcessAdapter. 
 * The interface contains methods for setting the particular parameters of an OS process to be run. 
 *  
 */
public interface OsProcessDetailsIF extends ProcessDetailsIF {

      /**
       * If getLogName gives null or an empty string, this name also forms the .OUT and .ERR file
       * names. It is used as returned, not upper-cased.
       */
      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/OsProcessDetailsIF.java#1 $"; 

    /**
     * Returns the name of the executable file to be run.
     * 
     * @param action an action name.
     * @param params optional parameters or <code>null</code>.
     * @return the name of the executable file. 
     */
    public String getExecutable(String action, Object params);
    
}
