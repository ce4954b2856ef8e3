package com.sap.sdt.tools.var;

/**
 * Abstract (partial) implementation of <code>ConverterIF</code>.
 * <p>
 *
 * Title:        Var - Persistent handling of variables
 */
abstract class AbstractConverter implements ConverterIF {
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
          + "/com/sap/sdt/tools/var/AbstractConverter.java#1 $";

  /***************************
   * PUBLIC CONVERTER METHODS *
   ***************************/

  /**
   * Stores all variables of a name space into a defined media.
   * <p>
   * Use this variant, if you call this method always on the same handler.
   *
   * @param   varHandler  name space that identifies the variables
   *
   * @exception   ConverterSaveException
   *                  converter failed to save variables
   */
  public abstract void save(VariableHandler varHandler)
      throws ConverterSaveException;

  /**
   * Loads all variables of a name space from a defined media into the
   * specified <code>VariableHandlerIF</code> object.
   * <p>
   *
   * Pay attention that <code>get</code> methods of the underlaying
   * implementations will not be called in order to load the variables !
   *
   * @param   varHandler  variable handler that takes the loaded variables
   *@param   classFactory classfactory to be used
   * @exception   ConverterLoadException
   *                  converter failed to load variables
   */
  public abstract void load(VariableHandler varHandler,
      VariableAdmin classFactory) throws ConverterLoadException;
}
