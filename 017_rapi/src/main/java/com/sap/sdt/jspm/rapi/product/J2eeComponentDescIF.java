package com.sap.sdt.jspm.rapi.product;

/**
* This interface describes a J2EE components. 
*/
public interface J2eeComponentDescIF extends ComponentDescIF {

    /**
     * Declares no members beyond ComponentDescIF; it types the J2EE component lists.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/J2eeComponentDescIF.java#1 $";
    
}
