/*
 * Message IDs for factory-manager errors. Each one starts with the TOOLS_FMGR prefix. These
 * constants are inherited from the general diagnostic constants interface and passed to
 * FactoryManagerException.
 */
package com.sap.sdt.tools.fmgr;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmgr/MsgIdConstants.java#1 $";

	public static final String TOOLS_FMGR = "msg.factoryManager.";

	/**
	 * The gaps in the numbering simply reflect which IDs this package defines.
	 */
	public static final String MSG_FACTORY_MANAGER_1 = "msg.factoryManager.01";
	public static final String MSG_FACTORY_MANAGER_4 = "msg.factoryManager.04";
	public static final String MSG_FACTORY_MANAGER_5 = "msg.factoryManager.05";
	public static final String MSG_FACTORY_MANAGER_6 = "msg.factoryManager.06";

}
