/*
 * Holds a name, a value and an attribute string, all set once by the three-argument constructor.
 * There are no setters, so an instance made by the no-arg constructor keeps all three null.
 */
package com.sap.sdt.dmt.db.adm;

/////////////////////////////////////////////////

public class VariableReference
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/VariableReference.java#1 $";

    public VariableReference()
    {
    }

    /**
     * Stores the arguments as given, with no null or empty check, so each getter can return null.
     */
    public VariableReference(String _name, String _value, String _attrib)
    {
        name    = _name;
        value   = _value;
        attrib  = _attrib;
    }

    //getName /////////////////////////////////////////////////////

    public String getName()
    {
        return name;
    }
    private String name = null;

    //getValue ////////////////////////////////////////////////////

    public String getValue()
    {
        return value;
    }
    private String value = null;

    //getAttrib /////////////////////////////////////////////////

    public String getAttrib()
    {
        return attrib;
    }
    private String attrib = null;
}
