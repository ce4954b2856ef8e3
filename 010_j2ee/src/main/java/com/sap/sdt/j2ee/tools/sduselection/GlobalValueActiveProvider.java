package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.util.diag.DiagException;

/**
 * Provider for the information about certain global value attributes.
 */
public interface GlobalValueActiveProvider {
    /**
     * RCSINFO String for version management.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/GlobalValueActiveProvider.java#1 $";
    
    /**
     * Return true in case new updated utl bind is performed 
     * @return true in case the flag is active
     */
    public boolean isNewUTLBindPerformedAlready() throws DiagException;
    
    /**
     * Return true in case rebuild is forced via global value
     * @return true in case the flag is active
     */
    public boolean isRebuildFrced();
    
    /**
     * @param name
     *            the global value's name to be checked
     * @return true if the value with provided name is set to 'true', any other
     *         value or null returns false
     */
    public boolean isGlobalValueActive(String name);

    /**
     * @return true if the flag is set to throw an error when some of the
     * stack components are missing
     */
    public boolean isThrowingErrorOnMissingStackComponents();

}
