/*
 * Resolves macros by a plain lookup in a map that the caller supplies. A present entry yields its
 * toString(), arguments are ignored, no macro reports parameters, and none expand recursively.
 */
package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

import java.util.Map;

/**
 * A provider implementation which takes a map as an argument.
 */
public class SimpleMacroProvider extends AbstractMacroProvider
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/SimpleMacroProvider.java#1 $";

	private Map macros;

	public SimpleMacroProvider(Map macros)
	{
		this.macros = macros;
	}

	public String getValue(String name, String[] arguments) throws DiagException
	{
		Object result = macros.get(name);
		// A key mapped to null fails here just like an absent key, with UnknownMacroException.
		if( result == null )
			throw new UnknownMacroException(name);
		return result.toString();
	}

	public String hasArguments(String name) throws DiagException
	{
		return null;
	}

	public Map getMacros() {
		return macros;
	}

	/**
	 * Later getValue calls read the new map.
	 */
	public void setMacros(Map macros) {
		this.macros = macros;
	}

	public boolean expandRecursively(String name) {
		return false;
	}
}
