/*
 * Activates usages for a deployment queue and records product and instance data into the usage
 * types library object it holds. activateUsages reads the currently active products from the
 * component possessor and collects the components of the queue's non-deployable items. It then
 * passes these to UsagesHelper.activateTargetUsages, together with a set of usages to skip, which
 * is derived from the queue's usages and a configuration file. setPPMSData writes products and
 * instances into the same library. The logger is shared: setLogger stores it and also hands it to
 * the library.
 */
package com.sap.sdt.jspm.deployment.usages;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.usages.UsagesHelper;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activates usages based on SL data and records PPMS data.
 */
public class UsageController implements UsageControllerIF, MsgIdConstants {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/usages/UsageController.java#1 $";

    /**
     * Static tracer shared by all instances and used only for debug output.
     */
    private static final TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Not final because setLogger can replace it after construction.
     */
    private LoggerIF log;
    private MainInfoIF utl;
    private final FileSystemIF fileSystem; 

    /**
     * 
     * @param log
     * @param utl
     * @param fileSystem
     */
    public UsageController(LoggerIF log, MainInfoIF utl, FileSystemIF fileSystem) {
        // utl must be assigned before setLogger runs, because setLogger calls utl.setLogger;
        // reversing the two lines would throw a NullPointerException.
        this.utl = utl;
        this.fileSystem = fileSystem;
        setLogger(log);
    }

    /**
     * Activates usage definitions based on SL data by calling
     * {@link UsagesHelper#activateTargetUsages(MainInfoIF , List, SDTSoftwareComponentPossessorIF, com.sap.sdt.j2ee.model.DeployableItemIF[], UsageIF[], LoggerIF)}
     * Returns newly activated usages.
     */
    public UsageIF[] activateUsages(ComponentsProviderIF componentsProvider, DeploymentQueueIF queue) throws UsageControllerException {
        log.info(this.getClass(), MsgIdConstants.MSG_004);

        SDTSoftwareComponentPossessorIF componentsProcessor = componentsProvider.getComponentPossessor();
        UsagesIF usages = componentsProcessor.getUsages();
        ProductIF[] activeProducts = usages.getCurrentProducts();
        trc.debug(this.getClass(), "Active products are {0}", Arrays.asList(activeProducts));
        // The components of these items become the notDeployableComponents argument of
        // activateTargetUsages.
        DeploymentItemIF[] notDeployableItems = queue.getNotDeployableItems();
        List<String> targetProducts = UsagesHelper.getTargetProductList(activeProducts);
        // Null-safe: a null array from the queue becomes an empty array, and items without a
        // component are dropped.
        DeployableItemIF[] notDeployableComponents = getDeployableItems(notDeployableItems);
        try {
        	// The usages to skip come from the queue's current usages and the file
        	// UsagesForStackActivation.xml in the file system's config directory. A DiagException
        	// thrown anywhere in this statement is wrapped by the catch below.
        	UsageIF[] activatedUsages = UsagesHelper.activateTargetUsages(utl, targetProducts, componentsProcessor, notDeployableComponents, 
               UsagesHelper.usagesNotToBeActivated(queue.getUsagesToActivate().getCurrentUsages(),new File(fileSystem.getConfigDir(),"UsagesForStackActivation.xml"),log), log);   	
        	return activatedUsages;
        } catch(DiagException e) {
            // The caller only sees a UsageControllerException keyed MSG_001, with the original
            // failure attached as a child. Exceptions that are not DiagExceptions pass through
            // unwrapped.
            UsageControllerException masterException = new UsageControllerException(MsgIdConstants.MSG_001);
            masterException.addChild(e);
            throw masterException;
        }
        
    }

    /**
     * 
     * @throws UsageTypesLibraryException
     */
    public void clearUsageDefinitions() throws UsageTypesLibraryException {
        // Delegates directly to the library, passing true.
        utl.clearDefinitions(true);
    }
    
    /**
     * Saves PPMS read data into the usage types library
     * @param newProducts
     * @param ppsmIinstances
     * @throws UsageControllerException
     */
    public void setPPMSData(ProductIF[] newProducts, PPMSInstanceIF[] ppsmIinstances) throws UsageControllerException {
        try {
            // Concatenating the arrays prints their identity strings, not their elements.
            trc.debug(this.getClass(), "Input params: newProducts = " + newProducts + " newInstances = " + ppsmIinstances);
            // A null products array skips recording entirely, while an empty array is still
            // recorded.
            if(newProducts != null) {
                utl.recordCurrentPPMSProducts(newProducts);
                log.info(this.getClass(), MsgIdConstants.MSG_006, newProducts);
            }
            // Instances are recorded only when products are present too, since both go to
            // recordCurrentPPMSInstances. For example, (null, instances) records nothing at all.
            if(ppsmIinstances != null && newProducts != null) {
                utl.recordCurrentPPMSInstances(ppsmIinstances, newProducts);
                log.info(this.getClass(), MsgIdConstants.MSG_007, ppsmIinstances);
            }
        } catch (UsageTypesLibraryException e) {
            // A library failure in either call becomes MSG_005 with the cause as child. If the
            // instances call fails, the products call has already run.
            UsageControllerException exc = new UsageControllerException(MsgIdConstants.MSG_005);
            exc.addChild(e);
            throw exc;
        }
    }
    
    public LoggerIF getLogger() {
        return log;
    }
      
    public void setLogger(LoggerIF logger) {
        this.log = logger;
        // Hands the same logger to the library so that both write through it.
        utl.setLogger(logger);
    }
    
    /**
     * 
     * @param items
     * @return
     */
    private DeployableItemIF[] getDeployableItems(DeploymentItemIF[] items) {
        // A null input yields an empty array, so this method never returns null.
        if(items == null) {
            return new DeployableItemIF[0];
        }
        List<DeployableItemIF> depoyableItems = new ArrayList<DeployableItemIF>();
        // Order is kept and components are not deduplicated; e.g. three items, one with a null
        // component, give a two-element array.
        for (DeploymentItemIF item : items) {
            if(item.getComponent() != null) {
                depoyableItems.add(item.getComponent());
            }
        }
        return depoyableItems.toArray(new DeployableItemIF[depoyableItems.size()]);
    }

}
