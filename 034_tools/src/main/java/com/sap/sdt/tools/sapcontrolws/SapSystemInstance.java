/*
 * Holds the data read for one SAP system instance and derives two feature flags from the features
 * text inherited from SapSystemInstanceBase. The constructor stores the given values and then
 * computes the J2EE and ABAP flags once. Later setters change only the start profile, the profile
 * path and the central instance flag, so the feature flags always reflect the features text given
 * at construction.
 */
package com.sap.sdt.tools.sapcontrolws;

public class SapSystemInstance extends SapSystemInstanceBase {

	private String instanceName;

	private String profilePath;

	private String sapLocalhost;

	private String startProfile;

	private String initiallyConnectedInstanceProfileDir;

	private boolean isSCS = false;

	private boolean isInitiallyConnectedInstance = false;

	/**
	 * Stays false unless setCentralInstance is called; the constructor never sets it.
	 */
	private boolean isCentralInstance = false;

	private boolean hasJ2EEFeature = false;

	private boolean hasABAPFeature = false;

	private static final String J2EE_FEATURE = "J2EE";

	private static final String ABAP_FEATURE = "ABAP";

	/**
	 * The super call must come first because determineInstanceProperties reads featuresList, which
	 * only the base constructor assigns; a null features list makes the final call throw
	 * NullPointerException.
	 */
	public SapSystemInstance(String hostName, int InstanceNumber, String retravedInstanceFeaturesList, String instanceName,
			String profilePath, String sapLocalhost, String startProfile, boolean isSCSInstance, boolean isInitiallyConnectedInstance) {
		super(hostName, InstanceNumber, retravedInstanceFeaturesList);

		this.instanceName = instanceName;
		this.profilePath = profilePath;
		this.sapLocalhost = sapLocalhost;
		this.startProfile = startProfile;
		this.isSCS = isSCSInstance;
		this.isInitiallyConnectedInstance = isInitiallyConnectedInstance;
		// Runs once here and nowhere else, so hasJ2EEFeature and hasABAPFeature are fixed for the
		// life of the object.
		determineInstanceProperties();
	}

	public String getInstanceName() {
		return instanceName;
	}

	public String getSapLocalhost() {
		return sapLocalhost;
	}

	public String getStartProfile() {
		return startProfile;
	}

	public void setStartProfile(String startProfile) {
		this.startProfile = startProfile;
	}

	public String getProfilePath() {
		return profilePath;
	}
	
	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}

	public boolean isSCS() {
		return isSCS;
	}

	public String getInitiallyConnectedInstance() {
		return initiallyConnectedInstanceProfileDir;
	}

	public boolean isInitiallyConnectedInstance() {
		return isInitiallyConnectedInstance;
	}

	public boolean hasJ2EEFeature() {
		return hasJ2EEFeature;
	}

	public boolean hasABAPFeature() {
		return hasABAPFeature;
	}

	public boolean isCentralInstance() {
		return isCentralInstance;
	}
	
	public void setCentralInstance(boolean isCentralInstance) {
		this.isCentralInstance = isCentralInstance;
	}

	/**
	 * Uses String.contains, a substring test rather than a match on whole list entries:
	 * "ABAP|J2EE" sets both flags, "J2EE" sets only hasJ2EEFeature, and "ENQUE" leaves both false.
	 */
	private void determineInstanceProperties() {
		if (featuresList.contains(J2EE_FEATURE)) {
			hasJ2EEFeature = true;
		}
		if (featuresList.contains(ABAP_FEATURE)) {
			hasABAPFeature = true;
		}
	}

	/**
	 * Builds one line of pipe-separated fields ending in the platform line separator, so a list of
	 * instances prints one per line; the start profile is not included.
	 */
	@Override
	public String toString() {
		return "HostName: " + hostName + "|InstanceNr: " + instanceNumber + "|InstanceName: "
				+ instanceName + "|FeaturesList: " + featuresList + "|InstanceProfile: " 
				+ profilePath + "|isSCS Value: " + isSCS + "|isCentralInstance Value: " 
				+ isCentralInstance + "|isInitiallyConnectedInstance: " + isInitiallyConnectedInstance
				+ "|hasJ2EEFeature Value: " + hasJ2EEFeature + "|hasABAPFeature Value: " + hasABAPFeature
				+ "|SAPLOCALHOST Value: " + sapLocalhost + SapSystemInstanceBase.newline;
	}
}
