/*
 * Holds one parameter validation failure: an error-type code from ParameterConstantsIF and the
 * activity name, plus optionally a parameter name and assigned and expected values. The
 * constructors chain, so each longer one first fills the fields of the shorter one.
 */
package com.sap.sdt.tools.param;

/**
 *  This class is a arbitrary validation error for a parameter validation like the checking of parameter dependencies. 
 *  It contains error type, assigned values or required parameter. 
 *
 */
public class ParameterError { 

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/param/ParameterError.java#1 $";
	
	private String activityName = null;
	private String parameterName = null;
	private String assignedValue = null;
	private String expectedValue = null;
	/**
	 * The default has no effect in practice, because every constructor overwrites it with the
	 * given type.
	 */
	private int type = ParameterConstantsIF.ERROR_TYPE_MISSING_PROPERTY;
	
	public ParameterError(int type, String operationName) {
		this.type = type;
		this.activityName = operationName;
	}
	
	public ParameterError(int type, String operationName, String parameterName) {
		this(type, operationName);
		this.parameterName = parameterName;
	}
	
	/**
	 * The property name is stored as the parameter name, so getParameterName returns it. Fields
	 * that a shorter constructor does not set stay null.
	 */
	public ParameterError(int type, String operationName, String propertyName, String assignedValue, String expectedValue) {
		this(type, operationName, propertyName);
		this.assignedValue = assignedValue;
		this.expectedValue = expectedValue;
	}
	
	public String getAssignedValue() {
		return assignedValue;
	}
	
	public String getExpectedValue() {
		return expectedValue;
	}
	
	public String getActivityName() {
		return activityName;
	}
	
	public String getParameterName() {
		return parameterName;
	}
	
	public int getType() {
		return type;
	}

}
