package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/** An interface of a parser variable provider.
 */
public interface VariableProviderIF {
	/**
	 * Source-control identifier string. Nothing in this interface reads it, and implementations
	 * get it as an inherited constant.
	 */
	public static final String RCSINFO =
	     "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/VariableProviderIF.java#1 $";

	/** get a variable value
	@param[in] varid the name of the variable
	@returns the value of the variable
	*/
    public ExpressionValueIF getVariable(String varid) throws DiagException;
    
    /** get a function
    @param[in] funcname the name of the function
    @param[in] args an array of arguments
    @returns the function, a FunctionIF
    */
    public FunctionIF getFunction(String funcname, ExpressionValueIF[] args) throws DiagException;


}
