package com.sap.sdt.engine.core.admin;

/**
 * This interface describes the administrator of the SDT engine.
 * It adds services specific to the SDT engine.
 *
 * @see ServerAdminIF
 */
public interface SDTServerAdminIF 
	extends ServerAdminIF
{
	/**
	 * Declares no methods of its own, so any ServerAdminIF implementation satisfies it once it
	 * names this interface.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/SDTServerAdminIF.java#2 $" ;

}
