/*
 * Id of a service, drawn from Uid's counter. equals also requires the other object to be a
 * ServiceID.
 */
package com.sap.sdt.engine.core.communication;

public class ServiceID extends Uid {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ServiceID.java#2 $";

	ServiceID() {
	}

	public boolean equals(Object other) {
		return (other instanceof ServiceID) && super.equals(other);
	}
}
