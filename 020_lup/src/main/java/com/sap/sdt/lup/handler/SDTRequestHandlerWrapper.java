/*
 * Adapts one SDTRequestHandlerIF to the AbstractSDTRequestHandlerWrapper base by forwarding each
 * configuration, parsing, builder and logging call straight to the wrapped handler, returning its
 * result or letting its exception pass unchanged. The base class's two lookup hooks, getHandler
 * and getHandlers, both resolve to that same handler whatever request is involved. The handler is
 * fixed at construction and never replaced, so every call reaches the same instance.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.lup.request.SDTRequestBuilderIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a single request handler.
 */
public class SDTRequestHandlerWrapper extends AbstractSDTRequestHandlerWrapper {

	protected final SDTRequestHandlerIF handler;
	
	/**
	 * Creates a wrapper for a handler.
	 * @param handler The {@link SDTRequestHandlerIF} to be wrapped.
	 */
	public SDTRequestHandlerWrapper(SDTRequestHandlerIF handler) {
		// Rejecting null here makes a missing handler fail at construction instead of as a
		// NullPointerException on the first forwarded call.
		if (handler == null){
			throw new NullPointerException();
		}
		this.handler = handler;
	}
	
	public SDTRequestBuilderIF getRequestBuilder(String requestType) throws RequestBuilderException {
		SDTRequestBuilderIF request = handler.getRequestBuilder(requestType);
		return request;
	}
	
	public String[] getRequestTypes() {
		return handler.getRequestTypes();
	}
	
	public VersionIF getVersion() {
		return handler.getVersion();
	}
	
	public void initialize(String instancePath, MinimalFileSystemIF minFileSystem) throws InitializationFailedException {
		handler.initialize(instancePath, minFileSystem);
	}

	public void initialize(SDTRequestHandlerPropertiesIF prop) throws InitializationFailedException {
		handler.initialize(prop);
	}

	public boolean isResume() {
		return handler.isResume();
	}

	public SDTRequestIF parseSDTRequest(XMLElementIF elem)	throws ParseFailedException {
		SDTRequestIF request = handler.parseSDTRequest(elem);
		return request;
	}
	
	public void setCrypter(CrypterIF crypter) {
		handler.setCrypter(crypter);
	}
	
	public void setExecutionRuntime(SDTRequestExecutionRuntimeIF runtime) {
		handler.setExecutionRuntime(runtime);
	}
	
	public LoggerIF getLogger() {
		return handler.getLogger();
	}
	
	public void setLogger(LoggerIF logger) {
		handler.setLogger(logger);
	}
	
	/**
	 * Returns the unique reference handler in this case.
	 */
	@Override
	public SDTRequestHandlerIF getHandler(SDTRequestIF request) {
		// The request argument is not consulted; every request maps to the one wrapped handler.
		return handler;
	}
	
	/**
	 * Returns this handler as the only element of the list.
	 */
	@Override
	protected List<SDTRequestHandlerIF> getHandlers() {
		// A fresh one-element list is built on each call, so a caller that changes the returned
		// list does not affect later calls.
		List<SDTRequestHandlerIF> handlers = new ArrayList<SDTRequestHandlerIF>();
		handlers.add(handler);
		return handlers;
	}
}
