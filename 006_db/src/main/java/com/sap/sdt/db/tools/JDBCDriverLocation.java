package com.sap.sdt.db.tools;

import com.sap.sdt.tools.io.SdtFile;

/**
 * Holds the source and target JDBC driver files plus optional replacement driver settings. A null
 * field means "not set", which is what the has* methods test.
 */
public class JDBCDriverLocation {

	/**
	 * Both null and an empty array count as no drivers for hasJdbcDrivers.
	 */
	private SdtFile[] jdbcDriverLocation = null;
	
	private SdtFile[] targetJdbcDriverLocation = null;
	
	private boolean local = false;
	
	private boolean useNewDriver = false;
	
	private String newJdbcDriverName = null;
	
	private String newJdbcDriverUrl = null;
	
	private String shadowJdbcPoolValue = null;
	
	/**
	 * @param driverLocation the JDBC driver files
	 */
	public JDBCDriverLocation(SdtFile[] driverLocation) {
		super();
		// The array is stored by reference, so later changes to its elements by the caller show
		// through the getter.
		this.jdbcDriverLocation = driverLocation;
	}
	
	/**
	 * @param driverLocation the JDBC driver files
	 * @param local the local flag
	 * @param usenew whether the new driver is used
	 */
	public JDBCDriverLocation(SdtFile[] driverLocation, boolean local, boolean usenew) {
		// Delegates so the driver array is assigned in one place. The one-argument constructor
		// leaves both flags false.
		this(driverLocation);
		this.local = local;
		this.useNewDriver = usenew;
	}


	/**
	 * @return the jdbcDriverLocation
	 */
	public SdtFile[] getJdbcDriverLocation() {
		return jdbcDriverLocation;
	}

	/**
	 * @param jdbcDriverLocation the jdbcDriverLocation to set
	 */
	public void setJdbcDriverLocation(SdtFile[] jdbcDriverLocation) {
		this.jdbcDriverLocation = jdbcDriverLocation;
	}

	/**
	 * @return the local
	 */
	public boolean isLocal() {
		return local;
	}

	/**
	 * @param local the local to set
	 */
	public void setLocal(boolean local) {
		this.local = local;
	}


	/**
	 * @return the useNewDriver
	 */
	public boolean isUseNewDriver() {
		return useNewDriver;
	}


	/**
	 * @param useNewDriver the useNewDriver to set
	 */
	public void setUseNewDriver(boolean useNewDriver) {
		this.useNewDriver = useNewDriver;
	}
	
	/**
	 * True for any non-empty array, even one whose elements are null.
	 */
	public boolean hasJdbcDrivers() {
		return (this.jdbcDriverLocation != null && this.jdbcDriverLocation.length > 0);
	}

	public boolean hasTargetJdbcDrivers() {
		return (this.targetJdbcDriverLocation != null && this.targetJdbcDriverLocation.length > 0);
	}

	/**
	 * @return the targetJdbcDriverLocation
	 */
	public SdtFile[] getTargetJdbcDriverLocation() {
		return this.targetJdbcDriverLocation;
	}

	/**
	 * @param targetJdbcDriverLocation the targetJdbcDriverLocation to set
	 */
	public void setTargetJdbcDriverLocation(SdtFile[] targetJdbcDriverLocation) {
		this.targetJdbcDriverLocation = targetJdbcDriverLocation;
	}

	/**
	 * @return true if a new JDBC driver name is set
	 */
	public boolean hasNewJdbcDriverName() {
		// Only null counts as unset. An empty string still makes this true.
		return this.newJdbcDriverName != null;
	}

	/**
	 * @return the newJdbcDriverName
	 */
	public String getNewJdbcDriverName() {
		return newJdbcDriverName;
	}

	/**
	 * @param newJdbcDriverName the newJdbcDriverName to set
	 */
	public void setNewJdbcDriverName(String newJdbcDriverName) {
		this.newJdbcDriverName = newJdbcDriverName;
	}

	/**
	 * @return true if a new JDBC driver URL is set
	 */
	public boolean hasNewJdbcDriverUrl() {
		return this.newJdbcDriverUrl != null;
	}

	/**
	 * @return the newJdbcDriverUrl
	 */
	public String getNewJdbcDriverUrl() {
		return newJdbcDriverUrl;
	}

	/**
	 * @param newJdbcDriverUrl the newJdbcDriverUrl to set
	 */
	public void setNewJdbcDriverUrl(String newJdbcDriverUrl) {
		this.newJdbcDriverUrl = newJdbcDriverUrl;
	}

	/**
	 * @return true if a shadow JDBC pool value is set
	 */
	public boolean hasShadowJdbcPoolValue() {
		return this.shadowJdbcPoolValue != null;
	}

	/**
	 * @return the shadowJdbcPoolValue
	 */
	public String getShadowJdbcPoolValue() {
		return shadowJdbcPoolValue;
	}
	/**
	 * @param shadowJdbcPoolValue the shadowJdbcPoolValue to set
	 */
	public void setShadowJdbcPoolValue(String shadowJdbcPoolValue) {
		this.shadowJdbcPoolValue = shadowJdbcPoolValue;
	}
	
}
