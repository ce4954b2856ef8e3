package com.sap.sdt.jmt.delegator;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.mc.MigrationContext;

/**
 * Delegator interface, provides a callback to delegate the migration to other controllers.<br>
 * Creates new Instances of MigrationContext which contains the logger and all data. And calls the 
 * migrateDelegation method of all DelegationControllers assigned to this MigrationController.
 */
public interface Delegator {
	/**
	 * Fields of an interface are implicitly public static final and inherited by implementors;
	 * DelegatorImpl declares its own RCSINFO, which hides this one inside that class.
	 */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/delegator/Delegator.java#1 $";  // RCS information

	/**
	 * Sub Delegation method, uses this instances delegation tree. Calls the migrateDelegation method 
	 * of the child controllers in the controller tree.
	 * @param ctx The migration context for this migration job
	 * @param srcCfg The source configuration object.
	 * @param targetCfg The target configuration object.
	 * @throws MigrationException If any error occurs
	 */
	public void delegate(MigrationContext ctx,Configuration srcCfg,Configuration targetCfg) throws MigrationException;
}
