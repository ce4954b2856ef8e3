/*
 * Contract for a logon screen component with a host, a numeric port and a single logon action
 * listener.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTLogonScreenIF extends SDTComponentIF
{
	void setDescription(String description);

	void setHost(String host);

	String getHost();

	void setPort(int port);

	int getPort();

	void setListener(SDTActionListenerIF logonListener);
}
