/*
 * Base for named macros. valueOf finds a registered macro by exact, case-sensitive name and
 * returns null for unknown names. Only PROP is registered.
 */
package com.sap.sdt.tools.troubleticket.definition;

public abstract class Macro
{
	private static final Macro PROP = new PropertyMacro("PROP");
	/**
	 * The registry valueOf searches. A new macro type must be added here.
	 */
	private static final Macro[] macros = new Macro[] { PROP };
	private String name;

	public Macro(String name)
	{
		this.name = name;
	}

	public static Macro valueOf(String name)
	{
		for (Macro macro : macros)
		{
			if (macro.name.equals(name))
			{
				return macro;
			}
		}

		return null;
	}

	public abstract String process(String value);
}
