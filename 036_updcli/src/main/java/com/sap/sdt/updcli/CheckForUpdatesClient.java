package com.sap.sdt.updcli;

import com.sap.sdt.updcli.desc.AbstractProductDescription;
import com.sap.sdt.updcli.desc.CVNRUpdateItem;
import com.sap.sdt.updcli.desc.CVNRUpdateItemIF;
import com.sap.sdt.updcli.desc.ComponentCharacteristic;
import com.sap.sdt.updcli.desc.ComponentDescriptionIF;
import com.sap.sdt.updcli.desc.ComponentIF;
import com.sap.sdt.updcli.desc.ComponentUpdateCheckResultIF;
import com.sap.sdt.updcli.desc.KernelComponentIF;
import com.sap.sdt.updcli.desc.PPMSComponentIF;
import com.sap.sdt.updcli.desc.PPMSProductDescription;
import com.sap.sdt.updcli.desc.PPMSProductDescriptionIF;
import com.sap.sdt.updcli.desc.PPMSProductDescriptionParserIF;
import com.sap.sdt.updcli.desc.PPMSUninstalledComponentIF;
import com.sap.sdt.updcli.desc.ProductDescriptionIF;
import com.sap.sdt.updcli.desc.ProductDescriptionParserFactory;
import com.sap.sdt.updcli.desc.ProductUpdateCheckResultIF;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;
import com.sap.sdt.updcli.desc.UpdateItemIF;
import com.sap.sdt.updcli.desc.UpdateStrategy;
import com.sap.sdt.updcli.progress.Task;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import com.sap.sdt.updcli.smpinfo.PPMSInstanceMapperIF;
import com.sap.sdt.updcli.smpinfo.SMPInfoFactory;
import com.sap.sdt.updcli.smpinfo.SuccessorProductVersionProviderIF;
import com.sap.sdt.updcli.smpinfo.TargetComponentDescriptionProviderIF;
import com.sap.sdt.updcli.smpinfo.TargetProductDescriptionProviderIF;
import com.sap.sdt.updcli.smpinfo.UpdateItemsProviderIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * Provides methods to check for updates. Should be instantiated with appropriate internet settings and used to determine file versions from an update (aka support package) versions of a software product (product centric).
 */
public class CheckForUpdatesClient {

    /**
     * Passed unchanged to every SMP provider call this client makes, so one instance always
     * reaches SMP with the same settings.
     */
    private InternetSettingsIF inetSettings;
    
    public CheckForUpdatesClient(InternetSettingsIF inetSettings) {
        this.inetSettings = inetSettings;
    }

    private static Logger logger = Logger.getAnonymousLogger();

    /**
     * Results of compareReleases, seen from the source: REL_HIGHER means the target release is
     * newer, REL_LOWER that it is older.
     */
    private static final int REL_HIGHER = 1;
    private static final int REL_SAME = 0;
    private static final int REL_LOWER = -1;
    
    /**
     * Returns the successor product versions of the given source product version, as provided by SMP.
     * 
     * @param sourceProductVersionNumber
     * 
     * @throws SMPInfoException
     */
    public List<ProductVersionInfoIF> getSuccessorProductVersions(String sourceProductVersionNumber)
            throws SMPInfoException {
        // call SMP info providers
        SuccessorProductVersionProviderIF successorProvider = SMPInfoFactory.getSuccessorProductVersionProvider();
        return successorProvider.getSuccessorProductVersions(sourceProductVersionNumber, inetSettings);
    }
    
    /**
     * <strong>Use of this method is problematic - refer to
     * {@link CheckForUpdatesClient#checkForUpdates(ProductDescriptionIF, String, boolean, PPMSInstanceMapperIF)} for
     * details.</strong>
     * 
     * Checks product for updates. Computes the necessary download items in case of updates.
     * 
     * @param prodDesc
     * @param targetProductVersion
     * @param getLatestPatches
     * @return ProductUpdateCheckResultIF
     * @throws SMPInfoException
     */
    @Deprecated
    public ProductUpdateCheckResultIF checkForUpdates(ProductDescriptionIF prodDesc, String targetProductVersion,
            boolean getLatestPatches) throws SMPInfoException, ProductDescriptionException {

        // Identity mapper: the target instance IDs are the source instance IDs.
        PPMSInstanceMapperIF instanceMapper = new PPMSInstanceMapperIF() {

            // Returns the very list it receives, so each target instance ID equals the source ID
            // at the same position.
            @Override
            public List<String> getTargetInstanceIDs(List<String> sourceInstanceIDs) {
                return sourceInstanceIDs;
            }
        };
        return checkForUpdates(prodDesc, targetProductVersion, getLatestPatches, instanceMapper);
    }
    
    /**
     * Checks product for updates. Computes the necessary download items in case of updates.
     * 
     * @param prodDesc
     * @param targetProductVersion
     * @param getLatestPatches
     * @param instanceMapper
     *  Maps the PPMS instance IDs of the source product to those of the target product.
     * 
     * @return ProductUpdateCheckResultIF  
    */
    public ProductUpdateCheckResultIF checkForUpdates(ProductDescriptionIF prodDesc, String targetProductVersion,
            boolean getLatestPatches, PPMSInstanceMapperIF instanceMapper) throws SMPInfoException,
            ProductDescriptionException {

        // get the target version
        PPMSProductDescriptionIF targetProdDesc = getTargetProductDescription(
                prodDesc, targetProductVersion, instanceMapper);
            
        // Every component of the target description is checked. An empty array skips the provider
        // call further down and gives an up-to-date result.
        PPMSComponentIF[] comps = targetProdDesc.getAllComponents();
        
        // determine if target product description contains uninstalled components
        boolean containsUninstalledComps = false;
        boolean isUpToDate = true;
        for (int i = 0; i < comps.length; ++i) {
            if (comps[i].isUnInstalledComponent()) {
                // A true isUnInstalledComponent() is taken to mean the object implements
                // PPMSUninstalledComponentIF; if it does not, this cast throws ClassCastException.
                PPMSUninstalledComponentIF uninstComp = (PPMSUninstalledComponentIF) comps[i];
                
                // not isUpToDate only if update is possible
                if ( !uninstComp.getUpdateStrategy().equals(UpdateStrategy.NOT_APPLICABLE)) {
                    isUpToDate = false;
                }
                
                containsUninstalledComps = true;
            } else {
                isUpToDate = false;
            }
        }
        
        // if target product desc contains uninstalled components, search for the kernel component in the product desc and store its OS and DB type
        ComponentCharacteristic osAndDbInfo = null;
        // OS and DB type come from the first kernel component of the source description, and only
        // when the target has uninstalled components. Without such components osAndDbInfo stays
        // null for the provider call.
        if (containsUninstalledComps) {
            ComponentIF[] prodDescComps = prodDesc.getAllComponents();
            KernelComponentIF kernelComp = null;
            for (int i = 0; i < prodDescComps.length; ++i) {
                if (prodDescComps[i].isKernelComponent()) {
                    kernelComp = (KernelComponentIF) prodDescComps[i];
                    break;
                }
            }
            // If the target has uninstalled components but the source has no kernel component, the
            // whole check fails with MSG_NO_KRNL_COMP.
            if (kernelComp != null) {
                osAndDbInfo = new ComponentCharacteristic(kernelComp.getOsType(), kernelComp.getDbType());
            } else {
                // kernel component is missing in prod desc, this is an error
                throw new SMPInfoException(MsgIdConstants.MSG_NO_KRNL_COMP, new String[0]);
            }
        }

        CVNRUpdateItemIF[] updateItems;
        if (comps.length == 0) {
            // no components, so there is nothing to update
            updateItems = new CVNRUpdateItemIF[0];
        } else {
            // get update items for product
            CVNRUpdateItemIF[] allUpdateItems = getUpdateItems(comps, osAndDbInfo, prodDesc.getSystemLicenseNr(),
                    getLatestPatches);
            
            // Keeps only the items that are new or newer than the installed source component.
            updateItems = getDelta(prodDesc, targetProdDesc, allUpdateItems, true);
        }
        
        // if there are no update items left, the target version is the same as the source.
        boolean upToDate = updateItems.length == 0;        
        // Up to date exactly when the delta is empty, however many items the provider returned.
        return new ProductUpdateCheckResult(targetProdDesc, updateItems, upToDate);
    }

	/**
	 * Filters the provider's items against the installed versions. An item is added once for every
	 * target component with its technical name, so several matches add it several times. An item
	 * with no matching target component is dropped. The result keeps the order of allItems.
	 */
	private CVNRUpdateItemIF[] getDelta(ProductDescriptionIF sourceProductDesc,
			PPMSProductDescriptionIF targetProductDesc,
			CVNRUpdateItemIF[] allItems, boolean onlyUpdates) throws ProductDescriptionException {
		List<CVNRUpdateItemIF> compsDelta = new ArrayList<CVNRUpdateItemIF>();

		logger.info("Calculating versions delta");

		for (CVNRUpdateItemIF updateItem : allItems) {
			List<ComponentIF> targetComponents = targetProductDesc
					.getComponents(updateItem.getTechnicalName());

			for (ComponentIF targetComponent : targetComponents) {
				logger.info("Checking component " + targetComponent.getTechnicalName());
				// Components the target marks as uninstalled are taken without any version
				// comparison.
				if (targetComponent.isUnInstalledComponent()) {
					// new component in product version
					logger.info("Component is new. Adding to delta");
					compsDelta.add(updateItem);
				} else {
					// Precondition: the source description holds a component with the same
					// technical name, because its release, SP and patch level are read without a
					// check.
					ComponentIF sourceComponent = sourceProductDesc
							.findComponent(updateItem.getTechnicalName());

					// compare release id of source and target components
                    String sourceRelease = sourceComponent.getRelease();
                    // The release comes from the target component, while SP and patch level come
                    // from the update item.
                    String targetRelease = targetComponent.getRelease();
                    logger.info("Source release : " + sourceComponent.getRelease() + " target release " + targetRelease);
                    int relDiff = compareReleases(sourceRelease, targetRelease);
                    String sourceSP = sourceComponent.getSupportPackage();
                    String targetSP = updateItem.getSupportPackage();
                    logger.info("Source SP : " + sourceSP + " target SP " + targetSP);
                    // Below, 2 is treated as a higher target SP and 0 as an equal one. Any other
                    // value never makes the item newer within the same release.
                    int spDiff = sourceProductDesc.compareSupportPackage(sourceSP, targetSP);
                    String sourcePL = sourceComponent.getPatchLevel();
                    String targetPL = updateItem.getPatchLevel();
                    logger.info("Source PL : " + sourcePL + " target SP " + targetPL);
                    // Patch levels are compared as decimal integers, so "9" is lower than "10". A
                    // null on either side counts as not higher, and a non-numeric value throws
                    // NumberFormatException.
                    boolean isHigherPatchLevel = (sourcePL != null) && (targetPL != null)
                            && Integer.parseInt(sourcePL) < Integer.parseInt(targetPL);
                    // A higher release is a newer version. In the same release, a higher SP or,
                    // with the same SP, a higher PL is a newer version.
                    boolean isNewerVersion = relDiff == REL_HIGHER || relDiff == REL_SAME && spDiff == 2
                            || relDiff == REL_SAME && spDiff == 0 && isHigherPatchLevel;
                        
					if (isNewerVersion) {
						logger.info("Component is newer version. Adding to delta");
						compsDelta.add(updateItem);
					} else {
						logger.info("Component will not be added to delta");
					}
				}
			}
		}

		return compsDelta.toArray(new CVNRUpdateItemIF[0]);
	}

	/**
	 * Compares dot-separated releases part by part as integers and returns one of the REL_
	 * constants. Strings that are equal ignoring case are REL_SAME without parsing. For example,
	 * "7.10" against "7.2" gives REL_LOWER because 2 < 10, and "7.0" against "7.0.1" gives
	 * REL_SAME. A non-numeric part throws NumberFormatException.
	 */
	private int compareReleases(String sourceRelease, String targetRelease) {
	    logger.info("Comparing source release " + sourceRelease + " with target release " + targetRelease);
	    int retval = REL_SAME;
	    if ( !sourceRelease.equalsIgnoreCase(targetRelease)) {
	        StringTokenizer sourceTokenizer = new StringTokenizer(sourceRelease, ".");
	        StringTokenizer targetTokenizer = new StringTokenizer(targetRelease, ".");
	        // The loop follows the target's parts, so extra parts in the source are never read and
	        // an equal prefix stays REL_SAME.
	        while (targetTokenizer.hasMoreTokens()) {
	            if ( !sourceTokenizer.hasMoreTokens()) {
	                // target number of digits increased
	                retval = REL_SAME;
	                break;
	            }
	            
	            int sourceVersion = Integer.valueOf(sourceTokenizer.nextToken());
	            int targetVersion = Integer.valueOf(targetTokenizer.nextToken());
	            if (sourceVersion != targetVersion) {
	                // the first differing part decides
	                retval = (targetVersion > sourceVersion) ? REL_HIGHER : REL_LOWER;
	                break;
	            }
	        }
	    }
        logger.info("Comparation returns " + retval);
        return retval;
    }
    

    /**
     * Checks a component for updates. Computes the necessary download items in case of updates.
     * 
     * @param compDesc
     * @return ComponentUpdateCheckResultIF
     * @throws SMPInfoException
     */
    public ComponentUpdateCheckResultIF checkForUpdates(ComponentDescriptionIF compDesc) throws SMPInfoException {
        // determine latest version for source component
        ComponentDescriptionIF targetCompDesc = getTargetComponentDescription(compDesc);
        
        // Only the support package strings are compared, so a changed release with an equal SP
        // still counts as up to date.
        boolean isUpToDate = false;
        // Stays null when up to date. Otherwise the items are fetched without an OS/DB filter and
        // without latest patches, using the target's license number.
        CVNRUpdateItemIF[] updateItems = null;
        if (targetCompDesc.getSupportPackage().equals(compDesc.getSupportPackage())) {
            isUpToDate = true;
        } else {
            // get update items for product
            updateItems = getUpdateItems(new PPMSComponentIF[] { targetCompDesc }, 
            		null,
            		targetCompDesc.getSystemLicenseNr(),
            		false);
        }
        
        // return final result
        return new ComponentUpdateCheckResult(targetCompDesc, updateItems, isUpToDate);    
    }
    
    /**
     * Each of these helpers asks SMPInfoFactory for a provider on every call and passes this
     * client's settings along.
     */
    private ComponentDescriptionIF getTargetComponentDescription(ComponentDescriptionIF compDesc) throws SMPInfoException {
        // call SMP info providers
        TargetComponentDescriptionProviderIF tcvProv = SMPInfoFactory.getTargetComponentDescriptionProvider();
        return tcvProv.getTargetComponentDescription(compDesc, inetSettings);
    }

    private PPMSProductDescriptionIF getTargetProductDescription(
    		ProductDescriptionIF prodDesc,
            String targetProductVersion,
			PPMSInstanceMapperIF instanceMapper) throws SMPInfoException {
        // call SMP info providers
        TargetProductDescriptionProviderIF tpdProv = SMPInfoFactory.getTargetProductDescriptionProvider();
        return tpdProv.getTargetProductDescription(prodDesc, targetProductVersion, instanceMapper, inetSettings);
    }

    private CVNRUpdateItemIF[] getUpdateItems(PPMSComponentIF[] components, ComponentCharacteristic osAndDbInfo,
            String licenseNr, boolean getLatestPatches) throws SMPInfoException {
        // call SMP info providers
        UpdateItemsProviderIF updItemsProv = SMPInfoFactory.getUpdateItemsProvider();
        return updItemsProv.getUpdateItems(components, osAndDbInfo, licenseNr, getLatestPatches, inetSettings);
    }

    /**
     * Reverses serializeAsXML. Below the root's ProductUpdateCheckResult element it reads
     * isUpToDate, the updateItems children in document order, and productDescription. The version
     * and totalSize attributes are not read. Any exception is rethrown as
     * XMLSerializationException, with the whole input XML and the cause's text as parameters.
     */
    public static ProductUpdateCheckResultIF deserializeResultFromXML(String xml) throws XMLSerializationException {
        try {
            XMLElementIF adapterEl = XMLAdmin.createXMLElement(new StringReader(xml)); // C42JSPMAdapter
            XMLElementIF resEl = adapterEl.getElement("ProductUpdateCheckResult"); // ProductUpdateCheckResult
            XMLElementIF isUpToDateEl = resEl.getElement("isUpToDate");
            boolean isUpToDate = isUpToDateEl.getContentBoolean();
            XMLElementIF updItems = resEl.getElement("updateItems");
            Iterator iter = updItems.getSubElements();
            // The array size comes from the sub-element count, so the iterator must yield exactly
            // that many elements.
            CVNRUpdateItemIF[] items = new CVNRUpdateItemIF[updItems.getNoOfSubElements()];
            int i = 0;
            while (iter.hasNext()) {
                XMLElementIF uiEl = (XMLElementIF) iter.next();
                items[i] = CVNRUpdateItem.deserializeFromXML(uiEl);
                ++i;
            }

            // parse target prod desc
            XMLElementIF targetDescEl = resEl.getElement("productDescription");
            
            PPMSProductDescriptionParserIF parser = ProductDescriptionParserFactory.createPPMSProductDescriptionParser(targetDescEl);
            PPMSProductDescriptionIF targetDesc = new PPMSProductDescription(parser);
            return new ProductUpdateCheckResult(targetDesc, items, isUpToDate);
        } catch (Exception ex) {
            throw new XMLSerializationException(MsgIdConstants.MSG_DESERIALIZE_ERR, new String[] { xml, ex.toString() }, ex);
        }
    }

    // Inner Classes.-------------------------------------------------------
    // /////////////////////////////////////////////////////////////////////
    /**
     * Implementation of #ComponentUpdateCheckResultIF.
     */
    private class ComponentUpdateCheckResult implements ComponentUpdateCheckResultIF {
        /**
         * updateItems is null when the component is up to date, and getTotalSizeKB and toString
         * allow for that. As an inner class, each result keeps a reference to its
         * CheckForUpdatesClient.
         */
        private ComponentDescriptionIF targetDesc;
        private CVNRUpdateItemIF[] updateItems;
        private boolean isUpToDate;

        
        /**
         * Constructor.
         * 
         * @param targetDesc
         * @param updateItems
         * @param isUpToDate
         */
        public ComponentUpdateCheckResult(ComponentDescriptionIF targetDesc, CVNRUpdateItemIF[] updateItems,
        		boolean isUpToDate) {
            this.targetDesc = targetDesc;
            this.updateItems = updateItems;
            this.isUpToDate = isUpToDate;
        }

        /**
         * #see
         * com.sap.sdt.updcli.desc.ComponentUpdateCheckResultIF#getTargetComponentDescription()
         */
        public ComponentDescriptionIF getTargetComponentDescription() {
            return targetDesc;
        }

        /**
         * #see
         * com.sap.sdt.updcli.desc.ComponentUpdateCheckResultIF#getUpdateItems()
         */
        public CVNRUpdateItemIF[] getUpdateItems() {
            return updateItems;
        }

        /**
         * #see com.sap.sdt.updcli.desc.ComponentUpdateCheckResultIF#isUpToDate()
         */
        public boolean isUpToDate() {
            return isUpToDate;
        }
        
        /**
         * #see com.sap.sdt.updcli.desc.ComponentUpdateCheckResultIF#getTotalSizeKB()
         */
        public long getTotalSizeKB() {
            // no update items when the component is up to date
            if (updateItems == null) {
                return 0L;
            }
            return getTotalSize(updateItems);
        }

        /**
         * #see com.sap.sdt.updcli.ProductUpdateCheckResultIF#getTask()
         */
        public Task getTask() {
            return Task.CHECK_FOR_UPDATES;
        }

        /**
         * #see java.lang.Object#toString()
         */
        public String toString() {
            String s = "ComponentUpdateCheckResult\n" + "---------------------------------------\n" + "Task: "
                    + getTask() + "\n" + "IsUpToDate: " + isUpToDate + "\n" + "TargetComponentDescription:\n"
                    + "  "
                    + targetDesc + "\n" + "UpdateItems:\n" + "  ";
            if (updateItems != null) {
                for (int i = 0; i < updateItems.length; ++i) {
                    s += updateItems[i] + "\n";
                }
            }
            return s;
        }
    }

    /**
     * Implementation of {@link ProductUpdateCheckResultIF}.
     */
    private static class ProductUpdateCheckResult implements ProductUpdateCheckResultIF {
        /**
         * The array is kept and returned as given and must not be null, because getTotalSizeKB,
         * serializeAsXML and toString index it directly.
         */
        private PPMSProductDescriptionIF targetDesc;
        private CVNRUpdateItemIF[] updateItems;
        private boolean isUpToDate;

        /**
         * Constructor.
         * 
         * @param targetDesc
         * @param updateItems
         * @param isUpToDate
         */
        public ProductUpdateCheckResult(PPMSProductDescriptionIF targetDesc, CVNRUpdateItemIF[] updateItems,
                boolean isUpToDate) {
            this.targetDesc = targetDesc;
            this.updateItems = updateItems;
            this.isUpToDate = isUpToDate;
        }

        /**
         * #see
         * com.sap.sdt.updcli.ProductUpdateCheckResultIF#getTargetProductDescription()
         */
        public PPMSProductDescriptionIF getTargetProductDescription() {
            return targetDesc;
        }

        /**
         * #see com.sap.sdt.updcli.ProductUpdateCheckResultIF#getUpdateItems()
         */
        public CVNRUpdateItemIF[] getUpdateItems() {
            return updateItems;
        }

        /**
         * #see com.sap.sdt.updcli.ProductUpdateCheckResultIF#getTask()
         */
        public Task getTask() {
            return Task.CHECK_FOR_UPDATES;
        }

        /**
         * #see com.sap.sdt.updcli.desc.ProductUpdateCheckResultIF#isUpToDate()
         */
        public boolean isUpToDate() {
            return isUpToDate;
        }

        /**
         * #see com.sap.sdt.updcli.desc.ProductUpdateCheckResultIF#getTotalSizeKB()
         */
        public long getTotalSizeKB() {
            return getTotalSize(updateItems);
        }

        /**
         * #see com.sap.sdt.updcli.ProductUpdateCheckResultIF#serializeAsXML()
         */
        public String serializeAsXML() throws XMLSerializationException {
            // Writes C42JSPMAdapter > ProductUpdateCheckResult holding isUpToDate, updateItems and
            // productDescription, the names deserializeResultFromXML looks up. Items must be
            // CVNRUpdateItem and the description an AbstractProductDescription. Only XMLException
            // is caught, so a ClassCastException from these casts escapes unwrapped.
            try {
                XMLElementIF adapterEl = XMLAdmin.createXMLElement(); // C42JSPMAdapter
                adapterEl.setName("C42JSPMAdapter");
                XMLElementIF prodUpdChkEl = XMLAdmin.createXMLElement(); // ProductUpdateCheckResult
                prodUpdChkEl.setName("ProductUpdateCheckResult");
                prodUpdChkEl.setAttr("version", "1.0"); // Bump the version if the xml structure changes!!!!
                adapterEl.add(prodUpdChkEl);
                
                // IsUpToDate
                XMLElementIF isUpToDateEl = XMLAdmin.createXMLElement();
                isUpToDateEl.setName("isUpToDate");
                isUpToDateEl.setContent(Boolean.toString(isUpToDate));
                prodUpdChkEl.add(isUpToDateEl);
                
                // Update Items
                XMLElementIF updItems = XMLAdmin.createXMLElement();
                updItems.setName("updateItems");
                // totalSize is the KB sum of all items; for example, items of 1200 and 300 KB give
                // "1500".
                updItems.setAttr("totalSize", Long.toString(getTotalSizeKB()));
                prodUpdChkEl.add(updItems);
                for (int i = 0; i < updateItems.length; ++i) {
                    updItems.add(((CVNRUpdateItem) updateItems[i]).serializeAsXML());
                }

                // Target prod desc
                prodUpdChkEl.add(((AbstractProductDescription) targetDesc).serializeAsXML());

                // write the XML to a string
                StringWriter sw = new StringWriter();
                adapterEl.toXML(sw);
                return sw.getBuffer().toString();
            } catch (XMLException xmlEx) {
                throw new XMLSerializationException(MsgIdConstants.MSG_SERIALIZE_ERR, new String[] { getClass().getName(), xmlEx.toString() }, xmlEx);
            }
        }

        /**
         * #see java.lang.Object#toString()
         */
        public String toString() {
            String s = "ProductUpdateCheckResult\n" + "---------------------------------------\n" + "Task: "
                    + getTask() + "\n" + "IsUpToDate: " + isUpToDate + "\n" + "TargetProdcutDescription:\n" + "  "
                    + targetDesc + "\n" + "UpdateItems:\n" + "  ";
            for (int i = 0; i < updateItems.length; ++i) {
                s += updateItems[i] + "\n";
            }
            return s;
        }
    }

    /**
     * Returns the sum of the file sizes of the given items in KB.
     * 
     * @param items
     * 
     * @return total size in KB
     */
    private static long getTotalSize(UpdateItemIF[] items) {
        // Plain sum of getFileSizeInKB(); an empty array gives 0.
        long totalSizeKB = 0;
        for (int i = 0; i < items.length; ++i) {
            totalSizeKB += items[i].getFileSizeInKB();
        }
        return totalSizeKB;
    }
}
