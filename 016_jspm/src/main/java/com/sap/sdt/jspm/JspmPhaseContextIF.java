package com.sap.sdt.jspm;

import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;

/**
 * Interface to the pce data needed for the sap cluster instance node.
 *
 */

public interface JspmPhaseContextIF
  extends J2eePhaseContextIF
{
    /**
     *
     * @return the jspm data model
     */
    public JspmDataModelIF getJspmDataModel();

    /**
     *
     * @return the jspmFileSystem
     */
    public FileSystemIF getJspmFileSystem();

    /**
     * Get object for access to the JspmPceContextInfoIF
     * 
     * @return JspmPceContextInfoIF
     *
     */
    public JspmPceContextInfoIF getJspmPceContextInfo();
    
    /**
     * Get the UseCaseUnit
     * 
     * @return UseCaseUnit
     *  
     */
    public UseCaseUnit getUseCaseUnit();

    /**
     * Set the UseCaseUnit
     * 
     * @param theUnit the UseCaseUnit to set
     *
     */
    public void setUseCaseUnit (UseCaseUnit theUnit);
}
