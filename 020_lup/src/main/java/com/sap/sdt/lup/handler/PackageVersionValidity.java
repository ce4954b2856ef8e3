/*
 * Declares the version range for this package. The singleton THIS hands the two version strings to
 * the base class, and the package name is read from the runtime class.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.vers.AbstractPackageVersionValidity;

/**
 * Defines the version range this package is compatible with.
 * 
 * @see com.sap.sdt.util.vers.AbstractPackageVersionValidity
 */

public class PackageVersionValidity extends AbstractPackageVersionValidity
{
	public static PackageVersionValidity THIS = new PackageVersionValidity
	                                               ("1.0","2.1");

	protected PackageVersionValidity(String versionSrcGen,String versionSrc)
	{
		super(versionSrcGen,versionSrc);
	}

	public String getPackageName()
	{
		return this.getClass().getPackage().getName();
	}

}
