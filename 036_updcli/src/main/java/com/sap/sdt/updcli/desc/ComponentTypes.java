package com.sap.sdt.updcli.desc;

/**
 * <code>ComponentTypes</code> lists the different types of supported components.<br>
 * Each type defines a subset of items needed for the description (see
 * description for which component type these items are relevant).
 * 
 */
interface ComponentTypes {
	/**
	 * Type for KERNEL components.
	 * <p>
	 * The following items are needed to describe such a component:
	 * <ul>
	 * <li>technicalName</li>
	 * <li>release</li>
	 * <li>supportPackage</li>
	 * <li>vendor</li>
	 * <li>compilation mode</li>
	 * <li>DB type</li>
	 * <li>OS type</li>
	 * </ul>
	 * <p>
	 * The following items are optional:
	 * <ul>
	 * <li>patchLevel</li>
	 * </ul>
	 */
	String COMP_KERNEL = "KERNEL";

	/**
	 * Type for SAPJVM components.
	 * <p>
	 * The following items are needed to describe such a component:
	 * <ul>
	 * <li>technicalName</li>
	 * <li>release</li>
	 * <li>supportPackage</li>
	 * <li>vendor</li>
	 * <li>OS type</li>
	 * </ul>
	 * <p>
	 * The following items are optional:
	 * <ul>
	 * <li>patchLevel</li>
	 * </ul>
	 */
	String COMP_SAPJVM = "SAPJVM";

	/**
	 * Type for IGS components.
	 * <p>
	 * The following items are needed to describe such a component:
	 * <ul>
	 * <li>technicalName</li>
	 * <li>release</li>
	 * <li>supportPackage</li>
	 * <li>vendor</li>
	 * <li>OS type</li>
	 * </ul>
	 * <p>
	 * The following items are optional:
	 * <ul>
	 * <li>patchLevel</li>
	 * </ul>
	 */
	String COMP_IGS = "IGS";

	/**
	 * Type for J2EE components.
	 * <p>
	 * The following items are needed to describe such a component:
	 * <ul>
	 * <li>technicalName</li>
	 * <li>release</li>
	 * <li>supportPackage</li>
	 * </ul>
	 * <p>
	 * The following items are optional:
	 * <ul>
	 * <li>patchLevel</li>
	 * </ul>
	 */
	String COMP_J2EE = "J2EE";

	/**
	 * Type for components which are uninstalled.
	 * <p>
	 * The following items are needed to describe such a component:
	 * <ul>
	 * <li>technicalName</li>
	 * <li>release</li>
	 * <li>supportPackage</li>
	 * <li>update strategy</li>
	 * <li>characteristics</li>
	 * </ul>
	 */
	String COMP_UNINSTALLED = "UNINSTALLED";
}
