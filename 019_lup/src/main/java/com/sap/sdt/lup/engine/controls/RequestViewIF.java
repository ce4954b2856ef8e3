/*
 * Declares what a request list view offers: adding servers, request types and requests, removing
 * requests, tracking which requests have a tool instance connected, and placing or clearing a
 * single tool view. Adding and connecting take a full RequestInfo, while removing and
 * disconnecting take only the request ID.
 */
package com.sap.sdt.lup.engine.controls;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.lup.engine.RequestInfo;
import com.sap.sdt.lup.engine.RequestType;

/**
 * The view of the lifecycle update service's request list: the servers, the request types they
 * handle and their requests, each with a tool view showing its details. Every call is scoped by
 * ServerID; requests are named by their request ID.
 */
public interface RequestViewIF extends SDTViewIF
{
	void addServer(ServerID server, String host, int port);

	void addRequestType(ServerID server, RequestType type);

	void addRequest(ServerID server, RequestInfo request);

	void removeRequest(ServerID server, String requestId);

	void connectToolInstance(ServerID server, RequestInfo request);

	void disconnectToolInstance(ServerID server, String requestId);

	void setToolView(SDTViewIF view);

	void resetToolView();
}
