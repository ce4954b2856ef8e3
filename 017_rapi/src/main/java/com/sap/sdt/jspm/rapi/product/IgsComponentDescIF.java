/*
 * Marker interface for IGS component descriptions that adds no methods, so InstalledCompDesc can
 * keep these descriptions in a typed list of their own.
 */
package com.sap.sdt.jspm.rapi.product;

/**
* This interface describes IGS components.
*/
public interface IgsComponentDescIF extends BCOComponentDescIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/IgsComponentDescIF.java#1 $";
    
}
