package com.sap.sdt.updcli.desc;

/**
 * Describes a component that is officially released by SAP and therefore has a
 * product version number assigned
 * 
 */
public interface PPMSComponentIF extends PPMSNumberIF, ComponentIF {
}
