package com.sap.sdt.server.corext.tool.sic;

import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.sic.SharedInputCatalogIF;

/**
 * Abstract SIC adapter.
 *
 */
public abstract class AbstractSICAdapter extends AbstractToolAdapter implements SICAdapterIF
{
    protected AbstractSICAdapter(LoggerIF logger,
                                 TracerIF tracer,
                                 SICManagerIF manager)
    {
        super(logger, tracer, manager);
    }

    /**
     * Get shared input catalog object from manager.
     *
     * @return shared input catalog object
     */
    protected final SharedInputCatalogIF getSIC()
    {
        // Fetched from the manager on every call rather than cached.
        return getManager().getSharedInputCatalog();
    }

    /**
     * Get SIC manager.
     *
     * @return manager
     */
    private SICManagerIF getManager()
    {
        // The constructor only accepts an SICManagerIF and passes it to the superclass. This cast
        // relies on manager still holding that object.
        return (SICManagerIF) manager;
    }
}
