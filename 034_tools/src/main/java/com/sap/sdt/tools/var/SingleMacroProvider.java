package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;

/**
 * Implements the MacroProviderIF interface: since it always return the same
 * vaue it is called SingleMacroProvider.
 */
public class SingleMacroProvider implements MacroProviderIF
{
  /**
   * Constructor.
   */
  public SingleMacroProvider (String value)
  {
    this.value = value;
    // Never changed afterwards, so expandRecursively reports true for every name.
    this.expandRecursively = true;
  }
  /**
   * Return the value belonging to the macro.
   */
  public String getValue (String varName, String[] args)
    throws DiagException
  {
    // The variable name and arguments are ignored; every lookup yields the same value, which may
    // be null.
    return value;
  }
  /**
   * Return, if an expansion is forced to be recursively or not. Always true
   * for this provider.
   */
  public boolean expandRecursively (String name)
  {
    return expandRecursively;
  }
  /**
   * Test, if we return a list of values. Returns always null.
   */
  public String hasArguments (String key)
    throws DiagException
  {
    return null;
  }

  /**
   * Returns an iterator that yields a single provider holding the same
   * value.
   */
  public MacroProviderIF.MacroIteratorIF getValues (String key)
    throws DiagException
  {
    // Each call returns a fresh iterator with one new provider for this value, whatever the key.
    return new SingleIterator (value);
  }

  private String value;
  private boolean expandRecursively;
}
