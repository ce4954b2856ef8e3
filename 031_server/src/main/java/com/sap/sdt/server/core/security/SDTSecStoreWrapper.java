/*
 * Concrete secure-store wrapper that passes the class loader built over the store's jars to its
 * base class.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.secstore.AbstractSecStoreFSWrapper;

class SDTSecStoreWrapper extends AbstractSecStoreFSWrapper {

    SDTSecStoreWrapper(ClassLoader cLoader) throws LoadingException {
        super(cLoader);
    }
}
