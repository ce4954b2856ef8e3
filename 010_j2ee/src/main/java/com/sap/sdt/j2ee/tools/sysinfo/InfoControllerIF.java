package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.ucp.model.SystemPropertiesIF;
import com.sap.sdt.util.validate.ValidatorContainer;

import java.net.Authenticator;
import java.net.URL;
import java.util.Set;

/**
 * Interface defines methods for determining system information.
 */
public interface InfoControllerIF extends PhaseLoggingEnabledIF {
	/** Version info **/
	String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InfoControllerIF.java#1 $";
	
	/**
	 * Initializes override object with the given servlet address.
	 * @param servletUrl <code>URL</code> where system info servlet resides
	 * @param auth <code>Authenticator</code> for validating user with above specified URL
	 * @throws InfoRetrieverException thrown if InfoController can't be initialized.
	 */
	void setSystemInfoServletData(URL servletUrl, Authenticator auth) throws InfoRetrieverException;
	
	/**
	 * Parses XML document with given content and set parameters to InfoController
	 * @param xmlContent text content of XML document to parse
	 * @throws InfoRetrieverException
	 */
	void setXMLData(String xmlContent) throws InfoRetrieverException;
	
	/**
	 * Determines value of each field requested in fields and updates value of that particular
	 * field in InfoController with servlet response.
	 * @param fields <code>Set</code> containing fields which value should be updated.
	 * @throws InfoRetrieverException
	 * @throws InfoControllerException
	 */
	void determineServletParams(Set fields) throws InfoRetrieverException, InfoControllerException;
	
	/**
	 * Determines value of each field requested in fields and updates value of that particular
	 * field in InfoController with XML document response.
	 * @param xmlFileName <code>String</code> XML file address.
	 * @param fields <code>Set</code> containing fields which value should be updated.
	 * @throws InfoRetrieverException
	 * @throws InfoControllerException
	 */
	void determineXMLParams(String xmlFileName, Set fields) throws InfoRetrieverException, InfoControllerException;
	
	/**
	 * Determines value of each field requested in fields and updates value of that particular
	 * field in InfoController with documented profile values.
	 * @param profileName <code>String</code> profile address.
	 * @param fields <code>Set</code> containing fields which value should be updated.
	 * @throws InfoRetrieverException
	 * @throws InfoControllerException
	 */
	void determineProfileParams(String profileName, Set fields) throws InfoRetrieverException, InfoControllerException;

	/**
	 * Same as determineProfileParams(), but with file.
	 */
	void readProperties(String propertiesFileName, Set fields) throws InfoRetrieverException, InfoControllerException;
	
	/**
	 * Set validator container with defined validators
	 * @param validatorContainer validators associated with class fields
	 */
	void setValidatorContainer(ValidatorContainer validatorContainer);

	/**
	 * Get validator container from InfoController
	 * @return validator container
	 */
	ValidatorContainer getValidatorContainer();
	
	/**
	 * Determine different executable directories.
	 * @param systemInfo System properties handler.
	 */
	void determineExeDirs(SystemPropertiesIF systemInfo) throws InfoRetrieverException, InfoControllerException;
	
	/**
	 * Determines exe dir out of multiple kernel directories.
	 * @param kernelDir <code>SdtFile</code> Directory containing different versions of kernel.
	 * @param kernelInfo Properties for kernel detection.
	 * @throws InfoControllerException
	 */
	void determineMultipleKernels(SdtFile kernelDir, KernelDetectionProperties kernelInfo) throws InfoControllerException;
	
	/**
	 * Determines IG dir out of multiple IG directories.
	 * @param igDir <code>SdtFile</code> Directory containing different versions of IG.
	 * @param igInfo Properties for IG detection.
	 * @throws InfoControllerException
	 */
	void determineMultipleIgs(SdtFile igDir, KernelDetectionProperties igInfo) throws InfoControllerException;
}
