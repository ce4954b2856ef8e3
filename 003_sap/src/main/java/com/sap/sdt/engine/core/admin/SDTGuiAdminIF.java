package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.engine.core.services.ServiceKey;

/**
 * This interface describes the GUI administrator of the SDT engine.
 * It adds services specific to the SDT engine, including those related
 * to perspectives.
 *
 * @see com.sap.sdt.engine.core.controls.SDTPerspectiveIF
 * @see com.sap.sdt.engine.core.services.GuiServiceIF
 */
public interface SDTGuiAdminIF 
	extends ClientAdminIF
{
	/**
	 * Because this extends ClientAdminIF, an implementation must also carry the client duties such
	 * as connect, disconnect and exit. The services declared here are keyed by ServiceKey and
	 * typed as GuiServiceIF, unlike requestService, which looks services up by interface Class.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/SDTGuiAdminIF.java#2 $" ;

	/**
	 * Set the perspective that is actively in use. 
	 *
     * @param perspective Active perspective.
	 * @see com.sap.sdt.engine.core.controls.SDTPerspectiveIF
	 */
	public void setPerspective(SDTPerspectiveIF perspective);
		
	
	/**
	 * Add service to list of registered services.
	 *
	 * @param key Service keyword.
	 * @see com.sap.sdt.engine.core.services.ServiceKey
	 */
	public void addService(ServiceKey key);

	
	/**
	 * Register a particular service with its service name.
	 *
	 * @param key Service keyword.
	 * @param service Service to add.
	 * @see com.sap.sdt.engine.core.services.GuiServiceIF
	 * @see com.sap.sdt.engine.core.services.ServiceKey
	 */
	public void registerService(ServiceKey key,
	                            GuiServiceIF service);
	
	
	/**
	 * Has service name?
	 *
	 * @param key Service keyword. 
	 * @return Has service?
	 * @see com.sap.sdt.engine.core.services.ServiceKey
	 */
	public boolean hasService(ServiceKey key);
	
	
	/**
	 * Get service based on keyword.
	 *
	 * @param key Service keyword. 
	 * @return Service.
	 * @see com.sap.sdt.engine.core.services.ServiceKey
	 * @see com.sap.sdt.engine.core.services.GuiServiceIF
	 */
	public GuiServiceIF getService(ServiceKey key);

	
	/**
	 * Get list of services.
	 *
	 * @return List of services.
	 * @see com.sap.sdt.engine.core.services.GuiServiceIF
	 */
	public GuiServiceIF[] getServices();
}
