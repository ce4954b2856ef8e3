/*
 * A fixed set of three switch actions, NONE, DROP and DROP_RENAME, each a single shared instance
 * identified by its name. parseSwitchAction maps a name back to its instance by exact,
 * case-sensitive match; getElements and parseElement expose the same through the enumeration
 * interface.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

public class SwitchAction extends AbstractEnumeratedElement {
	/*____________________________________________________________________________*/


	private SwitchAction(String name) {
		this.enum_name = name;
	}
	/*____________________________________________________________________________*/

	@Override
	public String toString() {
		return enum_name;
	}
	/*____________________________________________________________________________*/

	public EnumerationElementIF[] getElements() {
		return getAll();
	}
	/*____________________________________________________________________________*/

	public EnumerationElementIF parseElement(String s) throws NoSuchSwitchActionException {
		return SwitchAction.parseSwitchAction(s);
	}
	/*____________________________________________________________________________*/

	public static SwitchAction[] getAll() {
		// Builds a new array on each call, so a caller can change it without affecting the
		// constants.
		SwitchAction[] actions = new SwitchAction[3];
		actions[0] = NONE;
		actions[1] = DROP;
		actions[2] = DROP_RENAME;
		return actions;
	}

	/**
	 * A null value is treated as NONE.
	 */
	public static SwitchAction parseSwitchAction(String s) throws NoSuchSwitchActionException {
		if (s == null) {
			return SwitchAction.NONE;
		}
		else if (s.equals(NONE.toString())) {
			return SwitchAction.NONE;
		}
		else if (s.equals(DROP.toString())) {
			return SwitchAction.DROP;
		}
		else if (s.equals(DROP_RENAME.toString())) {
			return SwitchAction.DROP_RENAME;
		}
		else {
			// Any other text, including a different case such as "drop", raises
			// NoSuchSwitchActionException.
			throw new NoSuchSwitchActionException(s);
		}
	}
	/*____________________________________________________________________________*/

	public static final SwitchAction NONE = new SwitchAction("NONE");
	public static final SwitchAction DROP = new SwitchAction("DROP");
	public static final SwitchAction DROP_RENAME = new SwitchAction("DROP_RENAME");

	private final String enum_name;

	public static final String RCSINFO =
			"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/SwitchAction.java#1 $";
}
