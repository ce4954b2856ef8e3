package com.sap.sdt.engine.core.services.tool;

import com.sap.sdt.engine.core.services.GuiServiceIF;

/**
 * This Interface must be implemented by any Tool Service to gain access to some
 * Tool Service methods.<br>
 */
public interface ToolServiceIF extends GuiServiceIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/tool/ToolServiceIF.java#2 $";

	/**
	 * Reports that the tool with this ID ended, and whether it ended normally.
	 */
	void toolTerminated( ToolID id, boolean okay );
}
