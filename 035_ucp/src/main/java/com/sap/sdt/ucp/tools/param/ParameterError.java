package com.sap.sdt.ucp.tools.param;

/**
 * Holds one validation problem: its type, the activity, and optionally the parameter with its
 * assigned and expected values. Fields are set only by the constructors, since there are no
 * setters.
 */
public class ParameterError {
    /**
     * RCS Id
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/param/ParameterError.java#1 $";
    
    /**
     * Any field not passed to the constructor used stays null, so callers of the getters must
     * allow for null.
     */
    private String activityName = null;
    private String parameterName = null;
    private String assignedValue = null;
    private String expectedValue = null;
    
    /**
     * The type is stored as given and is not checked against the ParameterConstantsIF error types.
     */
    private int    type = 0;
    
    /** 
     * Creates a new ParameterError of the given type.
     * @param type the type of the error (one of ParameterConstantsIF.ERROR_TYPE_...)
     * @param operationName the name of the activity where the error occured. 
     */
    public ParameterError(int type, String operationName){
	    this.type         = type;
        this.activityName = operationName;
    }

    
    /** 
     * Creates a new ParameterError of the given type for the given parameter.
     * @param type the type of the error (one of ParameterConstantsIF.ERROR_TYPE_...)
     * @param operationName the name of the activity where the error occured. 
     * @param propertyName the name of the attribute, that caused the error. 
     */
    public ParameterError(int type, String operationName, String propertyName){
        this.type          = type;
        this.activityName  = operationName;	
		this.parameterName = propertyName;
    }
    
    
    /** 
     * Creates a new ParameterError with the specified assignedValue 
     * and expectedValue.
     * @param type the type of the error (one of ParameterConstantsIF.ERROR_TYPE_...)
     * @param operationName the name of the activity where the error occured. 
     * @param propertyName the name of the attribute, that has caused the error.
     * @param assignedValue the value, that the customer has assigned to the attribute. 
     * @param expectedValue the value, that is required from the model.
     */
    public ParameterError(int type, String operationName, String propertyName, String assignedValue, String expectedValue) {
        // Delegates so that type, activity and parameter are set exactly as in the three-argument
        // constructor, then adds the two values.
        this(type, operationName, propertyName);
        this.assignedValue = assignedValue;
        this.expectedValue = expectedValue;
    }
    
    
    /**
        * Returns the value, that has been assigned to the activity attribute.
        *
        * @return the value, that has been assigned
        */
    public String getAssignedValue() {
        return assignedValue;
    }


    /**
        * Returns the value, that is expected by the model.
        *
        * @return the expected value
        */
    public String getExpectedValue() {
        return expectedValue;
    }


    /**
     * Returns the name of the activity.
     *
     * @return the name of the activity, that caused the error.
     */
    public String getActivityName() {
        return activityName;
    }

    /**
     * Returns the attribute key, that was attached to the action.
     *
     * @return the key of the attribute.
     */
    public String getParameterName() {
        return parameterName;
    }
	
	
	/**
	 * returns the type of this error.
	 */
	public int getType(){
		return type;
	}
 

}
