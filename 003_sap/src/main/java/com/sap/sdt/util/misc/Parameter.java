package com.sap.sdt.util.misc;

/*
 * Parameter
 * a class to store a parameter
 */
public class Parameter {
  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/Parameter.java#3 $";

  /**
   * standard constructor
   *
   */
  public Parameter(String _name, String _value) {
    // Both are stored as given, null included; no setters exist, so they never change afterwards.
    name = _name;
    value = _value;
  }    

  /**
   * returns the name
   *
   */
  public String getName() {
    return name;
  }
  
  // internal elements
  private String name = null;


  /**
   * returns the value
   *
   */
  public String getValue() {
    return value;
  }

  // internal elements
  private String value = null;

  /**
   * set the parameter fixed to constant
   *
   */
  public void setToConstant(){
    // Nothing here clears the flag again.
    isConstant = true;
  }

  // internal elements
  private boolean isConstant = false;
} // java class
