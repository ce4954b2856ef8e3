/*
 * Saves and restores a set of PAR names through a VariableHandlerIF, using one string-array
 * variable named PARS. persistPortalComponents writes the set, and getPersistedPortalComponents
 * reads it back as a new set.
 */
package com.sap.sdt.j2ee.tools.comphandler;

import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.value.StringArray;

import java.util.HashSet;
import java.util.Set;

public class PortalComponentPersistor 
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/PortalComponentPersistor.java#1 $";

    private static final String PARS_ARRAY_NAME = "PARS";

    public static void persistPortalComponents(VariableHandlerIF vh, Set components) throws ConverterSaveException
    {
        // The array takes the set's iteration order, so the stored order carries no meaning.
        StringArray pars = new StringArray(components);
        vh.setVariable(new StringArrayVariable(PARS_ARRAY_NAME, pars));
        // save runs right after every set, so each persist call writes at once and reports a
        // failure as ConverterSaveException.
        vh.save();
    }

    public static Set getPersistedPortalComponents(VariableHandlerIF vh)
    {
        Set parsSet = new HashSet();
        // The cast expects PARS to hold a StringArrayVariable. Copying into a HashSet drops
        // duplicates and order.
        StringArray pars = ((StringArrayVariable)vh.getVariableRead(PARS_ARRAY_NAME)).getStringArrayValue();
        for (int i = 0; i < pars.size(); i++)
        {
            parsSet.add(pars.get(i));
        }
        return parsSet;
    }
}
