package com.sap.sdt.util.comp;

/** 
  * Exception thrown if there is no mapping for this <code>OSTribe</code>
  * Contains an array containing all possible mappings.
  */
public class NoSuchOsTribeException extends CompException {
  
  static final public String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/comp/NoSuchOsTribeException.java#1 $";
  
  /** 
    * Constructs an <code>NoSuchOsTribeException</code> with a parameter as well as the array of valid parameters.
    * @param wrongValue The wrong <code>String</code> which is causing the exception
    * @param rightValues an Array containing all possible values
    */
  public NoSuchOsTribeException( String wrongValue, Object[] rightValues )  {
    
    // Each valid value is followed by a space. A null rightValues or element throws
    // NullPointerException.
    String s = "";
    for (int i=0; i<rightValues.length; i++) {
      s += rightValues[i].toString() + " ";
    }
    
    setDiagMessage(MCOMP_E008, wrongValue, s);
  }
  
  public NoSuchOsTribeException( OSFamily osFamily ) {
    // A null family is passed on as a null argument instead of throwing. The OSName constructor
    // below does the same.
    setDiagMessage(MCOMP_E009, new String[]{ osFamily == null ? null : osFamily.toString() });
  }
  
  public NoSuchOsTribeException( OSName osName ) {
    setDiagMessage(MCOMP_E010, new String[]{ osName == null ? null : osName.toString() });
  }
  
}
