package com.sap.sdt.updcli.desc;

/**
 * Describes a version of an IGS component. The version is identified by a PPMS
 * number.
 * 
 */
public interface PPMSIgsComponentIF extends PPMSComponentIF, IgsComponentIF {
}
