package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.tools.model.DataModelIF;

/**
 * This is the interface for JSPM Data model.
 */

public interface JspmDataModelIF extends DataModelIF
{
	/** RCS Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/JspmDataModelIF.java#1 $";

	/** Jspm data model prefix */
	public static final String JSPM_DATA_MODEL_PREFIX = "/JSPM";

	/**
	 * Get the jspm root node
     * @return jspm root node
	 */
	public JspmRootElementIF getJspmRootNode();

	/**
     * Returns the J2EE root node.
     * @return J2EE rootnode
	 */
	public RootJ2EEElementIF getRootJ2EEElement();
}
