/*
 * Creates update clients and their configuration objects: createClientProperties gives an empty
 * UpdateClientProperties, and createUpdateClient wraps a filled-in one in an UpdateClient.
 */
package com.sap.sdt.j2ee.tools.smp;

/**
 * Factory for creation of {@link UpdateClientIF}.
 * 
 */
public class UpdateClientFactory implements UpdateClientFactoryIF {
	/** RCS Version. Do not localize! */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/smp/UpdateClientFactory.java#1 $";

	/**
	 * @see com.sap.sdt.j2ee.tools.smp.UpdateClientFactoryIF#createUpdateClient(com.sap.sdt.j2ee.tools.smp.UpdateClientProperties)
	 *
	 */
	public UpdateClientIF createUpdateClient(UpdateClientProperties properties) {
		// The properties must already carry internet settings, because the UpdateClient
		// constructor rejects them otherwise.
		return new UpdateClient(properties);
	}
	
	public UpdateClientProperties createClientProperties() {
		return new UpdateClientProperties();
	}
	
	

}
