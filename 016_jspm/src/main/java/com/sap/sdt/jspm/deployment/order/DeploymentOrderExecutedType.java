package com.sap.sdt.jspm.deployment.order;

/**
 * Indicates whether the Deployment Order has been executed.
 */
public enum DeploymentOrderExecutedType {
    
    /** Enum value : <code>EXECUTED_WITH_OK</code> */
    EXECUTED_WITH_OK("EXECUTED_WITH_OK"),
  
    /** Enum value : <code>EXECUTED_NO</code> */
    EXECUTED_NO("EXECUTED_NO"),
    
    /** Enum value : <code>EXECUTED_WITH_ERROR</code> */
    EXECUTED_WITH_ERROR("EXECUTED_WITH_ERROR"),
    
    /** Enum value : <code>EXECUTE_RUN</code> */
    EXECUTE_RUN("EXECUTE_RUN");
    
    /** Executed type*/
    String executed  = "EXECUTED_NO";
    
    /**
     * 
     * @param executed type
     */

    DeploymentOrderExecutedType(final String executed) {
        
        this.executed = executed;

    }
    
    /**
     * 
     * @param when executed type value
     * @return executed type enum constant
     */
    static DeploymentOrderExecutedType getValue (final String when) {
        
        for (DeploymentOrderExecutedType type: values()) {
            
            // The match is on the stored string and ignores case. For example, "executed_with_ok"
            // gives EXECUTED_WITH_OK.
            if (type.executed.equalsIgnoreCase(when)) {
                return type;
            }
        }
        
        // Unknown or null values map to EXECUTED_NO, so an unrecognised status reads as not
        // executed.
        return EXECUTED_NO;
        
    }
    
    /**
     * 
     * @return type string value
     */
    public String toString() {
        
        // Here the string equals the constant name, so valueOf(toString()) gives back the same
        // constant.
        return executed;

    }

}
