/*
 * Builds the inventory of deployed components and usages and writes a summary of it to the log.
 * refresh empties the component possessor held in the properties and lets the component detector
 * fill it. The superclass then rebuilds its maps from that possessor, the non-deployable detectors
 * add support-package software components to both, and the optional usage detector works on the
 * same possessor. A logging pass then writes products, active usages and components. Detection
 * failures become ComponentsProviderException with a message ID, while a failure in the logging
 * pass is only logged.
 */
package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.List;

public class DeployedComponentsProvider extends SimpleComponentsProvider implements ComponentsProviderIF, MsgIdConstants, CompProviderTraceIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/DeployedComponentsProvider.java#1 $";

    public DeployedComponentsProvider() {
        super(new DeployedComponentsProviderProperties());
    }
    
    public DeployedComponentsProvider(DeployedComponentsProviderProperties properties) {
        super(properties);
    }
    
    /**
     * Requires getComponentPossesor and getComponentDetector to be set on the properties. Only
     * DiagException from the detector is wrapped (as MSG001, with the cause kept). The (String[])
     * null cast selects the constructor that takes parameters and a cause.
     */
    public void refresh() throws ComponentsProviderException {
        final DeployedComponentsProviderProperties properties = getDeployedComponentsProviderProperties();
        try {
            SDTSoftwareComponentPossessorIF componentPossesor = properties.getComponentPossesor();
            
            // Emptied first so the possessor holds only what the detector reports in this refresh.
            componentPossesor.clear();
                    
            properties.getComponentDetector().detectComponents(componentPossesor);
        } catch (DiagException de) {
            throw new ComponentsProviderException(MSG001, (String[]) null, de);
        }
        
        // The order matters: super.refresh reads the possessor that was just filled.
        // Non-deployable components are added after that. Usages are detected last, so the usage
        // detector also sees those non-deployable software components.
        super.refresh();
        refreshNonDeployableComponents();
        refreshUsages();

        // Any exception while writing the summary is logged as an error, so refresh still returns
        // normally once detection has succeeded.
        try {
            logDetectedUsagesAndComponents();
        } catch (Exception e) {
            log.error(this.getClass(), new JavaException(e));
        }        
    }
    
    /**
     * The usage detector is optional: when it is null, only a debug trace is written and the
     * possessor's usages are left untouched. DetectUsageException is wrapped as MSG003.
     */
    private void refreshUsages() throws ComponentsProviderException {
        final DeployedComponentsProviderProperties properties = getDeployedComponentsProviderProperties();
        try {
            if (properties.getUsageDetector() != null) {
                properties.getUsageDetector().detectUsages(properties.getComponentPossesor());
            } else {
                trc.debug(this.getClass(), "Usage types will not be detected because no usage detector is set.");
            }
        } catch (DetectUsageException due) {
            throw new ComponentsProviderException(MSG003, (String[]) null, due);
        } 
    }
    
    /**
     * Assumes the properties are a DeployedComponentsProviderProperties, as both constructors pass
     * them. After setProperties is given another SimpleComponentsProviderProperties subtype, this
     * cast throws ClassCastException.
     */
    public DeployedComponentsProviderProperties getDeployedComponentsProviderProperties() {
        return (DeployedComponentsProviderProperties) getProperties();
    }    

    /**
     * A null result from the detector counts as zero components. Each support package's software
     * component goes into the provider maps and into the possessor, so getManagedComponents and
     * later usage detection include it. Detector exceptions propagate and stop refresh before
     * usages are detected.
     */
    private void refreshNonDeployableComponent(NonDeployableComponentDetectorIF detector) 
        throws DeployedComponentsProviderException {
        final NonDeployableSupportPackageIF[] detectedComponents = detector.detectComponentsFromSystem();
        final int count = detectedComponents != null ? detectedComponents.length : 0;

        for (int i = 0; i < count; i++) {
            addToMaps(detectedComponents[i].getSoftwareComponent());
            getDeployedComponentsProviderProperties().getComponentPossesor().
                addManagedComponent(detectedComponents[i].getSoftwareComponent());
        }
    }        
    
    /**
     * A null detector array means there are no non-deployable components. Detectors run in array
     * order, and the first failure ends the loop.
     */
    private void refreshNonDeployableComponents() throws DeployedComponentsProviderException {
        final NonDeployableComponentDetectorIF[] detectors = getDeployedComponentsProviderProperties().
            getNonDeployableComponentDetectors();
        
        if (detectors != null) {
            for (int i = 0; i < detectors.length; i++) {
                refreshNonDeployableComponent(detectors[i]);
            }
        }
    }
    
    /**
     * The logger must be non-null. It replaces the inherited log field and is forwarded through
     * the properties to the detectors that accept a logger.
     */
    public void setLogger(LoggerIF logger) {
        SDT.check(logger != null, "logger != null");
        super.log = logger;
        if (((DeployedComponentsProviderProperties) getProperties()) != null) {
            ((DeployedComponentsProviderProperties) getProperties()).setLogger(logger);
        }
    }

    /**
     * Does nothing when no properties are set. A ComponentDetectorException is attached as a child
     * of a new MSG004 exception rather than passed as its constructor cause.
     */
    public void readArchiveContent(List sdtDeliveryUnits) throws ComponentsProviderException {
        if (((DeployedComponentsProviderProperties) getProperties()) != null) {
            try {
                ((DeployedComponentsProviderProperties) getProperties()).getComponentDetector().readArchiveContent(sdtDeliveryUnits);
            } catch (ComponentDetectorException cde) {
                ComponentsProviderException newEx = new ComponentsProviderException(MSG004, (String[]) null); 
                newEx.addChild(cde);
                throw newEx;
            }
        } 
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#getUsages()
     */
    public UsagesIF getUsages() {
        // Read live from the possessor, so the result reflects the last refresh or any later
        // change to the possessor.
        return getDeployedComponentsProviderProperties().getComponentPossesor().getUsages();
    }
    
    /**
     * Writes four blocks in this order: products with their active usages, active usages with
     * their components, software components with their development components, and development
     * components that are held directly as managed components.
     */
    private void logDetectedUsagesAndComponents() {
        // component name
        String componentName;
        // Usage name
        String usageName;
        // list of components/usage types for which information is logged
        List usageComponentsList;
        List usageTypesList;
        
        UsagesIF usageManager = getDeployedComponentsProviderProperties().getComponentPossesor().getUsages();
        
        ProductIF[] products = usageManager.getCurrentProducts();
        
        /* first log information on usages and product components */
        
        if (products.length == 0) {
            //log entry to inform that no products (= product uses of components) have been found
            getLogger().warning(this.getClass(), MSG011); 
        }
        
        for (int i = 0; i < products.length; i++) {
            // component name
            componentName = products[i].getFullComponentName(); 
            /* list of active usage types of the product */
            usageTypesList = new ArrayList();       
            // Only active usages are listed. Example: a product whose usages are A and B, where
            // only B is active, is logged as MSG005 with the list [B]. A null or empty usage array
            // gives an empty list.
            UsageIF[] productUsages = products[i].getComponents();
            if ((productUsages != null) && (productUsages.length > 0)) {
                for (int j = 0; j < productUsages.length; j++) {
                    if (usageManager.isUsageActive(productUsages[j].getFullUsageName())) {
                            usageTypesList.add(productUsages[j].getFullUsageName());
                    }                
                }
            }
            //info entry: list the product name and its active usage types
            log.info(this.getClass(), MSG005, new Object[] {componentName, usageTypesList});
        }

        UsageIF[] usages = usageManager.getCurrentUsages();
        
        for (int i = 0; i < usages.length; i++) {
            // Inactive usages produce no log line at all, unlike products, which are always
            // logged.
            if (usageManager.isUsageActive(usages[i].getFullUsageName())) {
                /* retrieve the usage name */
                usageName = usages[i].getFullUsageName();
                /* create a list for the components which have set this usage */
                usageComponentsList = new ArrayList();
                ManagedComponentIF[] components = usages[i].getComponents();
                if ((components != null) && (components.length > 0)) {
                    for (int j = 0; j < components.length; j++) {
                        //only list those components which have a current delivery unit
                        if  (components[j].getCurrentDeliveryUnit() != null) {
                            usageComponentsList.add(components[j].getFullComponentName());   
                        }
                    }
                }
                //info entry: list the usage name and the components which have set it
                log.info(this.getClass(), MSG006, new Object[] {usageName, usageComponentsList});                    
            }        
        }
        
        /* log the entries for the components; development components without a parent
         * software component are written to a separate list
         *  */
        ManagedComponentIF[] managedComponents = getDeployedComponentsProviderProperties().getComponentPossesor().getManagedComponents();
        
        // storage for components which are written in a separate list below
        List componentsWithoutParentSC = new ArrayList();
        
        for (int i = 0; i < managedComponents.length; i++) {
            // SoftwareComponentIF is tested first, so an object that implements both interfaces is
            // logged as a software component. Managed components of any other type are not logged.
            if (managedComponents[i] instanceof SoftwareComponentIF) {
                //log as software component
                SoftwareComponentIF component = (SoftwareComponentIF) managedComponents[i];
                componentName = component.getFullComponentName();
                // The software-component version comes from VersionHelper on the delivery unit,
                // while development components below log only the delivery unit's counter.
                String componentVersion = VersionHelper.getFullVersion(component.getCurrentDeliveryUnit());

                if ((component.getDevComponents() != null) && (component.getDevComponents().length > 0)) { 
                    //log as components with development component children
                    log.info(this.getClass(), MSG007, new Object[] {componentName, componentVersion});    
                    DevelopmentComponentIF[] developmentComponents = component.getDevComponents();
                    for (int j = 0; j < developmentComponents.length; j++) {
                        DevelopmentComponentIF devComponent = developmentComponents[j];
                        String devComponentName = devComponent.getFullComponentName();
                        String devComponentVersion = devComponent.getCurrentDeliveryUnit().getCounter();
                        log.info(this.getClass(), MSG008, new Object[] {devComponentName, devComponentVersion});
                    }
                } else {
                    //log as component without development component children
                    log.info(this.getClass(), MSG010, new Object[] {componentName, componentVersion});                    
                } 
            } else if (managedComponents[i] instanceof DevelopmentComponentIF) {
                // collect in a list because this component has no parent components
                DevelopmentComponentIF component = (DevelopmentComponentIF) managedComponents[i];
                componentsWithoutParentSC.add(component);
            }
        }
        
        //write components without parent software components in a separate list 
        log.info(this.getClass(), MSG009);
        
        for(int j = 0; j < componentsWithoutParentSC.size(); j++) {
            DevelopmentComponentIF devComponent = (DevelopmentComponentIF) componentsWithoutParentSC.get(j);
            String devComponentName = devComponent.getFullComponentName();
            String devComponentVersion = devComponent.getCurrentDeliveryUnit().getCounter();
            log.info(this.getClass(), MSG008, new Object[] {devComponentName, devComponentVersion});   
        }
    }
    
}
