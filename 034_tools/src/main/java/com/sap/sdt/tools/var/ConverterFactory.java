package com.sap.sdt.tools.var;

/**
 * Class to create converter for variable admins.
 * <p>
 *
 * Title:        Var - Persistent handling of variables
 **/

class ConverterFactory {
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
          + "/com/sap/sdt/tools/var/ConverterFactory.java#1 $";

  /**
   * Constructor.
   */
  private ConverterFactory() {
  }

  /**
   * Returns the default <code>ConverterIF</code> for the avriable admin.
   * <p>
   * In order to change the implementation modify the method.
   *
   * @param factory   variable factory to be used
   * @return          implementation
   *
   * @exception   VarException
   *                  converter cannot be created
   */
  public static ConverterIF getConverter(VariableAdmin factory)
      throws VarException {
    // Every variable admin that uses this method gets the XML file converter.
    return getXMLFileConverter(factory);
  }

  /**
   * Returns the <code>ConverterIF</code> implementation for XML files.
   * <p>
   *
   * @param factory   variable factory to be used
   * @return          implementation
   *
   * @exception   VarException
   *                  converter cannot be created
   */
  public static ConverterIF getXMLFileConverter(VariableAdmin factory)
      throws VarException {
    // Returns a new converter on every call; nothing is cached.
    return new XMLFileConverter(factory);
  }
}
