package com.sap.sdt.jspm.deployment.order;

/**
 * DeploymentOrderDeployType
 */
public enum DeploymentOrderDeployType {
        
    /** Enum value : <code>DEPL</code> */
    DEPL("DEPL"),
    
    /** Enum value : <code>DEPL-TASK</code> */
    DEPL_TASK("DEPL-TASK"),
    
    /** Enum value : <code>SKIP-DEPL</code> */
    SKIP_DEPL("SKIP-DEPL"),
    
    /** Enum value : <code>UNDEPL</code> */
    UNDEPL("UNDEPL");
    
    /** DeployType*/
    String deploy  = "DEPL";
    
    /**
     * 
     * @param deploy deploy type
     */

    DeploymentOrderDeployType(final String deploy) {
        
        this.deploy = deploy;

    }
    
    /**
     * 
     * @param when deploy type value
     * @return deploy type enum constant
     */
    static DeploymentOrderDeployType getValue (final String when) {
        
        for (DeploymentOrderDeployType type: values()) {
            
            // The match is on the hyphenated string and ignores case. For example, "depl-task"
            // gives DEPL_TASK.
            if (type.deploy.equalsIgnoreCase(when)) {
                return type;
            }
        }
        
        // Unknown or null input falls back to DEPL instead of failing.
        return DEPL;
        
    }
    
    /**
     * 
     * @return type string value
     */
    public String toString() {
        
        // This returns the hyphenated form, so valueOf(toString()) fails for DEPL_TASK and
        // SKIP_DEPL. Use getValue to convert back.
        return deploy;

    }
    
}
