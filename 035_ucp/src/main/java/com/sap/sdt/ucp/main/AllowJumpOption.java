package com.sap.sdt.ucp.main;

import com.sap.sdt.util.arg.Option;
import com.sap.sdt.util.diag.SDT;

/**
 * Represents the command line option "allowjump" which controls the behaviour
 * of the ignore and jump options.
 * <li>never: never enable the ignore or jump options.
 * <li>once: enable the ignore or jump option for the first action that asks for it only.
 * <li>always: the ignore or jump option is always enabled.
 */
public class AllowJumpOption extends Option
{
	// //////////////////////////////////////
	// STATIC DATA

	/**
	 * Name of this option ("allowjump")
	 */
	public static final String NAME = "allowjump";

	// //////////////////////////////////////
	// STATIC VARIABLES

	private static final String ALWAYS = "always";
	private static final String ONCE = "once";
	private static final String NEVER = "never";

	// //////////////////////////////////////
	// NON-STATIC DATA

	private String actionName;

	// //////////////////////////////////////
	// CONSTRUCTORS

	/**
	 * Creates an instance with the value "always".
	 */
	public AllowJumpOption()
	{
		this(ALWAYS);
		actionName = null;
	}


	/**
	 * Constructor passing all initial values.
	 * 
	 * @param value option value, needs to be one of the allowed values
	 */
	public AllowJumpOption(String value)
	{
		// The base is given "always" as its default; the value passed here replaces it once it has
		// been validated.
		super(NAME, ALWAYS, "controls the ignore and jump options");
		// The allowed values must be registered before the check below, which tests against them.
		addAllowedValues(new String[] { NEVER, ONCE, ALWAYS });
		// An unknown value fails here, so an instance only ever holds never, once or always.
		SDT.check(isAllowedValue(value), "Allow jump option value " + value + " is invalid");
		setValue(value);
	}
	
	// //////////////////////////////////////
	// INTERFACE

	/**
	 * Checks whether the allowjump value is *always*.
	 * @return true if the value is "always"
	 */
	public boolean isAlwaysEnabled()
	{
		return ALWAYS.equalsIgnoreCase(getValue());  
	}	
	

	/**
	 * Checks whether the allowjump value is *once*.
	 * @param actionName a string identifying the current action used to see
	 *                   whether we are in the same action.  
	 * @return true if the value is "once" and the action is the first one asking
	 */
	public boolean isOnceEnabled(String actionName)
	{
		if(ONCE.equalsIgnoreCase(getValue()))
		{ 
			// Under "once", the first caller claims the option by its action name. Later calls
			// return true only for that same name, so one action keeps getting the same answer. A
			// null name never claims it.
			if(this.actionName == null) {
				this.actionName = actionName;
				return true;
			}
			
			return this.actionName.equals(actionName);
		}
		
		return false;
	}	
	

	/**
	 * Checks whether the allowjump value is *never*.
	 * @return true if the value is "never"
	 */
	public boolean isNeverEnabled()
	{
		return NEVER.equalsIgnoreCase(getValue());  
	}	

}
