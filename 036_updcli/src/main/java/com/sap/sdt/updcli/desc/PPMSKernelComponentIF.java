package com.sap.sdt.updcli.desc;

/**
 * Describes a version of a KERNEL component. The version is identified by a PPMS
 * number.
 * 
 */
public interface PPMSKernelComponentIF extends PPMSComponentIF, KernelComponentIF {
}
