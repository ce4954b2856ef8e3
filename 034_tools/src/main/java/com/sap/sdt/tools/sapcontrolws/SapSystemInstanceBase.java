/*
 * Base holder for an instance's host name, instance number and raw features text, as returned by
 * getSystemInstanceList.
 */
package com.sap.sdt.tools.sapcontrolws;

public class SapSystemInstanceBase {

	protected String hostName;

	protected int instanceNumber;

	protected String featuresList;

	/**
	 * The platform line separator, appended by toString here and in SapSystemInstance.
	 */
	protected static final String newline = System.getProperty("line.separator");

	public SapSystemInstanceBase(String hostName, int InstanceNumber, String featuresList) {
		this.hostName = hostName;
		this.instanceNumber = InstanceNumber;
		this.featuresList = featuresList;
	}

	public String getHostName() {
		return hostName;
	}

	public int getInstanceNumber() {
		return instanceNumber;
	}

	public String getFeaturesList() {
		return featuresList;
	}

	@Override
	public String toString() {
		return "HostName: " + hostName + "|InstanceNr: " + instanceNumber + "|FeaturesList: "
				+ featuresList + newline;
	}
}
