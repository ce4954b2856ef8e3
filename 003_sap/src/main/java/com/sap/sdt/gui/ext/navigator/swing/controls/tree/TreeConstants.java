package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

/**
 * Constants for the navigator tree.
 */
public interface TreeConstants
{
	/**
	 * ACTION_ codes double as indexes into TreeMapper's array. They must run from 0 to ACTION_LAST
	 * - 1 without gaps, and a new code needs ACTION_LAST raised and a matching entry in the
	 * mapper. CMD_START_ALL_TOOLS has no code, so it translates to ACTION_UNKNOWN. Commands are
	 * matched by string equality.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/TreeConstants.java#2 $";

	/* VIEW MODES */

	/** default mode */
	public static final int MODE_NAVIGATOR_VIEW = 0;
	/** the connection mode */
	public static final int MODE_CONNECTION_VIEW = 1;

	/* NODE TYPES*/

	/** unknown node type */
	public static final int NODE_TYPE_UNKNOWN = -1;
	/** root node type	*/
	public static final int NODE_TYPE_ROOT = 0;
	/** server node type (main-folder) */
	public static final int NODE_TYPE_SERVER = 1;
	/** tool node type (sub-folder) */
	public static final int NODE_TYPE_TOOL = 2;
	/** tool instance */
	public static final int NODE_TYPE_TOOL_INSTANCE = 3;

	/* ACTION COMMANDS */

	/** start tool */
	public static final String CMD_START_TOOL = "CMD_START_TOOL";
	/** connect */
	public static final String CMD_CONNECT_TOOL = "CMD_CONNECT_TOOL";
	/** disconnect */
	public static final String CMD_DISCONNECT_TOOL = "CMD_DISCONNECT_TOOL";
	/** display detailed information about the tool */
	public static final String CMD_SHOW_TOOL = "CMD_SHOW_TOOL";
	/** display detailed information about the server */
	public static final String CMD_SHOW_SERVER = "CMD_SHOW_SERVER";
	/** disconnect from server */
	public static final String CMD_DISCONNECT_SERVER = "CMD_DISCONNECT_SERVER";
	/** start all tools */
	public static final String CMD_START_ALL_TOOLS = "CMD_START_ALL_TOOLS";

	/* ACTION CODES */

	/** unknown action */
	public static final int ACTION_UNKNOWN = -1;
	/** start tool */
	public static final int ACTION_START_TOOL = 0;
	/** connect */
	public static final int ACTION_CONNECT_TOOL = 1;
	/** disconnect */
	public static final int ACTION_DISCONNECT_TOOL = 2;
	/** display detailed information about the tool */
	public static final int ACTION_SHOW_TOOL = 3;
	/** display detailed information about the server */
	public static final int ACTION_SHOW_SERVER = 4;
	/** disconnect from server */
	public static final int ACTION_DISCONNECT_SERVER = 5;
	/** this one is for array sizes */
	public static final int ACTION_LAST = 6;
}
