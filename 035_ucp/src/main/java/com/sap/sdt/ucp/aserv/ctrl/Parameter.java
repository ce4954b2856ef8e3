package com.sap.sdt.ucp.aserv.ctrl;

/**
 * The class forms the parameter of a task.
 *
 */
public class Parameter
    implements ParameterIF
{

    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/Parameter.java#1 $";

    /**
     * The value stays null until setValue is called.
     */
    public Parameter(String _name)
    {
        setName(_name);
    }

    public Parameter(String _name, String _value)
    {
        setName(_name);
        setValue(_value);
    }

    private String name = null;

    public String getName()
    {
        return name;
    }

    /**
     * Protected, unlike setValue, so outside the package and subclasses the name can only be set
     * by the constructors.
     */
    protected void setName(String _name)
    {
        name = _name;
    }
    private String value = null;

    /**
     * Returns the value of the parameter.
     *
     * @return the parameter value
     */
    public String getValue()
    {
        return value;
    }

    public void setValue(String _value)
    {
        value = _value;
    }
}
