/*
 * Yields exactly one SingleMacroProvider wrapping the given value, then reports that it is
 * exhausted.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.parse.MacroProviderIF;

/**
 * Iterator over a single value, used by {@link SingleMacroProvider}.
 */
public class SingleIterator implements MacroProviderIF.MacroIteratorIF
{
  public SingleIterator (String value)
  {
    macprovider = new SingleMacroProvider (value);
  }

  public boolean hasNext ()
  {
    return macprovider != null;
  }

  public MacroProviderIF next ()
  {
    MacroProviderIF ret = macprovider;
    // Clearing the field makes hasNext return false, so any later next call returns null.
    macprovider = null;
    return ret;
  }

  private MacroProviderIF macprovider;
}
