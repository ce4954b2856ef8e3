package com.sap.sdt.updcli.desc;

/**
 * Represents the SapJVM component specific informations.
 */
public interface SapJVMComponentIF extends CoreComponentIF {
}
