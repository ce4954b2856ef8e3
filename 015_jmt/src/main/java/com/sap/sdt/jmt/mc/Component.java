/*
 * Read-only view of one component: its identity (name, vendor, provider), its version coordinates
 * (release, SP level, patch level, counter) and where its archive lies.
 */
package com.sap.sdt.jmt.mc;

/**
 * A software component of the source or target system as the migration controllers see it
 * through the migration context (MigrationContextImpl.getSourceComponents/getTargetComponents).
 */
public interface Component {

	public String getName();

	public String getVendor();

	public String getProvider();

	public String getRelease();

	public String getSPLevel();

	public String getPatchLevel();

	public String getCounter();

	/**
	 * @return location of the component's archive
	 */
	public String getArchiveLocation();
}
