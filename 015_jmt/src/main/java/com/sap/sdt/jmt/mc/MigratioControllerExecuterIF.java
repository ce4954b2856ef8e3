package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.descriptor.MigrationControllerElement;

/**
 * The MigratioControllerExecuterIF is the base interface for all MigrationController executer.
 * 
 */
public interface MigratioControllerExecuterIF
{

	
	/**
	  * RCS revision identifier
	  */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/MigratioControllerExecuterIF.java#1 $";
	
	/**
	 * Migration status for validation during execution slot.
	 */
	public static final String STATUS_VALIDATE_EXCEUTION_STATUS = "validate.execution";
	
	/**
	 * The empty execution slot.
	 */
	public static final String EXECUTION_SLOT_EMPTY = "empty.slot";
	
	/**
	 * Returns whether this executer takes the given controller descriptor.
	 */
	public boolean accept(MigrationControllerElement controllerDecriptor);
	
	public boolean validateMigrationControllers(MigrationControllerElement officialTreeRoot)
	throws MigrationException;
	
	/**
	 * Prepares the executer for the given descriptor and reports success as a boolean.
	 */
	public boolean initialize(MigrationControllerElement controllerDecriptor);

	/**
	 * Failures are raised as MigrationException.
	 */
	public boolean execute()
		throws MigrationException;
}
