/*
 * Contract for a temporary store that keeps byte resources keyed by a migration controller name
 * and a resource name and can remove everything it holds; it also extends ResourceProvider.
 */
package com.sap.sdt.jmt.ts;

import com.sap.sdt.jmt.ResourceProvider;

public interface TemporaryStorage 
                extends ResourceProvider {
                    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/ts/TemporaryStorage.java#1 $";
                    
    public void storeResources(String migrationControllerName,
                               String resourceName, 
                               byte[] resources) 
                               throws StorageException;
                               
    public void destroy() 
                 throws StorageException; 
}
