package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.util.xml.EntityResolverIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Describes the version of a product that is not necessarily officially
 * released by SAP and doesn't have a product version number assigned.<br>
 * 
 */
public class ProductDescription extends AbstractProductDescription implements ProductDescriptionIF,
        EntityResolverIF {

	/**
	 * Creates a product description from the provided content.
	 * 
	 * @param parser
	 *            the parser that will extract the content needed for creating
	 *            the product description
	 * @throws ProductDescriptionException
	 *             if the product description can't be created from the given
	 *             content
	 */
	public ProductDescription(ProductDescriptionParserIF parser)
			throws ProductDescriptionException {
        // The processor must be set before parse, because parse feeds content into it while
        // reading. A ProductDescriptionException from parse leaves the constructor, so no instance
        // is returned.
        parser.setContentProcessor(this);
		parser.parse();
	}

	/**
	 * Compares two support packages. E.g. "12" is higher than "6".
	 * 
	 * @param sourceSP
	 *            the source support package (e.g. "6")
	 * @param targetSP
	 *            the target support package (e.g. "12")
	 * @return <code>SP_HIGHER</code> if source release is lower than the target
	 *         release; <code>SP_LOWER</code> if source release is higher than
	 *         the target release; <code>SP_EQUAL</code> if both releases are
	 *         the same
	 * @throws ProductDescriptionException
	 */
	public int compareSupportPackage(String sourceSP, String targetSP)
			throws ProductDescriptionException {
		// Neither argument may be null. An optional "SP" prefix is stripped and the rest is parsed
		// as a decimal int, so "SP6" against "12" compares 6 with 12 and gives SP_HIGHER.
		int iSourceSp;
		int iTargetSp;
		try {
			// Only an exact uppercase "SP" is stripped. Inputs like "sp6", "SP" alone or "6a" fail
			// to parse and become a ProductDescriptionException.
			if (sourceSP.startsWith("SP")) {
				iSourceSp = Integer.parseInt(sourceSP.substring(2));
			} else {
				iSourceSp = Integer.parseInt(sourceSP);
			}
			if (targetSP.startsWith("SP")) {
				iTargetSp = Integer.parseInt(targetSP.substring(2));
			} else {
				iTargetSp = Integer.parseInt(targetSP);
			}

			// The result is seen from the target: SP_HIGHER means the target is newer. Equality is
			// handled first, so the >= branch only covers source greater than target.
			if (iSourceSp == iTargetSp) {
				return SP_EQUAL;
			} else if (iSourceSp >= iTargetSp) {
                return SP_LOWER;
			} else {
                return SP_HIGHER;
			}
		} catch (NumberFormatException nfEx) {
			throw new ProductDescriptionException(
					"msg.com.sap.sdt.updcli.012", new String[] {});
		}
	}

	/**
	 * Compares two support packages. E.g. "12" is higher than "6".
	 * 
	 * @param targetComp
	 *            the target component (e.g. "12")
	 * @return <code>SP_HIGHER</code> if source release is lower than the target
	 *         release; <code>SP_LOWER</code> if source release is higher than
	 *         the target release; <code>SP_EQUAL</code> if both releases are
	 *         the same; <code>COMP_DOES_NOT_EXIST</code> if component doesn't
	 *         exist in this product description
	 * @throws ProductDescriptionException
	 */
	private int compareSupportPackage(PPMSComponentIF targetComp)
			throws ProductDescriptionException {
		// When no source component has the target's technical name, COMP_DOES_NOT_EXIST is
		// returned without parsing either support package.
		int cmp = COMP_DOES_NOT_EXIST;
		ComponentIF comp = findComponent(targetComp.getTechnicalName());
		if (comp != null) {
			cmp = compareSupportPackage(comp.getSupportPackage(), targetComp
					.getSupportPackage());
		}
		return cmp;
	}

	/**
	 * Compares two releases, ignoring case.
	 * 
	 * @param sourceRelease
	 *            the source release
	 * @param targetRelease
	 *            the target release
	 * @return <code>true</code> if the source release is different to the
	 *         target release; otherwise <code>false</code>.
	 */
	private boolean isDifferentRelease(String sourceRelease,
			String targetRelease) {
		// sourceRelease must not be null. A null targetRelease counts as different.
		return !sourceRelease.equalsIgnoreCase(targetRelease);
	}

	/**
	 * Checks whether the release of the target component differs from the
	 * release of the matching component in this product description.
	 * 
	 * @param targetComp
	 *            the target component (e.g. with release "640")
	 * @return <code>true</code> if the releases differ or no matching source
	 *         component exists; otherwise <code>false</code>.
	 */
	private boolean isDifferentRelease(PPMSComponentIF targetComp) {
        logger.entering(getClass().toString(), "isDifferentRelease");
        boolean retval;

		ComponentIF sourceComponent = findComponent(targetComp.getTechnicalName());
		// A missing source component counts as a different release, so getDelta adds the target.
		if (sourceComponent == null) {
			logger.info("No source component found for target "
					+ targetComp.getTechnicalName());
			retval = true;
		} else {
            logger.info("Comparing source release "
                    + sourceComponent.getRelease() + " with target release "
                    + targetComp.getRelease());
            retval = isDifferentRelease(sourceComponent.getRelease(),
                    targetComp.getRelease());
        }

        logger.exiting(getClass().toString(), "isDifferentRelease", retval);
        return retval;
    }

	/**
	 * Tries to find the component in this product description that matches to
	 * the argument specified.
	 * <p>
	 * The match is found by comparing the technical name of the components
	 * specified and the one in found in this product description. The
	 * comparison ignores case.
	 * <p>
	 * If more than one match is found, the first match is the one that is
	 * returned.
	 * 
	 * @param technicalName
	 *            the technical name to be matched.
	 * @return the component that matches the specified technical name;
	 *         <code>null</code> if no such technical name exists in this
	 *         product description.
	 */
	public ComponentIF findComponent(String technicalName) {
		ComponentIF result = null;

		for (ComponentIF component : allComps) {
			// Every stored component needs a non-null technical name. A null argument matches
			// nothing.
			if (component.getTechnicalName().equalsIgnoreCase(technicalName)) {
				result = component;
				break;
			}
		}

		return result;
	}

	/**
	 * Updates the support package of the component.
	 * 
	 * @param technicalName
	 *            the technical component name.
	 * @param supportPackage
	 *            the support package to be set.
	 * @return <code>true</code> if the update was successful; otherwise
	 *         <code>false</code>.
	 */
	public synchronized boolean updateComponent(String technicalName,
			String supportPackage) {
		boolean found = false;

		// Matching here is case-sensitive, unlike findComponent. The break leaves only the inner
		// loop, so the first match in every feature is updated, not only the first overall.
		for (int i = 0; i < features.size(); i++) {
			ProductFeature pf = features.get(i);
			List<ComponentIF> comps = pf.getComponents();
			for (int j = 0; j < comps.size(); j++) {
				ComponentIF comp = comps.get(j);
				if (comp.getTechnicalName().equals(technicalName)) {
					comp.setSupportPackage(supportPackage);
					found = true;
					break;
				}
			}
		}
		return found;
	}

	/**
	 * Returns all components of the product.
	 * 
	 * @return a list containing all components of the product.
	 */
	@Override
	public ComponentIF[] getAllComponents() {
		return allComps.toArray(new ComponentIF[] {});
	}

    /**
     * One logger is shared by all instances. An anonymous logger is not registered by name with
     * the LogManager.
     */
    private static Logger logger = Logger.getAnonymousLogger();
	
	/**
	 * Computes and returns the difference between this product description and a
	 * target product description.
	 * 
	 * @param targetProductDesc
	 *            the target product description.
	 * @param onlyUpdates
	 *            indicates whether the delta should contain only updates or
	 *            advances.
	 * @return an array containing the components where this source product
	 *         differs from the target product.
	 * @throws ProductDescriptionException
	 */
	public PPMSComponentIF[] getDelta(PPMSProductDescriptionIF targetProductDesc,
			boolean onlyUpdates) throws ProductDescriptionException {
		List<PPMSComponentIF> compsDelta = new ArrayList<PPMSComponentIF>();

		PPMSComponentIF[] targetComps = targetProductDesc.getAllComponents();

        logger.info("Calculating versions delta");

        for (int i = 0; i < targetComps.length; i++) {
            logger.info("Checking component "
                    + targetComps[i].getTechnicalName());
            // Uninstalled target components are always added, without looking for a source
            // component.
            if (targetComps[i].isUnInstalledComponent()) {
                logger.info("Component is new. Adding to delta");
				compsDelta.add(targetComps[i]);
            } else {
                // The release check runs first and short-circuits. A missing source component or a
                // changed release adds the target without parsing support packages, so only
                // same-release components can throw here. SP_EQUAL and SP_LOWER keep the component
                // out.
                if (isDifferentRelease(targetComps[i])
                        || compareSupportPackage(targetComps[i]) == SP_HIGHER) {
                    logger.info("Component is newer version. Adding to delta");
                    compsDelta.add(targetComps[i]);
                } else {
                    logger.info("Component will not be added to delta");
                }
            }
        }

		return compsDelta.toArray(new PPMSComponentIF[] {});
	}

	public InputStream resolveEntity(String publicId, String systemId)
			throws XMLException {
		// Both IDs are ignored, so every entity resolves to productDescription.dtd next to this
		// class. getResourceAsStream returns null if that resource is absent.
		return ProductDescription.class
				.getResourceAsStream("productDescription.dtd");
	}

}
