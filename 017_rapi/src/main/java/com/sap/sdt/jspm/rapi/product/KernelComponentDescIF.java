package com.sap.sdt.jspm.rapi.product;

/**
* This interface describes kernel components.
* 
*/
public interface KernelComponentDescIF extends BCOComponentDescIF {

    /**
     * Unlike IGS and SAP JVM entries, kernel entries add a database type and a compilation mode.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/KernelComponentDescIF.java#1 $";
    
    /**
    * @return the type of the database that the installed kernel is for
    */
    public String getDbType();

    /** 
    * @return the compilation mode of the installed kernel
    */
    public String getCompilationMode();
    
}
