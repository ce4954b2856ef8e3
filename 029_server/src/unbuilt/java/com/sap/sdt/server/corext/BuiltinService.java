/*
 * Base for services that carry their own resource bundle. The constructor creates a property admin
 * holding the shared built-in bundle, then adds the bundle named by the subclass, loaded through
 * the subclass's class loader. init and cleanup are empty defaults that subclasses may override.
 */
package com.sap.sdt.server.corext;

import com.sap.sdt.engine.core.services.ServiceIF;
import com.sap.sdt.server.core.resources.DefaultPropertyAdmin;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.Service;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.core.services.resources.BuiltinResourceConstants;

/**
 * Base class for all SDT sl service extensions. 
 * BuiltinService extends the Service class by handling resources special to sl. 
 *
 */
public abstract class BuiltinService
    extends Service
    implements BuiltinResourceConstants
{
    /** name of the default resource bundle applied by SDT services */
    private static final String RESOURCES = "com.sap.sdt.server.core.services.resources.BuiltinResources";

    /**
     * Service constructor. 
     *
     * @param name  name for the service
     */
    protected BuiltinService(String name) {
        super(name);
        pA = new DefaultPropertyAdmin(RESOURCES);
        // getDefaultResources is called while this constructor runs, before subclass fields are
        // initialized, so its result cannot depend on them.
        pA.addBundle(getDefaultResources(), this.getClass().getClassLoader());
    }

    /**
     * Final, so every subclass reports the same ServiceIF interface.
     */
    public final Class getInterface() {
        return ServiceIF.class;
    }

    protected void init() throws ServiceException {}
    protected void cleanup() {}

    protected abstract String getDefaultResources();

    PropertyAdminIF getPropertyAdmin() {
        return pA;
    }
    /**
     * The services property admin
     */
    protected PropertyAdminIF pA = null;

}
