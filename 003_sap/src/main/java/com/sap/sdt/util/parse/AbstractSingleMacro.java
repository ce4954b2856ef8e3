/*
 * Base for a macro with one fixed name: it stores the name, reports recursive expansion by
 * default, and wraps its single value in an iterator that carries the expandRecursively flag.
 */
package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

public abstract class AbstractSingleMacro implements SingleMacroIF, MsgIdConstants
  {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/AbstractSingleMacro.java#1 $";

    protected String name;

    public AbstractSingleMacro(String varname)
      {
        name = varname;
      }

    public String getName()
      {
        return name;
      }

    public boolean expandRecursively()
      {
        return true;
      }

    public MacroProviderIF.MacroIteratorIF getValues() throws DiagException
      {
        // Calls getValue with null, so implementations must accept null here.
        String value = getValue(null);
        return new AbstractMacroProvider.SingleIterator(value, expandRecursively());
      }

  }
