package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/**	User hook for macro expansion.
 */
public class OneMacroProvider extends AbstractMacroProvider
{
	private			String 			macroValue 	= null;

	/**	Create macro provider class for one macro.
	 * @param macro to expand.
	 */
	public OneMacroProvider (String macro)
	{
		macroValue = macro;
	}

	/**	expand a macro
	 * @param name macro name.
	 * @param args arguments of the macro.
	 * @return	expanded string of the macro value.
	 * @throws DiagException macro not known.
	 */
	public String getValue (String name, String[] args) throws DiagException
	{
		// Every name gets the same value, and the arguments are ignored.
		return macroValue;
	}
	
	/**	Detects if a macro has an argument and which arguments should be expanded.
	 * @param name macro name
	 * @return	- null, macro has no argument.
	 * @throws DiagException macro not known.
	 */
	public String hasArguments (String name) throws DiagException
	{
		// No name takes arguments, so a '(' after a macro stays text.
		return null;
	}
	
} // class OneMacroProvider
