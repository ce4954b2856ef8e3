/*
 * Works out which usages the source system has and records them as current usages on the standard
 * system. detectUsages runs the steps in a fixed order. defineExistingUsages copies all usage
 * definitions onto the system and adds each usage whose component relations are met by the
 * installed components. MI is then added if its web console directory exists, and AAS if a BC
 * system is present. Finally showDialog lets the user keep or drop BI and MI. The standard system
 * is the state shared by every step, so each later step sees the usages that earlier steps added.
 */
package com.sap.sdt.j630.usages;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageComponentRelationIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.usages.AbstractUsageDetector;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorProperties;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Detects the usages of the source release.
 * Besides the usage definitions, MI and AAS usages are detected separately.
 */
public class UsageDetector extends AbstractUsageDetector implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/usages/UsageDetector.java#1 $";
    
    /**
     * Resolved against the central instance's J2EE directory by miFilesExist; only the existence
     * of this directory is checked, not its contents.
     */
    public static final String MI_SUBDIRECTORY = "cluster/server0/apps/sap.com/com.sap.ip.me.webconsole/servlet_jsp/me/root/pub";
	/**
	 * The full names are the keys for lookups in the usage model, while the display names are what
	 * the dialog offers and returns; showDialog maps between the two pairs, so both must stay in
	 * step.
	 */
	public static final String MI_USAGE_FULL_NAME = "sap.com/MI";
	public static final String BI_USAGE_FULL_NAME = "sap.com/BI";
	public static final String AAS_USAGE_FULL_NAME = "sap.com/AAS";
    public static final String AAS_USAGE_NAME = "AAS";
    public static final String MI_USAGE_NAME = "NetWeaver Mobile Infrastructure (MI)";
    public static final String BI_USAGE_NAME = "NetWeaver Business Intelligence (BI)";
    
    /**
     * Read and changed by every detection step; set once through the constructor.
     */
    private J2EEEngineClusterIF standardSystem;

    
    /**
     * Creates a <code>UsageDetector</code>
     */
    public UsageDetector(UsageDetectorProperties properties, J2EEEngineClusterIF standardSystem) {
        super(properties);
        setStandardSystem(standardSystem);
    }
    
    /**
     * Detects the current usages of the ucp system.
     *
     * For each defined usage its components' relations are
     * investigated and detected in the given system. Afterwards the
     * MI and AAS usages are detected and the usage dialog is shown.
     */
    public void detectUsages() throws DetectUsageException {
        trc.entering(getClass(), "detectUsages");
        File dataDirectory = getFileSystem().getDataDir();
        SDT.check(dataDirectory != null, "dataDirectory != null");
        trc.info(getClass(), "Data directory is {0}", dataDirectory.getAbsolutePath());
        // The order matters. defineExistingUsages calls setAllUsages, and the later getUsage
        // lookups for MI, AAS and BI depend on it. showDialog runs last so that it also sees an MI
        // usage added by detectMIUsage.
        defineExistingUsages();
        detectMIUsage();
        detectABAPRelatedUsages();
        showDialog();
        getLogger().info(getClass(), SRC_USAGE_DETERMINED);
        trc.exiting(getClass());
    }
    
    
    /**
     * Searches for every usage and all of its components and decides whether they are present.
     * If the usage is present it is added to the current ones.
     *
     */
    private void defineExistingUsages() throws DetectUsageException {
        
        SDTSoftwareComponentPossessorIF usageDefinition = getUsageDefinition();
        SDT.check(usageDefinition != null, "usageDefinition != null");
        SDT.check(usageDefinition.getUsages() != null, "usageDefinition.getUsages() != null");
        SDT.check(usageDefinition.getUsages().getCurrentUsages() != null, "usageDefinition.getUsages().getCurrentUsages() != null");
        
        UsageIF[] usages = usageDefinition.getUsages().getCurrentUsages();
        // All defined usages are copied to the system first, so usages that are detected later by
        // other means can still be found by full name.
        getStandardSystem().getUsages().setAllUsages(usageDefinition.getUsages().getAllUsages());
        ComponentCatalog catalog = new ComponentCatalog(
            getStandardSystem().getManagedComponents());
        
        trc.info(this.getClass(),"Detecting source release usages");
        
        int length = usages.length;
        for (int i = 0; i < length; i++) {
            // Starts false, so a usage stays not present when none of its non-inverse components
            // is installed, even if no mandatory check fails.
            boolean fulfilled = false;
            UsageIF usage = usages[i];
            getLogger().info(getClass(), CHECKING_USAGE, usage.getFullUsageName());
            UsageComponentRelationIF[] relations = usage.getComponentRelations();
            SDT.check(relations != null, "relations != null");
            SDT.check(relations.length > 0, "relations.length > 0");
            
            // check if usage is present:
            // a missing mandatory component or a present mandatory inverse component
            // makes the usage not fulfilled
            
            int cmpLength = relations.length;
            for (int j = 0; j < cmpLength ; j++) {
                ManagedComponentIF currentCmp = relations[j].getComponent();
                boolean mandatory = relations[j].isMandatory();
                boolean inverse = relations[j].isInverse();
                boolean exists = catalog.containsComponent(currentCmp.getFullComponentName());

                // Logging comes before the decision, so the relation that ends the loop is logged
                // too, but relations after a break are not.
                logComponentFound(exists, currentCmp.getFullComponentName(), mandatory, inverse);
                // Example: A is mandatory and installed, B is optional and missing, C is
                // mandatory, inverse and installed. A sets fulfilled to true, B leaves it
                // unchanged, and C breaks with false, so the usage is not present. Without C, the
                // usage would be present.
                if (((!inverse && mandatory && !exists) || (inverse && mandatory && exists))) {
                	fulfilled = false;
                    break;
                }else if(exists && !inverse){ // only for that case set the status to true
                	fulfilled = true;
                }
            }
            if (fulfilled) {
                getLogger().info(getClass(), USAGE_PRESENT, usage.getFullUsageName());
                addUsage(usage, catalog);
            } else {
                //usage is not available. we log that by default
                getLogger().info(getClass(), USAGE_NOT_PRESENT, usage.getFullUsageName());
            }
        }
    }
    
    
    /* maps the found state and mandatory flag to a message id
     * and logs it */
    private void logComponentFound(boolean found, String componentName, boolean mandatory, boolean inverse) {
        String message;
        if (found) {
            if (mandatory) {
                message = MANDATORY_USAGE_CMP_FOUND;
            } else {
                message = OPTIONAL_USAGE_CMP_FOUND;
            }
        } else {
            if (mandatory) {
                message = MANDATORY_USAGE_CMP_NOT_FOUND;
            } else {
                message = OPTIONAL_USAGE_CMP_NOT_FOUND;
            }
        }
        // The inverse flag is passed as the text "true" or "false" after the component name.
        getLogger().info(getClass(), message, new String[]{componentName, "" + inverse});
    }
    
    /**
     * This method copies the relations and create a new usage from it and adds it to the current usages.
     * Inverse relations are not copied.
     */
    private void addUsage(UsageIF usageDefinition, ComponentCatalog catalog) {
        //convert usage definition into a usage
        
        SDT.check(usageDefinition != null, "usageDefinition != null");
        SDT.check(catalog != null, "catalog != null");
        
        // A fresh usage holding only the name and vendor is registered before its components are
        // attached, so the registered object is the one that gets filled below.
        UsageIF usage = new Usage(usageDefinition.getName(), usageDefinition.getVendor());
        
        getStandardSystem().getUsages().addToCurrentUsages(usage);
        
        UsageComponentRelationIF[] relations = usageDefinition.getComponentRelations();
        SDT.check(relations != null, "relations != null");
        SDT.check(relations.length > 0, "relations.length > 0");
         
        ManagedComponentIF rootLevelComponent;
        
        for (int i = 0; i < relations.length; i++) {
        	
        	// Inverse relations are skipped, so the stored usage lists only components that are
        	// meant to be installed.
        	if(!relations[i].isInverse()){
	            if (catalog.containsComponent(relations[i].getComponent().getFullComponentName())) {
	                // Each relation is stored by its root-level component. If two relations share
	                // a root, it is added once, with the type of the first relation.
	                rootLevelComponent = catalog.getRootLevelComponentFor(relations[i].getComponent().getFullComponentName());
	                if (!usage.containsComponent(rootLevelComponent.getFullComponentName())) {
	                    usage.addComponent(rootLevelComponent, relations[i].getType());
	                }
	            } else
	            {
	                // Only an optional relation can reach this branch, because addUsage runs only
	                // for fulfilled usages, and those have no missing mandatory non-inverse
	                // component.
	                getLogger().warning(this.getClass(), USAGE_CMP_NOT_FOUND,
	                    relations[i].getComponent().getFullComponentName(), usageDefinition.getFullUsageName());
	            }
        	}
        }
    }
    
    private void detectMIUsage() {
        // The null check comes first because miFilesExist builds a File from this directory.
        if (getStandardSystem().getCentralInstance().getJ2EEDirectory() != null
            && miFilesExist()) {
	        UsageIF miUsage = null;
			try {
				miUsage = getStandardSystem().getUsages().getUsage(MI_USAGE_FULL_NAME);
			} catch (DataModelException e) {
				getLogger().error(getClass(), e);
				// If MI is not among the usages copied in defineExistingUsages, the error is
				// logged and reported through a failing SDT.check.
				SDT.check(false, "Cannot find " + MI_USAGE_NAME + " usage in all usages array. Possible reason: It wasn't defined with the same name in UsageDefinition file");
			}
	        getStandardSystem().getUsages().addToCurrentUsages(miUsage);
        }
    }

    private void detectABAPRelatedUsages() {
        // AAS depends only on the BC system flag, not on any component relation.
        if (getStandardSystem().isBCSystemPresent()) {
	        UsageIF aasUsage = null;
			try {
				aasUsage = getStandardSystem().getUsages().getUsage(AAS_USAGE_FULL_NAME);
			} catch (DataModelException e) {
				getLogger().error(getClass(), e);
				SDT.check(false, "Cannot find " + AAS_USAGE_NAME + " usage in all usages array. Possible reason: It wasn't defined with the same name in UsageDefinition file");
			}
	        getStandardSystem().getUsages().addToCurrentUsages(aasUsage);
            
        }
    }
    

    private boolean miFilesExist() {
        File jspRootDir = new File(getStandardSystem().getCentralInstance().getJ2EEDirectory(), MI_SUBDIRECTORY);
        return jspRootDir.exists();
    }


    /**
     * Shows the usage dialog for the detected BI and MI usages
     */

    private void showDialog() throws DetectUsageException {
        
        UsagesIF usages = getStandardSystem().getUsages();

		UsagesDialogHandler dialogHandler = 
			new UsagesDialogHandler(
				getLocalVariableHandler(), getDialogFactory());
        
        
        
        // usageNames holds the choices offered; selectedUsages holds the preselected ones. Only
        // usages that are already current get offered, so every offered usage starts out selected.
        Set usageNames = new HashSet();
        Set selectedUsages = new HashSet();
        try {
            // This serves purely as a presence test: a missing current usage shows up as a
            // DataModelException, and the returned value is ignored.
            usages.getCurrentUsage(BI_USAGE_FULL_NAME);
            usageNames.add(BI_USAGE_NAME);
            selectedUsages.add(BI_USAGE_NAME);
        } catch (DataModelException e) {
            //BI usage is not present
        }
        
        try {
            usages.getCurrentUsage(MI_USAGE_FULL_NAME);
            usageNames.add(MI_USAGE_NAME);
            selectedUsages.add(MI_USAGE_NAME);
        } catch (DataModelException e) {
            //MI usage is not present
        }

        // When neither BI nor MI is current, no dialog is shown and the current usages stay as
        // detected.
        if (usageNames.size() < 1) {
            //No special usage dialog must be showed
            return;
        }

		// The dialog result replaces the preselection, and the checks below compare it against the
		// display names.
		selectedUsages = 
			dialogHandler.executeDialog(usageNames, selectedUsages, getLogger());
        
        
        // A usage left unchecked in the dialog is removed from the current usages even though
        // detection found it.
        if (selectedUsages.contains(MI_USAGE_NAME)) {
            addCurrentUsage(usages, MI_USAGE_FULL_NAME);
        } else {
            usages.removeCurrentUsage(MI_USAGE_FULL_NAME);
        }
        
        if (selectedUsages.contains(BI_USAGE_NAME)) {
            addCurrentUsage(usages, BI_USAGE_FULL_NAME);
        } else {
            usages.removeCurrentUsage(BI_USAGE_FULL_NAME);
        }
        
    }
    
    private void addCurrentUsage(UsagesIF usages, String usageFullName) {
        try {
            // If the usage is already current, nothing further happens, so confirming it in the
            // dialog never adds it twice.
            usages.getCurrentUsage(usageFullName);
        } catch (DataModelException e) {
            try {
                // The lookup goes through the list of all usages copied in defineExistingUsages.
                usages.addToCurrentUsages(usages.getUsage(usageFullName));
            } catch (DataModelException e1) {
                //This is impossible
                SDT.check(false, "Cannot find " + usageFullName + " between all usages. Exception class: " +
                    e1.getClass() + " Exception message:" + e1.getMessage());
            }
        }
    }
    
    public J2EEEngineClusterIF getStandardSystem() {
        return standardSystem;
    }

    public void setStandardSystem(J2EEEngineClusterIF standardSystem) {
        this.standardSystem = standardSystem;
    }
    
    
    
	public void detectUsages(SDTSoftwareComponentPossessorIF possessor) throws DetectUsageException {
		throw new UnsupportedOperationException(
				"No UTL access implemented for 6.40");		
	}

	public UsagesIF detectUsages(File dbContentSca) throws DetectUsageException {
		throw new UnsupportedOperationException(
				"No UTL access implemented for 6.40");
	}
    
	public StringPair getDbContentComponent() {
		throw new UnsupportedOperationException(
				"No UTL access implemented for 6.40");      
	}
	
	/**
	 * This method and the three below return null or simply return instead of throwing, unlike the
	 * three methods above.
	 */
	public UsagesIF detectUsages(SupportPackageStackIF stack) throws DetectUsageException {
		return null;
	}
	public void obtainUTLInfoFromDB() throws DetectUsageException {
		return;
	}

	public PPMSInstanceIF[] getInstalledPPMSInstances() {
		return null;
	}

	public ProductIF[] getInstalledPPMSProducts() {
		return null;
	}
	
}
