package com.sap.sdt.tools.var;

import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Variable implementation for <code>Enumeration</code> variables.<p>
 *
 * Title:        Var - Persistent handling of variables
 */

public class EnumerationValueVariable extends AbstractVariable {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
                                      + "/com/sap/sdt/tools/var/EnumerationValueVariable.java#1 $" ;

  /**************
   * CONSTRUCTORS *
   **************/

  /**
   * Constructor for creating a variable defined by its name and its value.
   *
   * @param   name    name of the String variable
   * @param   value   value of the variable
   */
  public EnumerationValueVariable(String name, EnumerationValue value) {
    super(name, value);
  }

  /**
   * Constructor for creating a variable defined by its name, its value
   * and its comment.
   *
   * @param   name    name of the EnumerationValue variable
   * @param   value   value of the EnumerationValue variable
   * @param   comment comment of the EnumerationValue variable
   */
  public EnumerationValueVariable(String name, EnumerationValue value, String[] comment) {
    super(name, value, comment);
  }

  /**
   * Constructor for creating a variable defined by its name.
   * <p>
   * The variable will be created with the value and comment stored in the
   * variable handler.
   *
   * @param       handler         variable handler that contains the variable
   * @param name name of the variable
   *
   * @exception   VariableNotFoundException
   *                  variable is not stored in the variablehandler
   * @exception   VariableTypeMismatchException
   *                  variable has not the expected type
   */
  public EnumerationValueVariable(VariableHandlerReadIF handler, String name)
      throws VariableNotFoundException, VariableTypeMismatchException {
    super(handler, name);
  }

  /**
   * Constructor for creating a variable defined by an
   * <code>XMLElementIF</code> object.
   *
   * @param   elem XML representation of the variable.
   *
   * @exception   VariableCreateException
   *          variable cannot be created with the given xml element
   */
  public EnumerationValueVariable(XMLElementIF elem) throws VariableCreateException {
    super(elem);
  }

  /***********************
   * PUBLIC VARIABLE IF *
   ***********************/

  /**
   * Returns the type of the variable.
   *
   * @return "EnumerationValue"
   */
  public String getType() {
    // Unlike the other variable classes, the type string is not the class name. Stored data must
    // use exactly "EnumerationValue" as the root name to be read back.
    return "EnumerationValue";
  }

  /**
   * Returns a String representation of the value's type.
   *
   * @return "Enumeration"
   */
  protected String getValueType() {
    // Passed to ValueFactory to select how the value is serialized and deserialized. It differs
    // from the type string above.
    return "Enumeration";
  }

  /**
   * Clones the variable
   *
   * @param newvalue new value of the variable (has to be a clone of the
   *    variable value's interface)
   * @return clone of the object
   */
  protected Object cloneValue(Object newvalue) {
    // Copied with the EnumerationValue copy constructor; null passes through, and a value of
    // another class throws ClassCastException.
    return newvalue == null ? (Object)null : (Object)new EnumerationValue((EnumerationValue)newvalue);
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
    return new EnumerationValueVariable(newname, (EnumerationValue)value, comment);
  }

  /*************************************
   * PUBLIC ENUMERATION VARIABLE IF     *
   *************************************/

    /**
     * Returns the externally set value of the variable.
     * <p>
     *
     * @return value of the variable
     */
    public EnumerationValue getEnumerationVariableValue() {
        // Returns a copy made under the read lock, so changing it never affects the variable.
        return (EnumerationValue) super.getValue();
    }


}
