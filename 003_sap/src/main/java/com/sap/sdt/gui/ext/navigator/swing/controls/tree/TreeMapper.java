package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

/**
 * Helper class to translate constants into numbers.
 */
public class TreeMapper implements TreeConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/TreeMapper.java#2 $";

	private TreeMapper()
	{
		/* nothing */
	}

	/** translates the action for the tree menu's */
	private static final String[] actionMap = new String[ACTION_LAST];
	/**
	 * Each slot holds the command for the action code equal to its index.
	 */
	static
	{
		actionMap[ACTION_START_TOOL] = CMD_START_TOOL;
		actionMap[ACTION_CONNECT_TOOL] = CMD_CONNECT_TOOL;
		actionMap[ACTION_DISCONNECT_TOOL] = CMD_DISCONNECT_TOOL;
		actionMap[ACTION_SHOW_TOOL] = CMD_SHOW_TOOL;
		actionMap[ACTION_SHOW_SERVER] = CMD_SHOW_SERVER;
		actionMap[ACTION_DISCONNECT_SERVER] = CMD_DISCONNECT_SERVER;
	}

	/**
	 * @param action action command
	 * @return action code
	 */
	public static int translateAction(String action)
	{
		// Returned when no entry matches.
		int result = ACTION_UNKNOWN;

		for (int i = 0; i < actionMap.length; i++)
		{
			// action must not be null. Null slots never match, and the first match wins.
			if (action.equals(actionMap[i]))
			{
				result = i;
				break;
			}
		}
		return result;
	}
}
