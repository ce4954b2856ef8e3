/*
 * Describes a method call and its arguments. Registered service providers among the arguments are
 * replaced by their ServiceID before ProxyManager processes the array.
 */
package com.sap.sdt.engine.core.communication;

import java.lang.reflect.Method;

public class ProxyInfo {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ProxyInfo.java#2 $";

	public ProxyInfo(Method method, Object[] args) {
		this.method = method;
		this.args = args;
		// replaceProviders writes into the array it was given, so the caller's array also holds
		// the ids afterwards.
		ServiceManager.replaceProviders(this.args);
		this.args = ProxyManager.replaceProviders(this.args);
	}

	public Method getMethod() {
		return method;
	}

	public Object[] getArgs() {
		return args;
	}

	/**
	 * Returns the called method's return type, not the interface that declares it.
	 */
	public Class getInterface() {
		return method.getReturnType();
	}

	private Method method = null;
	private Object[] args = null;
}
