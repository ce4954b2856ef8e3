package com.sap.sdt.server.corext.tool.sic;

import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;
import com.sap.sdt.util.sic.SharedInputCatalogIF;

/**
 * Interface for managers supporting the shared input catalog.
 *
 */
public interface SICManagerIF extends ToolManagerIF
{
    /**
     * Get SIC object.
     *
     * @return sic object
     */
    public SharedInputCatalogIF getSharedInputCatalog();

    /**
     * Returns whether the manager has a shared input catalog.
     *
     * @return TRUE, if a shared input catalog is present; FALSE otherwise
     */
    public boolean hasSharedInputCatalog();
}
