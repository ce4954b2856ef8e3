package com.sap.sdt.tools.execute;

/**
 * An argument is a value which is the input of an external process.
 * The argument could be secure or not.
 * 
 */
public class ExtProcessArgument {

	/**
	 * Attribute TYPE_SEC
	 */
	public static String TYPE_SEC = "sec";
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/ExtProcessArgument.java#1 $";

	private String value = null;	

	/**
	 * Defaults to empty so isSecure is false until setStringType is called. Setting null makes
	 * isSecure throw NullPointerException.
	 */
	private String type = "";		
		
	/**
	 * Value stays null here; divideArguments needs a non-null value.
	 */
	public ExtProcessArgument() {
		super();	}
	
	public ExtProcessArgument(String value) {
		this();
		this.value = value;
	}	
	
	/**
	 * Returns the value of the argument
	 * 
	 * @return String 
	 * 			the value of the argument
	 */
	public String getValue() {
		return value;
	}	
	
	/**
	 * Sets the value
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
    /**
     * Set the kind of the string 
     * 
     * @param stringType the kind of the string
     */   	
	public void setStringType(String stringType) {
		type = stringType;
	}
	
	/**
	 * Returns whether the argument is secure
	 * @return if the argument is secure
	 */
	public boolean isSecure() {
		// Compared against TYPE_SEC at call time. That field is not final, so reassigning it
		// changes which arguments count as secure.
		return type.equals(TYPE_SEC);
	}
}
