/*
 * Declares what callers get beyond a plain phase context: the J2EE data model and the encrypted
 * properties of the secure store, where reaching the store may fail with SecureStoreException.
 */
package com.sap.sdt.j2ee;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;
import com.sap.sdt.util.secstore.SecureStoreException;

/**
 * The public interface of J2eePhaseContext
 *
 */
public interface J2eePhaseContextIF extends PhaseContextIF{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/J2eePhaseContextIF.java#1 $";
    
    public J2EEDataModelIF getJ2EEDataModel();
    
    public EncryptedPropertiesIF getEncryptedProperties() throws SecureStoreException;

}
