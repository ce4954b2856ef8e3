package com.sap.sdt.updcli.desc;

/**
 * Describes the IGS component. <code>IgsComponentIF</code> is the default
 * interface used for version description and checking the version.
 * 
 */
public interface IgsComponentIF extends CoreComponentIF {
}
