package com.sap.sdt.engine.core.services.tool;

import com.sap.sdt.engine.core.communication.Uid;

/**
 * This class is the identification key for a Tool.<br>
 */
public class ToolID extends Uid {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/tool/ToolID.java#2 $";

	/**
	 * Only another ToolID can be equal. A Uid that is not a ToolID never matches here.
	 */
	public boolean equals( Object other ) {
		return other instanceof ToolID && super.equals( other );
	}
}
