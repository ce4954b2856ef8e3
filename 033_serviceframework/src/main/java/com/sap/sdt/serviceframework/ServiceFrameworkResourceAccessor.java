/*
 * Gives access to the service framework's message bundle, the one named by RESOURCE_BUNDLE.
 */
package com.sap.sdt.serviceframework;

import com.sap.localization.ResourceAccessor;

/**
 * Entry point to the resource bundle with the messages of the service framework (texts of
 * ConfigException).
 */
public class ServiceFrameworkResourceAccessor extends ResourceAccessor {

	private static final long serialVersionUID = 1L;

	/** Base name of the resource bundle. */
	public static final String RESOURCE_BUNDLE = "com.sap.sdt.serviceframework.ServiceFrameworkResourceBundle";

	public ServiceFrameworkResourceAccessor() {
		// Every instance uses this same bundle; pass one to ConfigException.
		super(RESOURCE_BUNDLE);
	}
}
