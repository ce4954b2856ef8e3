package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Variable implementation for <code>DiagException</code> objects.<p>
 *
 * Title:        Var - Persistent handling of variables
 */
public class DiagExceptionVariable extends AbstractVariable {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
                                      + "/com/sap/sdt/tools/var/DiagExceptionVariable.java#1 $" ;

  /**************
   * CONSTRUCTORS *
   **************/

  /**
   * Constructor for creating a variable defined by its name and its value.
   *
   * @param   name    name of the DiagException variable
   * @param   value   value of the DiagException variable
   */
  public DiagExceptionVariable(String name, DiagException value) {
    super(name, value);
  }

  /**
   * Constructor for creating a variable defined by its name, its value
   * and its comment.
   * <p>
   *
   * @param   name    name of the DiagException variable
   * @param   value   value of the DiagException variable
   * @param   comment comment of the DiagException variable
   */
  public DiagExceptionVariable(String name, DiagException value, String[] comment) {
    super(name, value, comment);
  }

  /**
   * Constructor for creating a variable defined by its name.
   * <p>
   * The variable will be created with the value and comment stored in the
   * variable handler.
   * <p>
   *
   * @param       handler         variable handler that contains the variable
   * @param name name of the variable
   *
   * @exception   VariableNotFoundException
   *                  variable is not stored in the variablehandler
   * @exception   VariableTypeMismatchException
   *                  variable has not the expected type
   */
  public DiagExceptionVariable(VariableHandlerReadIF handler, String name)
      throws VariableNotFoundException, VariableTypeMismatchException {
    super(handler, name);
  }

  /**
   * Constructor for creating a variable defined by an
   * <code>XMLElementIF</code> object.
   * <p>
   *
   * @param   elem XML representation of the variable.
   *
   * @exception   VariableCreateException
   *          variable cannot be created with the given xml element
   */
  public DiagExceptionVariable(XMLElementIF elem) throws VariableCreateException {
    super(elem);
  }

  /***********************
   * PUBLIC VARIABLE IF  *
   ***********************/

  /**
   * Returns the type of the variable.
   *
   * @return "DiagExceptionVariable"
   */
  public String getType() {
    // This string is the serial ID and the XML root name, so stored data must carry exactly this
    // name to be read back.
    return "DiagExceptionVariable";
  }

  /**
   * Returns a String representation of the value's type.
   *
   * @return "DiagException"
   */
  protected String getValueType() {
    // Passed to ValueFactory to select how the exception value is serialized and deserialized.
    return "DiagException";
  }

  /**
   * Clones the variable
   *
   * @param newvalue new value of the variable (has to be a clone of the
   * variable value's interface)
   *
   * @return clone of the object
   */
  protected Object cloneValue(Object newvalue) {
    // The copy comes from DiagException.clone(), so how deep it goes is up to that class. Null
    // passes through, and a value of another class throws ClassCastException.
    return
        (newvalue == null ? (Object)null : ((DiagException)newvalue).clone());
  }

  /**
   * Clones the variable anda gives it a new name.
   *
   * @param newname       new of the variable
   * @return              clone of the object
   */
  public Object clone(String newname) {
    // Passes the fields as they are; the constructor copies the value through cloneValue and the
    // comment through setComment.
    return new DiagExceptionVariable(newname, (DiagException)value, comment);
  }

  /*************************
   * PUBLIC DIAGEXCEPTION IF     *
   *************************/

    /**
     * Returns the externally set value of the variable.
     * <p>
     *
     * @return value of the variable
     */
    public DiagException getDiagExceptionValue() {
        // Returns a copy made under the read lock, so changing it never affects the variable.
        return (DiagException) super.getValue();
    }

}   // DiagExceptionVariable
