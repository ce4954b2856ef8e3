package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/**
 * Interface between {@link MacroReader} and a macro provider.
 * 
 */
public interface MacroProviderIF {


  /**
   * Field containing the version info. 
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/MacroProviderIF.java#2 $";


  /**
   * Returns the value of a symbol as a character string.
   * @param symbol        The name of the symbol.
   * @param arguments     The arguments of the symbol or null, if there are none.
   * @return              The value.
   * @exception UnknownMacroException  The symbol is unknown.
   */
  public String getValue(String symbol, String[] arguments) throws DiagException;


  /**
   * Informs the {@link MacroReader}, whether a symbol supports macro style arguments,
   * i.e. is called like a method.
   * @param symbol        The name of the symbol.
   * @return              A string specifying which arguments are macro arguments, which are function arguments,
   *                      or null, if the symbol has no arguments.
   * @exception UnknownMacroException  The symbol is unknown.
   */
  public String hasArguments(String symbol) throws DiagException;


  /**
   * Informs the {@link MacroReader}, whether the value of a symbol may be expanded recursively.
   * An expanded macro is inserted into the input stream again and may again contain macros
   * that have to be expanded, e.g. in a chain of definitions a=b, b=$c, c="value".
   * @param symbol        The name of the symbol.
   * @return              True, if a symbol gets recursively expanded, false, if non-recursively.
   * @exception UnknownMacroException  The symbol is unknown.
   */
  public boolean expandRecursively(String symbol) throws DiagException;


  /**
   * Returns an iterator over the values of a symbol.
   * @param symbol        The name of the symbol.
   */
  public MacroIteratorIF getValues(String symbol) throws DiagException;


  /**
   * This type is used for inner classes returned by {@link MacroProviderIF#getValues}.
   */
  public static interface MacroIteratorIF {

    boolean hasNext();

    /**
     * Each value is handed out as a provider of its own, so it can be passed wherever a
     * MacroProviderIF is expected, for example to MacroReader.
     */
    MacroProviderIF next();

  }


}
