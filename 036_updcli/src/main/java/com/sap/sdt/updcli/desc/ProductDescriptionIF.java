package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;

/**
 * Describes the version of a product that is not necessarily officially
 * released by SAP and doesn't have a product version number assigned.<br>
 * 
 */
public interface ProductDescriptionIF extends BaseProductDescriptionIF {

	/**
	 * Indicates that the support packages are identical.
	 */
	static final int SP_EQUAL = 0;

	/**
	 * Indicates that the target support package is lower than the source
	 * support package.
	 */
	static final int SP_LOWER = 1;

	/**
	 * Indicates that the target support package is higher than the source
	 * support package.
	 */
	static final int SP_HIGHER = 2;

	/**
	 * Indicates that the component doesn't exist.
	 */
	static final int COMP_DOES_NOT_EXIST = -1;

	/**
	 * Returns all components of the product.
	 * 
	 * @return a list containing all components of the product.
	 */
	ComponentIF[] getAllComponents();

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
	ComponentIF findComponent(String technicalName);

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
	int compareSupportPackage(String sourceSP, String targetSP)
			throws ProductDescriptionException;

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
	PPMSComponentIF[] getDelta(PPMSProductDescriptionIF targetProductDesc,
			boolean onlyUpdates) throws ProductDescriptionException;

}
