/*
 * Holds a policy's application type code and name, plus the source and target configuration paths
 * that the constructor resolves through ConfigurationHelper. ConfigurationHelper must already be
 * set up when an instance is built.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;

public abstract class ApplicationData {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/ApplicationData.java#1 $";

	public static final byte TYPE_UNRESOLVED = 0;

	public static final byte TYPE_NON_APPLICATION = 1;

	public static final byte TYPE_WEB_APPLICATION = 2;

	public static final byte TYPE_EJB_APPLICATION = 3;

	public static final byte TYPE_JCA_APPLICATION = 4;

	/**
	 * One of the TYPE_ codes above; 0 is TYPE_UNRESOLVED.
	 */
	private byte type = 0;

	private String sourceConfiguration;

	private String targetConfiguration;

	private String policy;

	public ApplicationData(final byte type, final String policyName)
			throws ConfigurationException {
		this.type = type;
		this.policy = policyName;
		try {
			this.sourceConfiguration = ConfigurationHelper
					.getSourcePolicyConfigurationPath(policyName);
		} catch (final NameNotFoundException nnfe) {
			// A missing source entry gives an empty path; any other configuration error leaves the
			// constructor.
			this.sourceConfiguration = "";
		}
		try {
			this.targetConfiguration = ConfigurationHelper
					.getTargetPolicyConfigurationPath(policyName);
		} catch (final ConfigurationException ce) {
			this.targetConfiguration = null;
		}
		// When the target lookup fails, the target path falls back to the source path, which may
		// be the empty one.
		if (this.targetConfiguration == null) {
			this.targetConfiguration = this.sourceConfiguration;
		}
	}

	public byte getType() {
		return this.type;
	}

	public String getPolicyName() {
		return this.policy;
	}

	public String getConfiguration(final boolean source) {
		return source ? this.sourceConfiguration : this.targetConfiguration;
	}

}
