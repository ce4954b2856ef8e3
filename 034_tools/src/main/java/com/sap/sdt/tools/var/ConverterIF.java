package com.sap.sdt.tools.var;

/**
 * The <code>ConverterIF</code> offers the possiblity to save variables in some
 * persistent store, and reload the same variables (including all attributes
 * except the reference count) again.
 * <p>
 * If a variable is reloaded from a persistent store, it becomes an individual
 * entity. That means that the variable object is new and has only its own reference
 * count.
 *
 * Title:        Var - Persistent handling of variables
 */

interface ConverterIF {
  /**
   * Both operations take the concrete VariableHandler class. AbstractConverter declares them
   * abstract, and ConverterFactory returns the implementation in use.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
          + "/com/sap/sdt/tools/var/ConverterIF.java#1 $";

  /**
   * Stores all variables of a namespace into a defined media.
   *
   * @param   varHandler    name space that identifies the variables
   *
   * @exception   ConverterSaveException
   *                  converter failed to save variables
   */
  public void save(VariableHandler varHandler) throws ConverterSaveException;

  /**
   * Loads all variables of a name space from a defined media.
   * <p>
   *
   * Pay attention that <code>get</code> methods of the underlaying
   * implementations will not be called in order to load the variables !
   *
   * @param   varHandler    name space that identifies the variables
   * @param   factory       factory for creating new variable handlers
   * @exception   ConverterLoadException
   *                  converter failed to load variables
   */
  public void load(VariableHandler varHandler, VariableAdmin factory)
      throws ConverterLoadException;
}
