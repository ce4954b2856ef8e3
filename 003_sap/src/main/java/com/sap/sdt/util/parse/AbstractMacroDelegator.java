/*
 * Answers each MacroProviderIF query by asking getDelegate for the provider that owns that macro
 * name and forwarding the unchanged call to it, so subclasses only choose the routing.
 */
package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

public abstract class AbstractMacroDelegator implements MacroProviderIF
  {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/AbstractMacroDelegator.java#1 $";

    /**
     * Consulted again on every forwarded call, with no caching; its result is used directly, so it
     * must be non-null for each queried name.
     */
    protected abstract MacroProviderIF getDelegate(String name);

    public String getValue(String name, String[] aparts) throws DiagException
      {
        return getDelegate(name).getValue(name, aparts);
      }

    public String hasArguments(String name) throws DiagException
      {
        return getDelegate(name).hasArguments(name);
      }

    public boolean expandRecursively(String name) throws DiagException
      {
        return getDelegate(name).expandRecursively(name);
      }

    public MacroIteratorIF getValues(String name) throws DiagException
      {
        return getDelegate(name).getValues(name);
      }
  }
