package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/**
 * This interface is used to describe a single macro.
 */
public interface SingleMacroIF
{
	/**
	 * Counterpart of MacroProviderIF for one macro: getValue, hasArguments and expandRecursively
	 * take the same role but drop the name parameter, since the object stands for a single name.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/SingleMacroIF.java#1 $";

	/**
	 * Returns name of this macro.
	 */
	public String getName();
	
	/**
	 * Returns the value of the macro.
	 * @param arguments The arguments, for which this value is to be returned.
	 * @return A String representation of the macro-value.
	 * @throws DiagException
	 */
	public String getValue(String arguments[]) throws DiagException;
	
	/**
	 * Returns the help text, which describes the parameters of the macro (must be
	 * of the form (par1, par2, ...)) or <code>null</code> if this 
	 * macro is not parameterized. The help text should be used for all cases, where
	 * the macro is to be prompted and displayed to the user.
	 * @return
	 * @throws DiagException
	 */
	public String hasArguments() throws DiagException;
	
	/**
	 * Tells, if the macro should be expanded recursively or not.
	 * @return Expand the recursive macro value or not.
	 */
	public boolean expandRecursively() throws DiagException;
	
	/**
	 * @return All macro values which exist.
	 * @throws DiagException
	 */
	public MacroProviderIF.MacroIteratorIF getValues() throws DiagException;
}
