/*
 * Keeps macro values in a map that setValue fills and getValue reads, which it does without
 * looking at its arguments.
 */
package com.sap.sdt.util.parse;

import java.util.HashMap;
import java.util.Map;

public class MacroProvider extends AbstractMacroProvider
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/MacroProvider.java#1 $";

    public MacroProvider()
    {
        values = new HashMap<String, String>();
    }

    public void setValue(String name, String value)
    {
        // Setting a name a second time replaces its earlier value.
        values.put(name, value);
    }

    // MacroProviderIF /////////////////////////////////////////////////////////

    public String getValue(String name, String[] args)
    {
        // A name that was never set gives null.
        return values.get(name);
    }

    public String hasArguments(String name)
    {
        // Gives null for every name, whether or not a value was set.
        return null;
    }

    ////////////////////////////////////////////////////////////////////////////

    private Map<String, String> values;
}
