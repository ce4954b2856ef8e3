package com.sap.sdt.j2ee.tools.smp;

/**
 * Creates objects used to co-operate with the SMP.
 * 
 * 
 */
public interface UpdateClientFactoryIF {
	/** RCS Version. Do not localize! */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/smp/UpdateClientFactoryIF.java#1 $";

	
	/**
	 * @return
	 * 			An instance of {@link UpdateClientIF}.
	 */
	public UpdateClientIF createUpdateClient(UpdateClientProperties properties);

	/**
	 * @return
	 * 			An initialized instance of {@link UpdateClientProperties}.
	 */
	public UpdateClientProperties createClientProperties();

}
