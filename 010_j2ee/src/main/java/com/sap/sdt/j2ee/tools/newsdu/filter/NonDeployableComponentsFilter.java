package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * The filter of not deployable components.
 * It uses the {@link com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF} marker
 */
public class NonDeployableComponentsFilter extends AbstractLoggingEnabled implements DeployableItemFilterIF, LoggingEnabledIF {

    /**
     * Interface file revision info
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/NonDeployableComponentsFilter.java#1 $";
    
    private static final TracerIF trc = TracerAdmin.getTracer();
    
    public NonDeployableComponentsFilter(LoggerIF log) {
        super(log);
    }

    //----------------------------------------------
    // implementation of interface DeployableItemFilterIF
    //----------------------------------------------
    /**
     * Method decides if object can used for deployment
     * @param item the deployable object
     * @return true if object can be used for deployment
     */

    public boolean accept(DeployableItemIF item) {
        // instanceof is false for null, so an item without a new unit is accepted without
        // dereferencing it.
        boolean deployable = !(item.getNewUnit() instanceof NonDeployableSupportPackageIF);
        if(!deployable) {
            // Reached only for a marked unit, so getNewUnit is non-null here. Message 010 gets the
            // archive location as {0} and the full component name as {1}.
            log.warning(this.getClass(), MsgIdConstants.MSG_SDUPROVIDER_FILTER_010, item.getNewUnit().getArchiveLocation(), item.getNewUnit().getFullComponentName());
        }
        trc.debug(this.getClass(),"accept({0}) returning {1}", item, Boolean.valueOf(deployable));
        
        return deployable;
    }
    // end implementation of interface DeployableItemFilterIF
}
