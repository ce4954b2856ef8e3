package com.sap.sdt.jspm.deployment.order;

/**
 * The PRE/POST specification of a deployment set.
 */
public enum DeploymentOrderWhenType {
    /**
     * The PRE specification.
     */
    PRE("PRE"),

    /**
     * The POST specification.
     */
    POST("POST");

    /**
     * The string representation of the
     * DeploymentOrderWhenType.
     */
    String when = "PRE";

    DeploymentOrderWhenType(String when) {
        this.when = when;
    }

    /**
     * Returns the DeploymentOrderWhenType out of
     * given string, in case of not found is returned the
     * DeploymentOrderWhenType.PRE.
     * 
     * @param when string that identify the
     *            DeploymentOrderWhenType.
     * @return returns the DeploymentOrderWhenType.
     */
    static DeploymentOrderWhenType getValue(String when) {
        DeploymentOrderWhenType[] whenTypes = DeploymentOrderWhenType.values();
        for (DeploymentOrderWhenType type : whenTypes) {
            // Matching ignores case. Null never matches, so null or an unknown string falls
            // through to PRE.
            if (type.when.equalsIgnoreCase(when)) {
                return type;
            }
        }
        return DeploymentOrderWhenType.PRE;
    }

    /**
     * Returns the string representation of the
     * DeploymentOrderWhenType.
     * 
     * @return the string representation of the
     *         DeploymentOrderWhenType
     */
    @Override
    public String toString() {
        // Returns the token that getValue accepts, so when values written by toXML read back
        // unchanged.
        return this.when;
    }

    /**
     * @return returns <code>true</code>
     * if this DeploymentOrderWhenType is 
     * DeploymentOrderWhenType.POST, 
     * <code>false</code> otherwise.
     * 
     */
    public boolean isPost() {
    	// Comparing by identity is enough, because each enum constant exists exactly once.
    	return (this == DeploymentOrderWhenType.POST); 
    }
    
    /**
     * @return returns <code>true</code>
     * if this DeploymentOrderWhenType is 
     * DeploymentOrderWhenType.PRE, 
     * <code>false</code> otherwise.
     * 
     */
    public boolean isPre() {
    	return (this == DeploymentOrderWhenType.PRE); 
    }    
}
