package com.sap.sdt.server.ext.jump.log;

import com.sap.sdt.server.corext.logs.AbstractLogTreeProvider;

/**
 * This class constructs a JSPM deployment log tree in the LogView.
 *
 */
public class JSPMLogTreeProvider extends AbstractLogTreeProvider {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/log/JSPMLogTreeProvider.java#1 $";
	
	/**
	 * Default constructor
	 */
	public JSPMLogTreeProvider() {
		super();
	}

	/**
	 * This method initializes the tree.
	 */
	public void initTree(String toolLogFilesDir) {		
		// Adds no behaviour. The tree for the given directory is built entirely by the base class.
		super.initTree(toolLogFilesDir);	
	}

}
