package com.sap.sdt.lup.lc;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when a component of the LC installation could not be properly initialized
 * form data stored in the file system. Such components are, for example, 
 * {@link com.sap.sdt.lup.registry.ComponentDefinition}s, 
 * {@link com.sap.sdt.lup.registry.HandlerDefinition}s etc.
 * 
 *
 */
public class LiveCacheComponentDeserializationException extends DiagException 
    implements MsgIdConstants {

    /**
     * Thrown when a component of the LC installation could not be properly initialized
     * form data stored in the file system. Such components are, for example, 
     * {@link com.sap.sdt.lup.registry.ComponentDefinition}s, 
     * {@link com.sap.sdt.lup.registry.HandlerDefinition}s etc.
     *  
     * @param componentName The component that cannot be initialized
     */
    public LiveCacheComponentDeserializationException(String componentName) {    
    }
}
