/*
 * Models a deployable item as a pair of old and new delivery units plus a type, a deploy list file
 * and a deployable flag. Whenever a unit is set, through the constructor, setOldUnit or
 * setNewUnit, the new-modified flag is recomputed from the two units. setType and setDeployList
 * leave that flag alone. getPropertyPairs maps the attribute keys from DeployableItemIF to field
 * names.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DeployableItem extends AbstractDataModelElement implements DeployableItemIF {
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DeployableItem.java#1 $";

	private static final TracerIF trc = TracerAdmin.getTracer();

	
	private SDTDeliveryUnitIF oldUnit;
	private SDTDeliveryUnitIF newUnit;
	private DeployableItemType type;
	private boolean newModified = false;
	private File deployList = null;
	/**
	 * Starts true, so an item counts as deployable until setDeployable(false) is called.
	 */
	private boolean deployableItem = true;	

	public DeployableItem() {
		/* default constructor */
    }

	public DeployableItem(SDTDeliveryUnitIF oldUnit, SDTDeliveryUnitIF newUnit, DeployableItemType type) {
		this.oldUnit = oldUnit;
		this.newUnit = newUnit;
		this.type = type;
        updateModifiedFlag();
		trc.debug(getClass(), "Creating DeployableItem {0}", this);
	}

	public SDTDeliveryUnitIF getNewUnit() {
		return newUnit;
	}

	public void setNewUnit(SDTDeliveryUnitIF newUnit) {
		this.newUnit = newUnit;
		updateModifiedFlag();
	}

	public SDTDeliveryUnitIF getOldUnit() {
		return oldUnit;
	}

	public void setOldUnit(SDTDeliveryUnitIF oldUnit) {
		this.oldUnit = oldUnit;
		updateModifiedFlag();
	}

	public DeployableItemType getType() {
		return type;
	}

	public void setType(DeployableItemType type) {
		this.type = type;
	}

	public boolean isNewModified() {
		return newModified ;
	}
	
	public void setNewModified(boolean modified) {
		this.newModified = modified;
	}	

	public File getDeployList() {
		return deployList;
	}

	public void setDeployList(File deployList) {
		// The non-null condition is passed to SDT.check before the file is stored.
		SDT.check(deployList != null, "deployList!= null");
		this.deployList = deployList;
	}	

	protected Map getPropertyPairs() {
		Map properties = new HashMap();
		properties.put(NEW_UNIT, "newUnit");
		properties.put(OLD_UNIT, "oldUnit");
		properties.put(TYPE, "type");
		properties.put(IS_NEW_MODIFIED, "newModified");
		properties.put(DEPLOY_LIST, "deployList");
		return properties;
	}

	/**
	 * Acts only when both units are support packages that each have a software component. In that
	 * case the flag becomes true exactly when both providers are non-null and differ: providers A
	 * and B give true, while A and A, or a null provider, give false. In every other case the
	 * previous value stays, including one set through setNewModified.
	 */
	private void updateModifiedFlag() {
		if (oldUnit != null && newUnit != null) {
			if (oldUnit instanceof SupportPackageIF && newUnit instanceof SupportPackageIF) {
				if (((SupportPackageIF)oldUnit).getSoftwareComponent() != null &&
					((SupportPackageIF)newUnit).getSoftwareComponent() != null) {
					String oldProvider = ((SupportPackageIF)oldUnit).getProvider();
					String newProvider = ((SupportPackageIF)newUnit).getProvider();
					if (oldProvider != null && newProvider != null &&
						oldProvider.equals(newProvider) == false) {
						setNewModified(true);	
					} else
						setNewModified(false);
				}
			}
		}
	}
	
    public String toString() {
        return getType() + " (old: " + getOldUnit() + ", new: " + getNewUnit() + ")";
    }

	public boolean isDeployable() {
		return deployableItem;
	}

	public void setDeployable(boolean deployable) {
		this.deployableItem = deployable;
	}	
}
