package com.sap.sdt.tools.var;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Variable implementation for <code>Boolean</code> variables.<p>
 *
 * Title:        Var - Persistent handling of variables
 */
public class BooleanVariable extends AbstractVariable {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
				      + "/com/sap/sdt/tools/var/BooleanVariable.java#1 $" ;

  /**
   * Constructor for creating a variable defined by its name and its value.
   *
   * @param  name  variable name
   * @param   value   value
   */
  public BooleanVariable(String name, Boolean value) {
  super(name, value);
  }
    
    /**
     * Constructor for creating a variable defined by its name, its value
     * and its comment.
     *
     * @param   name    name of the boolean variable
     * @param   value   value of the boolean variable
     * @param   comment comment of the boolean variable
     */
    public BooleanVariable(String name, Boolean value, String[] comment) {
        super(name, value, comment);
    }

  /**
   * Constructor for creating a variable defined by its name.
   * <p>
   * The variable will be created with the value and comment stored in the
   * variable handler.
   *
   * @param       handler         variable handler that contains the variable
   * @param       name            name of the variable
   *
   * @exception   VariableNotFoundException
   *                  variable is not stored in the variablehandler
   * @exception   VariableTypeMismatchException
   *                  variable has not the expected type
   */
  public BooleanVariable(VariableHandlerReadIF handler, String name)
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
  public BooleanVariable(XMLElementIF elem) throws VariableCreateException {
    super(elem);
  }

  /***********************
   * PUBLIC VARIABLE IF  *
   ***********************/

  /**
   * Returns the type of the variable.
   *
   * @return "BooleanVariable"
   */
  public String getType() {
    // This string is the serial ID and the XML root name, so stored data must carry exactly this
    // name to be read back.
    return "BooleanVariable" ;
  }

  /**
   * Returns a String representation of the value's type.
   *
   * @return "Boolean"
   */
  protected String getValueType() {
    // Passed to ValueFactory to select how the value is serialized and deserialized.
    return "Boolean";
  }

  /**
   * Clones the variable
   *
   * @param newvalue new value of the variable (has to be a clone of the
   *            value's interface)
   *
   * @return clone of the object
   */
  protected Object cloneValue(Object newvalue) {
    // A new Boolean instance keeps the copy semantics; null passes through. A value of another
    // class throws ClassCastException.
    return
        (newvalue == null ? (Object)null : new Boolean(((Boolean)newvalue).booleanValue()));
  }

  /**
   * Clones the variable anda gives it a new name.
   *
   * @param newname       new of the variable
   * @return              clone of the object
   */
  public Object clone(String newname) {
    // Passes the fields as they are; the constructor then copies the value through cloneValue and
    // the comment through setComment.
    return new BooleanVariable(newname, (Boolean)value, comment);
  }

  /*************************
   * PUBLIC BOOLEAN IF     *
   *************************/

    /**
     * Returns the externally set value of the variable.
     * <p>
     *
     * @return value of the variable
     */
    public Boolean getBooleanValue() {
        // Returns a copy made under the read lock.
        return (Boolean) super.getValue();
    }

  /**
   * Returns true if the value of the variable is set to true.
   * <p>
   *
   * @return value of the variable as boolean
   */
  public boolean isTrue() {
    // The copied Boolean is auto-unboxed, so a null value throws NullPointerException here.
    return (Boolean)super.getValue();
  }

}   // BooleanVariable
