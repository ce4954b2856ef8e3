package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.util.value.EnumerationValue;

/**
 * UpgradeComponentIF defines the representation of an upgrade component.
 * 
 */
public interface UpgradeComponentIF extends UpgradeComponentKeyIF {

	/**
	 * Returns the type of the component.
	 * 
	 * @return type of the component
	 */
	public String getType();

	/**
	 * Returns the release for the component.
	 * <br>
	 * The release may have a null value.
	 * 
	 * @return release for the component
	 */
	public String getRelease();

	/**
	 * Returns the support package level for the component.
	 * <br>
	 * The support package level may have a null value.
	 * 
	 * @return support package level for the component
	 */
	public String getSupportPackageLevel();

	/**
	 * Returns the patch level for the component.
	 * <br>
	 * The patch level may have a null value.
	 * 
	 * @return upgrade component patch level
	 */
	public String getPatchLevel();

	/**
	 * Returns the archive location of the component.
	 * <br>
	 * A value of <code>null</code> means that no archive location was
	 * specified for the component.
	 * 
	 * @return upgrade component archive location
	 */
	public String getArchiveLocation();

	/**
	 * Returns the location of the component.
	 * 
	 * @return upgrade component location
	 */
	public String getLocation();

	/**
	 * Returns the content provider for the component.
	 * 
	 * @return content provider for the component
	 */
        
	public String getProvider();

	/**
	 * Returns <code>true</code> if the component is required on the system.
	 * 
	 * @return true iff the component is required on the system
	 */
	public boolean isRequired();

	/**
	 * Returns <code>true</code> if the component is not required on the system.
	 * 
	 * @return true iff the component is optional
	 */
	public boolean isOptional();

	/**
	 * Sets whether the component is required, or not.
	 * 
	 * @param required required (or not)
	 */
	public void setIsRequired(final boolean required);

	/**
	 * Returns the successor component for this component.
	 * <br>
	 * If this component does not have a successor then <code>null</code> is returned.
	 * 
	 * @return the successor component for this component or <code>null</code> if it has none
	 */
	public UpgradeComponentIF getSuccessor();

	/**
	 * Returns <code>true</code> if this component has a successor, or <code>false</code> otherwise.
	 * 
	 * @return whether a successor is set
	 */
	public boolean hasSuccessor();

	/**
	 * Sets the successor component for this component.
	 * 
	 * @param successor the successor component for this component
	 */
	public void setSuccessor(final UpgradeComponentIF successor);

	/**
	 * Returns <code>true</code> if this component is marked as needing a successor.
	 * @return whether a successor is needed
	 */
	public boolean needsSuccessor();

	/**
	 * Sets whether this component needs a successor.
	 * @param needsSuccessor whether a successor is needed
	 */
	public void setNeedsSuccessor(final boolean needsSuccessor);

	/**
	 * Returns all predecessor components.
	 * @return the predecessor components
	 */
	public UpgradeComponentMap getPredecessors();

	/**
	 * Returns <code>true</code> if this component has predecessors, or <code>false</code> otherwise.
	 * @return whether predecessors exist
	 */
	public boolean hasPredecessors();

	/**
	 * Adds one predecessor to the component.
	 * @param predecessor the predecessor to add
	 */
	public void addPredecessor(final UpgradeComponentIF predecessor);

	/**
	 * Adds all components of the map as predecessors to the component.
	 * @param predecessors the predecessors to add
	 */
	public void addPredecessors(final UpgradeComponentMap predecessors);

	/**
	 * Returns the upgrade operation of the component.
	 * @return the upgrade operation
	 */
	public UpgradeOperation getUpgradeOperation();

	/**
	 * Sets the upgrade operation of the component.
	 * @param upgradeOperation the upgrade operation
	 */
	public void setUpgradeOperation(final UpgradeOperation upgradeOperation);

	/**
	 * Returns <code>true</code> if this component is modified.
	 * <br>
	 * A component is modified if it has a successor whose content provider
	 * differs from its own.
	 * @return whether the component is modified
	 */
	public boolean isModified();

	/**
	 * Returns <code>true</code> if at least one predecessor is modified, or <code>false</code> otherwise.
	 * @return whether a modified predecessor exists
	 */
	public boolean hasModifiedPredecessor();

	/**
	 * Returns the predecessors of this component whose content provider differs from its own.
	 * @return the modified predecessors
	 */
	public UpgradeComponentMap getModifiedPredecessors();

	/**
	 * Returns the Usage of the component.
	 * @return the usage
	 */
	public String getUsage();

	/**
	 * Sets the Usage of the component.
	 * @param usage the usage
	 */
	public void setUsage(final String usage);

	/**
	 * Null means no user action is set.
	 */
	public EnumerationValue getUserAction();

	/**
	 * In UpgradeComponent this is true exactly when getUserAction() is non-null.
	 */
	public boolean requiresUserAction();

	public void setUserAction(EnumerationValue userAction);

	/**
	 * May return null; hasSubComponents distinguishes null from set, not empty from non-empty.
	 */
	public UpgradeComponentIF[] getSubComponents();

	public boolean hasSubComponents();

	/**
	 * Handling type codes. The numeric values do not follow declaration order (4 is declared
	 * before 2 and 3), so refer to them by name, not by position.
	 */
	public static final int DEFAULT_HANDLING = 0;
	public static final int PORTAL_ARCHIVE_HANDLING = 1;
	public static final int XI_JPR_ARCHIVE_HANDLING = 4;
	public static final int PORTAL_ARCHIVE_HANDLING_NO_SUCCESSOR = 2;
	public static final int XI_ARCHIVE_HANDLING_NO_SUCCESSOR = 3;
	public static final int BUSSINESS_CONTENT_HANDLING = 5;

	/**
	 * UpgradeComponent starts with DEFAULT_HANDLING and stores any int passed to setHandlingType.
	 */
	public int getHandlingType();

	public void setHandlingType(final int type);
}
