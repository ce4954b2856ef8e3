package com.sap.sdt.ucp.info;

import com.sap.sdt.tools.value.BooleanValue;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.ucp.phases.PhaseContextIF;

/**
 * A named boolean option, read from a local variable if one exists and otherwise from the data
 * model. It defaults to false when built from the name alone.
 */
public class CustomOption
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/CustomOption.java#1 $";

    private String name;
    private boolean value = false;
    
    /**
     * Create a new CustomOption object that represents the custom option with 
     * the given <code>name</code>.
     *
     * @param name the name of the customer option 
     */
    public CustomOption(String name)
    {
        this.name = name;
    }
    
    /**
     * Create a new CustomOption object that represents the custom option with 
     * the given <code>name</code>.
     *
     * @param name the name of the customer option 
     * @param pcx the PhaseContext
     * @throws NoSuchCustomOptionException if the custom option is not supported
     */
    public CustomOption(String name, PhaseContextIF pcx) throws NoSuchCustomOptionException
    {
        this(name);
        LocalVariableHandlerIF vh = pcx.getVariableHandler();
        try 
        {
            // A local variable with this name takes precedence over the data model's custom
            // option.
            if (vh.getVariable(name)!= null)
            {
                BooleanValue bv = new BooleanValue(vh, name);
                value = bv.booleanValue();
            }
            else 
            {
                Boolean v = pcx.getDataModelCustomOption(name);
                // Neither source knows the name, so the option is treated as nonexistent.
                if (v == null) 
                    throw new NoSuchCustomOptionException(name);
                value = v.booleanValue();
            }
        }
        catch(VariableNotFoundException e)
            { throw new NoSuchCustomOptionException(name, e); }
        catch(VariableTypeMismatchException e)
            { throw new NoSuchCustomOptionException(name, e); }
    }

    public String getName() { return name; }
    public boolean isSet() { return value; }
    
    /**
     * Options are equal only when both name and value match. hashCode combines the same two
     * fields.
     */
    public boolean equals(CustomOption other)
        { return ((this.name.equals(other.name))&&(this.value==other.value)); }
    public boolean equals(Object o)
        { return this.equals((CustomOption) o); }
    public int hashCode()
        { return (name.hashCode() + new Boolean(value).hashCode()); }
}
