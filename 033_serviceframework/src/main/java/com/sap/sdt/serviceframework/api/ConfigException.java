/*
 * Carries a message ID and its parameters through the given accessor when a service framework
 * factory cannot be set up.
 */
package com.sap.sdt.serviceframework.api;

import com.sap.exception.BaseException;
import com.sap.localization.ResourceAccessor;

/**
 * Thrown when a service framework factory cannot be set up for the given configuration, e.g. for
 * an engine version the framework does not know or a configuration store that cannot be reached.
 * The message is the text of the message ID in the accessor's bundle.
 */
public class ConfigException extends BaseException {

	private static final long serialVersionUID = 1L;

	public ConfigException(ResourceAccessor accessor, String messageId, Object[] params) {
		super(accessor, messageId, params);
	}

	/**
	 * Use this form to keep the underlying failure as the cause.
	 */
	public ConfigException(ResourceAccessor accessor, String messageId, Object[] params, Throwable cause) {
		super(accessor, messageId, params, cause);
	}
}
