package com.sap.sdt.j2ee.model;

/**
 * Type constants for relations between managed types. RELATION_TYPE is the same string "Type" as
 * ManagedComponentIF.TYPE.
 */
public interface ManagedTypeRelationIF
{
	/** RCS String */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ManagedTypeRelationIF.java#1 $";
        
    /** Constant to indicate the type mandatory or optional in string format when  
     * target is only dependent on its source and should not invoke it on its own
     */
    public static final String RELATION_TYPE = "Type";
    
    public static final int TYPE_OPTIONAL = 0;

    public static final int TYPE_MANDATORY = 1;
  
    /**
     * Lies outside the 0/1 range of optional and mandatory.
     */
    public static final int TYPE_UNKNOWN = -1;
    
    /**
     * get accessor for attribute type
     * @return value of attribute type
     */
    public int getType();		
    
    /**
     * Determine whether a relation is mandatory meaning that target is 
     * only dependent on its source and should not invoke it on its own.
     * @return boolean mandatory 
     */        
    public boolean isMandatory();
	
}
