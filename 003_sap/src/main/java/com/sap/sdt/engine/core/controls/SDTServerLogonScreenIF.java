/*
 * Contract for a server logon view that holds a host, a port and a route, with a flag for whether
 * the route is used. It also takes a client admin object.
 */
package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.admin.ClientAdminIF;

public interface SDTServerLogonScreenIF extends SDTViewIF
{
	public void setGuiAdmin(ClientAdminIF guiAdmin);

	public void setDialogTitle(String dialogTitle);

	public void setDesc(String msg);

	public void setHost(String host);

	public String getHost();

	public void setPort(int port);

	public int getPort();

	public void setRoute(String route);

	public String getRoute();

	public void setUseRoute(boolean useRoute);
}
