/*
 * Decides whether a deployable item that carries a support package stack is accepted, and marks
 * which of the stack's support packages apply to this system. For each stack, accept builds a
 * component filter from the SL domain filter, a new-component-in-active-usage filter and the
 * configured applicable filter (a business package filter for system stacks), optionally joined
 * with an additional filter. It then pairs every support package with the installed component
 * found by the components provider and registers the pair on the stack. It rejects the stack when
 * an installed component fails the non-deployables check or when no feature stack ends up
 * applicable. The private product-matching helpers narrow a multiple stack to the sub-stacks that
 * replace an installed product.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorException;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentSPFilter;
import com.sap.sdt.j2ee.tools.igs.detect.IgsSPFilter;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelSPFilter;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSPFilter;
import com.sap.sdt.j2ee.tools.sldomain.SLDomainSupportedProducts;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;

public class SPStackFilterImpl implements DeployableItemFilterIF, MsgIdConstants
{
    private static TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Supplies the installed component for each support package and the installed usages; it is
     * used on every accept call.
     */
    private ComponentsProviderIF componentsProvider;
    private DeployableItemFilterIF applicableComponentsFilter;

    /**
     * When true, items whose new unit is not a support package stack are accepted without any
     * check.
     */
    private boolean acceptOtherComponents;
    /**
     * When true, a support package rejected by the component filter can still be marked applicable
     * if it is not installed yet and belongs to a usage of a currently installed product.
     */
    private boolean acceptNewComponents;
    
    // Rejects non-deployable items (kernel, IGS, SAP JVM, host agent)
    private DeployableItemFilterIF nonDeployablesFilter;

    private LoggerIF logger; 

    private UsageDetectorIF usageDetector;
    
    /**
     * Only passed on to the business package filter that system stacks use.
     */
    private boolean allowSameVersions = false;

    /**
     * Creates the per-stack SL domain filter, which may be null, and provides the processed
     * products for the new-component filter.
     */
    private final SLDomainSupportedProducts slDomainSupportedProducts;
    
    // Optional filter that every component must pass in addition to the component filters
    private DeployableItemFilterIF additionalCombinedFilter;
    
    /**
     * Builds the four non-deployable filters with the given logger; additionalCombinedFilter stays
     * null, so accept skips that extra check.
     */
    public SPStackFilterImpl(ComponentsProviderIF componentsProvider,
            UsageDetectorIF usageDetector, SLDomainSupportedProducts
            slDomainSupportedProducts,DeployableItemFilterIF
            applicableComponentsFilter, boolean acceptOtherComponents, boolean acceptNewComponents,
            LoggerIF logger, boolean allowSameVersions )
    {
        this.componentsProvider = componentsProvider;
        this.slDomainSupportedProducts = slDomainSupportedProducts;
        this.applicableComponentsFilter = applicableComponentsFilter;
        this.acceptOtherComponents = acceptOtherComponents;
        this.acceptNewComponents = acceptNewComponents;
        this.logger = logger;
        
        this.usageDetector = usageDetector;
        this.allowSameVersions = allowSameVersions;

        DeployableItemFilterIF[] ndFilters = {
                new KernelSPFilter(logger),
                new IgsSPFilter(logger),
                new SapJvmSPFilter(logger),
                new SapHostAgentSPFilter(logger)
            };
        nonDeployablesFilter = new CombinedItemFilters(ndFilters, logger);
    }
    
    public SPStackFilterImpl(ComponentsProviderIF componentsProvider,
            UsageDetectorIF usageDetector, SLDomainSupportedProducts
            slDomainSupportedProducts,DeployableItemFilterIF
            applicableComponentsFilter,DeployableItemFilterIF
            additionalCombinedFilter,boolean acceptOtherComponents, boolean acceptNewComponents,
            LoggerIF logger, boolean allowSameVersions )
    {
        // Delegates all common setup first, so the non-deployables filter exists before the
        // additional filter is stored.
        this(componentsProvider,usageDetector,slDomainSupportedProducts,applicableComponentsFilter,
                acceptOtherComponents,acceptNewComponents, logger, allowSameVersions);
        this.additionalCombinedFilter = additionalCombinedFilter;
    }

    
    public void setLogger(LoggerIF logger)
    {
        // A null logger fails this check before any field changes. Filters that accept builds take
        // this.logger on each call, so they pick up the new value.
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
        if(applicableComponentsFilter!=null)
            applicableComponentsFilter.setLogger(logger);
        if(componentsProvider!=null)
            componentsProvider.setLogger(logger);
        if (nonDeployablesFilter != null) 
            nonDeployablesFilter.setLogger(logger);
    }
    
    public LoggerIF getLogger()
    {
        return logger;
    }

    
    public boolean accept(DeployableItemIF item)
    {
        if (!(item.getNewUnit() instanceof SupportPackageStackIF)) {
            // With acceptOtherComponents set, items that are not stacks pass unchecked; stacks are
            // still checked below and their applicable support packages computed.
            if (acceptOtherComponents) return true;
            trc.info(this.getClass(), "SDU {0} is rejected as it is not a stack", item.getNewUnit());
            return false;
        }
        
        // The cast is safe here because the instanceof test above returned early for every other
        // unit type.
        SupportPackageStackIF stack = (SupportPackageStackIF)item.getNewUnit();

        DeployableItemFilterIF newSLDomainComponentsFilter = null;
        try {
            // A null result means no SL domain filter applies; the two-filter form is then used
            // below.
            newSLDomainComponentsFilter = slDomainSupportedProducts.createSLDomainFilter(stack);
        } catch (FunctionalElementsDetectorException e) {
            logger.error(this.getClass(), e);
            logger.error(this.getClass(), "msg.j2ee.tools.newsdu.filter.007", new Object []{stack.getProduct().getFullComponentName(), stack.getProduct().getVersion(), stack.getArchiveLocation()});
            // Failing to build the SL domain filter rejects the whole stack. Nothing has been
            // marked on it at this point.
            return false;
        }

        UsagesIF newUsages;
        try {
            // The result may be null; the acceptNewComponents branch below falls back to the
            // installed usages in that case.
            newUsages = usageDetector.getNewUsages(stack);
        } catch (DetectUsageException e) {
            logger.error(this.getClass(), e);
            logger.error(this.getClass(), "msg.j2ee.tools.newsdu.filter.007", new Object []{stack.getProduct().getFullComponentName(), stack.getProduct().getVersion(), stack.getArchiveLocation()});
            return false;
        }
        // Compares installed usages with the stack's new usages and the SL domain's processed
        // products. It is created anew for each stack because newUsages depends on the stack.
        NewComponentInActiveUsageFilter newComponentFilter = new NewComponentInActiveUsageFilter(
                componentsProvider.getComponentPossessor().getUsages(), 
                newUsages,
                slDomainSupportedProducts.getProcessedProducts(),
                logger);
        DeployableItemFilterIF componentsFilter;
        DeployableItemFilterIF stackApplicableFilter = applicableComponentsFilter;
        // a system stack always uses the business package filter
        if (stack.isSystemStack()) {
        	// Only this call uses the business package filter; later calls to accept use the
        	// one passed to the constructor again.
        	stackApplicableFilter = new BusinessPackageFilter(new SDUComparatorImpl(),true,logger,allowSameVersions); 
        }
        if (newSLDomainComponentsFilter != null) {        	
        
        	componentsFilter = new AlternativeItemFilters(
            	new DeployableItemFilterIF[]{
                		newSLDomainComponentsFilter,
                		newComponentFilter,
                		stackApplicableFilter},
                		logger
                		);
        } else {
        	componentsFilter = new AlternativeItemFilters(
        			new DeployableItemFilterIF[] {
        					newComponentFilter,
        					stackApplicableFilter
        			},
        			logger
        	);
        }
        // components must also pass the additional filter, if one is set
        if (additionalCombinedFilter != null) {
        	
        	// The alternatives built above become the first element, so a component must clear
        	// them and the additional filter.
        	componentsFilter = new CombinedItemFilters(new DeployableItemFilterIF[]{componentsFilter,additionalCombinedFilter},logger);
        }

        // Stays true unless an installed non-deployable component is found or no feature stack
        // becomes applicable. The loop keeps going after a failure, so every package is still
        // registered and every warning is logged.
        boolean stackOk = true;
        SoftwareFeatureStackIF[] featureStacksArray = stack.getSoftwareFeatureStacks();
        SupportPackageIF[] supportPackages;
        ManagedComponentIF component;
        DeployableItem deploaybleItem;
        for(int i = 0; i<featureStacksArray.length; i++) {
            // Resets the marks from any earlier call on the same stack, so the applicable set
            // reflects only this run.
            featureStacksArray[i].clearApplicableSupportPackages();
            supportPackages = featureStacksArray[i].getSupportPackages();

            for(int j = 0; j<supportPackages.length; j++) {
                String name   = supportPackages[j].getName();
                String vendor = supportPackages[j].getVendor();
                
                // Null when the component is not installed. The item's old unit is then null, and
                // it counts as a new component.
                component = componentsProvider.findComponent(supportPackages[j]);
                deploaybleItem = new DeployableItem(
                        (component != null) ? component.getCurrentDeliveryUnit() : null, 
                        supportPackages[j], DeployableItemType.SUPPORT_PACKAGE);
                
                // Every support package is registered on the stack, including ones the filters
                // reject.
                stack.putDeployableItemForComponent(name, vendor, deploaybleItem);
                if (componentsFilter.accept(deploaybleItem)) {
                    //skip non-deployable items
                    if (nonDeployablesFilter.accept(deploaybleItem)) {
                        featureStacksArray[i].setApplicableSupportPackage(name,vendor );
                        trc.info(this.getClass(), "Component " + deploaybleItem.getNewUnit().getFullComponentName() + 
                                " added to the stack applicable components in software feature " + featureStacksArray[i].getSoftwareFeature().getDescription());
                    } else {
                        // A non-deployable package that is not installed is skipped silently. One
                        // that is installed cannot be updated this way, so the stack is rejected.
                        if (deploaybleItem.getOldUnit() != null) {
                            logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.031", deploaybleItem.getNewUnit().getFullComponentName());
                            stackOk = false;
                        }                        
                    }
                } else {
                    if (acceptNewComponents) {
                        if (newUsages == null) {
                            // Falling back to the installed usages keeps the check working without
                            // the stack's own usages. The warning records that this fallback was
                            // used.
                            newUsages = componentsProvider.getComponentPossessor().getUsages();
                            logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.012");
                        }
                        if (checkNewSCInActiveProduct(newUsages,componentsProvider.getComponentPossessor().getUsages().getCurrentProducts(),deploaybleItem)) {
                            featureStacksArray[i].setApplicableSupportPackage(name,vendor );
                            trc.info(this.getClass(), "Component " + deploaybleItem.getNewUnit().getFullComponentName() + 
                                    " added to the stack applicable components.");
                        }
                    }
                }
            }
        }
        // Reads back the applicable feature stacks after the marks above. For example, if all
        // support packages of two feature stacks were rejected, n is 0 and the stack fails.
        int n = stack.getApplicableSoftwareFeaturesStacks().length;
        trc.debug(this.getClass(), "getApplicableSoftwareFeaturesStacks() {0}", Integer.valueOf(n));
        if (n == 0  ) {
            stackOk = false;
            logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.023");
        }
        // One summary warning per rejected stack, naming product, version and archive, after any
        // per-component warnings.
        if (!stackOk) 
            logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.024", new Object[] {
                    stack.getProduct().getName(),
                    stack.getProduct().getVersion(),
                    stack.getArchiveLocation()});

        return stackOk;
    }
    
    /**
     * Returns true only for a component with no installed version whose name is found in a usage
     * of one of currentProducts, looked up in the given usages.
     */
    private boolean checkNewSCInActiveProduct(UsagesIF usages, ProductIF[] currentProducts, DeployableItem deploaybleItem) {
        // if the item has an old unit, it is not a new component
        if (deploaybleItem.getOldUnit() != null) {
            trc.info(this.getClass(), "Component " + deploaybleItem.getNewUnit().getFullComponentName() + 
                    " has old version installed on the system.");
            return false;
        }
        //check if new Software component is part of currently deployed product
        for (int i = 0; i <  currentProducts.length; i++) {
            try {
                UsageIF[] productUsages = usages.getProduct(currentProducts[i].getFullComponentName()).getComponents();
                for (int j = 0; j < productUsages.length; j++) {
                    if (productUsages[j].containsComponent(deploaybleItem.getNewUnit().getFullComponentName())) return true;    
                }
            } catch (DataModelException e) {
                // A product the usages cannot resolve is logged and skipped; the search continues
                // with the next product.
                logger.error(this.getClass(),"msg.j2ee.tools.newsdu.filter.013",new Object[]{currentProducts[i].getFullComponentName()});
            }
        }
        trc.info(this.getClass(), "Component " + deploaybleItem.getNewUnit().getFullComponentName() + 
                " is not part of current Products on the system.");
        return false;
    }
    
    /**
     * For a multiple stack, keeps only the sub-stacks that replace an installed product. For
     * example, with three sub-stacks where only the second matches, setSPStacks receives one
     * element. If none match, the sub-stacks stay unchanged. A single stack is returned as-is
     * either way.
     */
    private SupportPackageStackIF matchProducts(SupportPackageStackIF stacksToMatch) throws DetectUsageException {
    	ArrayList matchingStacks = new ArrayList();
    	// Asked for once per call and shared by every sub-stack check.
    	ProductIF[] installedProducts = usageDetector.getInstalledPPMSProducts(); 
    	if (stacksToMatch instanceof MultipleSPStackIF) {
    		SupportPackageStackIF[] stacks = ((MultipleSPStackIF)stacksToMatch).getSPStacks();
    	
    		for (int i=0; i<stacks.length;i++) {
    			if (checkIfMatchProduct(stacks[i], installedProducts)) {
    				matchingStacks.add(stacks[i]);
    			}
    		}
    	} else {
    		// a single matching stack is returned as it is
    		if (checkIfMatchProduct(stacksToMatch, installedProducts)) {
    			return stacksToMatch;
    		}
    	}
    	
    	// An empty list leaves the multiple stack untouched rather than setting an empty array.
    	if (matchingStacks.size() > 0) {
	    	SupportPackageStackIF[] stacks = (SupportPackageStackIF[])matchingStacks.toArray(new SupportPackageStackIF[matchingStacks.size()]);
	   		((MultipleSPStackIF)stacksToMatch).setSPStacks(stacks);
    	} 
    	
    	return stacksToMatch;
    }
    
    private boolean checkIfMatchProduct(SupportPackageStackIF stack, ProductIF[] installedProducts) {
    	// The stack lists the products it replaces. A match needs one of them to equal an
    	// installed product.
    	ProductIF[] replaceProducts = stack.getReplacedProducts();
    	
    	// If either array is null, matching is impossible and the stack is treated as matching. An
    	// empty but non-null replaced list falls through and returns false.
    	if(installedProducts != null && replaceProducts != null) {
			for (int i=0;i<replaceProducts.length;i++) {
				for (int j=0; j<installedProducts.length;j++) {
					// Stops at the first identical pair. For example, replaced [P 1.0] against
					// installed [Q 2.0, P 1.0] returns true on the second inner step.
					if(areProductsIdentical(replaceProducts[i], installedProducts[j])) {
						return true;
					}
				}
			}
    	} else {
    		// we cannot match products
    		return true;
    	}
    	
    	return false;
    	
    }
    
    /**
     * Products match only when type ID, name, vendor, version and description are all equal. The
     * getters on the first argument must not return null, or equals throws.
     */
    private boolean areProductsIdentical(ProductIF curr, ProductIF repl) {
    	if (!curr.getElementTypeID().equals(repl.getElementTypeID())) return false;
    	if (!curr.getName().equals(repl.getName())) return false;
    	if (!curr.getVendor().equals(repl.getVendor())) return false;
    	if (!curr.getVersion().equals(repl.getVersion())) return false;
    	if (!curr.getDescription().equals(repl.getDescription())) return false;
    	return true;
    }
}
