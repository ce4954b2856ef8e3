/*
 * Declares an item that can be deployed: an old and a new delivery unit, a type, a new-modified
 * flag, a deploy list file and a deployable flag, each with a getter and a setter.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;

import java.io.File;

/**
 * Represents a package that could be deployed.
 */
public interface DeployableItemIF extends DataModelElementIF {
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DeployableItemIF.java#1 $";

	static public final String NEW_UNIT        = "NewUnit";
	static public final String OLD_UNIT        = "OldUnit";
	static public final String TYPE            = "Type";
	/**
	 * Unlike the other keys, this value is in lower camel case and equals the field name that
	 * DeployableItem maps it to.
	 */
	static public final String IS_NEW_MODIFIED = "newModified";
	static public final String DEPLOY_LIST     = "DeployList";	
	
	public SDTDeliveryUnitIF getNewUnit();

	public void setNewUnit(SDTDeliveryUnitIF newUnit);

	public SDTDeliveryUnitIF getOldUnit();

	public void setOldUnit(SDTDeliveryUnitIF oldUnit);

	public DeployableItemType getType();

	public void setType(DeployableItemType type);

	public boolean isNewModified();

	public void setNewModified(boolean newModified);
	
	public File getDeployList();

	public void setDeployList(File deployList);
	
	public boolean isDeployable();
	
	public void setDeployable(boolean deployable);	
}
