package com.sap.sdt.jspm.rapi.product;

/**
 *  Interface BCOComponentDescIF specifies methods to obtain informations of a software 
 *  component of type BCO.
 * 
 *
 */
public interface BCOComponentDescIF extends ComponentDescIF {

    /**
     * Constants in an interface are implicitly static and final, so implementing classes inherit
     * this field.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/BCOComponentDescIF.java#1 $";

    /**
     * Get the OS type of the component
     * 
     * @return OS Type 
     */    
    public abstract String getOsType();
}
