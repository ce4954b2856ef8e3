package com.sap.sdt.tools.procx;

import java.io.File;

/** 
 * Interface which must be implemented for Java process actions to be handled by ProcessAdapter. 
 * The interface contains methods for setting the particular parameters of a Java process to be run. 
 *  
 */
public interface JavaProcessDetailsIF extends ProcessDetailsIF {

      /**
       * DefaultProcessAdapter calls getMainClass first and calls getJarFile only when it returns
       * null. preProcess runs before any getter. postProcess runs only after the return-code,
       * stdout and stderr checks all complete without an exception. An empty getJvmArguments
       * result is handed to the process factory as null, and getClassPath entries are placed after
       * ".".
       */
      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/JavaProcessDetailsIF.java#1 $"; 

    /**
     * Returns the name of the main Java class to be run.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return the name of the main Java class. 
     */
    public String getMainClass(String action, Object params);
    
    /**
     * Returns the "executable" Jar file to be run.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return the "executable" Jar file.
     */
    public File getJarFile(String action, Object params);
    
    /**
     * Returns the array of elements to be composed into a class path to be run.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return the array of elements to be composed into a class path.
     */
    public String[] getClassPath(String action, Object params);
    
    /**
     * Returns the array of arguments which should 
     * be taken by JVM. 
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return the array of arguments which should 
     *  be taken by JVM.
     */
    public String[] getJvmArguments(String action, Object params);
    
    /**
     * Sets any preprocessing actions for a process.     
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @throws ProcessAdapterException thrown if an error occurs in preprocessing.
     */
    public void preProcess(String action, Object params) throws ProcessAdapterException;
    
    /**
     * Sets any postprocessing actions for a process.     
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @throws ProcessAdapterException thrown if an error occurs in postprocessing.
     */
    public void postProcess(String action, Object params) throws ProcessAdapterException;

}
