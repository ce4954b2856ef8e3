package com.sap.sdt.util.parse;

/**
 * Token for numbers.<p>
 * 
 */
public class NumberToken implements TokenIF, ExpressionValueIF {


  /**
   *  Field containing the version info. 
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/NumberToken.java#2 $";



  /**
   * The number token.
   */
  protected String string;


  /**
   * Constructs an object from a string.
   */
  public NumberToken(String string) {
    this.string = string;
  }


  /**
   * Constructs an object from a double.
   */
  public NumberToken(double value) {
    // Double.toString writes integral values with a fraction, so 3 becomes "3.0".
    this(Double.toString(value));
  }


  /**
   * Returns a string representation of the token.
   */
  public String toString() {
    return string;
  }


  /**
   * Returns a string what is to be printed.
   */
  public String toPrint() {
    return string;
  }


  /**
   * Returns the value as a double number.
   */
  public double getDouble() {
    // Parsed on every call; a string that is not valid double syntax throws NumberFormatException.
    return Double.parseDouble(string);
  }


}
