package com.sap.sdt.jmt.mc;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * The profile of an engine instance as the migration controllers see it through the migration
 * context (MigrationContextImpl.getInstanceProfile(s)). Instance IDs start with the instance
 * prefix of their profile.
 */
public interface JMTInstanceProfileIF extends DataModelElementIF {

	/**
	 * @return the prefix of the IDs of the cluster elements of this instance
	 */
	public String getInstancePrefix();
}
