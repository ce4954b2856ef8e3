package com.sap.sdt.ucp.info;

import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.parse.Calculator;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;

/**
 * A named condition whose truth value is fixed at construction. It defaults to false when built
 * from the name alone.
 */
public class ConditionOption
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/ConditionOption.java#1 $";

    private String name;
    private boolean value = false;
    
    MacroHandler macroHandler;
    
    /**
     * Create a new ConditionOption object that represents the condition option with
     * the given <code>name</code>.
     *
     * @param name the name of the condition option 
     */
    public ConditionOption(String name)
    {
        this.name = name;
    }
    
    /**
     * Create a new ConditionOption object that represents the condition option with
     * the given <code>name</code>.
     * </p>
     * The name can contain macros. First they are substituted and then the
     * calculator tries to evaluate this string as a boolean expression.
     *
     * @param name the name of the condition option 
     * @param pcx the PhaseContext
     * @throws NoSuchConditionOptionException if the condition option is not supported
     */
    public ConditionOption(String name, PhaseContextIF pcx) throws NoSuchConditionOptionException
    {
        this(name);
        
        MacroHandler macroHandler = new MacroHandler(pcx.getDataModel());
        pcx.getVariableHandler();
       
        try {
        	// Macros are replaced before evaluation. The stored name keeps the unsubstituted text,
        	// while the value comes from the substituted expression.
        	String conditon = substitute(name, macroHandler);
        	value = Calculator.getCalculator().evaluateBoolean(conditon);
        }
        catch(ParserException p) {
        	// Any parse failure, in substitution or in evaluation, is reported as a nonexistent
        	// condition option.
        	throw new NoSuchConditionOptionException(name, p);
        }
    }
    
    private String substitute(String input, MacroProviderIF macHandler) throws ParserException
	{
        // Without a macro provider the input is evaluated exactly as given.
        if ( macHandler==null )return input;
		return MacroReader.substitute(input, macHandler, true);
	}
    
    public String getName() { return name; }
    public boolean isSet() { return value; }
    
    /**
     * Options are equal only when both name and evaluated value match. hashCode combines the same
     * two fields.
     */
    public boolean equals(ConditionOption other)
        { return ((this.name.equals(other.name))&&(this.value==other.value)); }
    public boolean equals(Object o)
        { return this.equals((ConditionOption) o); }
    public int hashCode()
        { return (name.hashCode() + new Boolean(value).hashCode()); }
}
