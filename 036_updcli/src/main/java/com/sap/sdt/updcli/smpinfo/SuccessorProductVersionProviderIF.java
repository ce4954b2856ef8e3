/*
 * Contract for listing the successor product versions of a given product version number with the
 * passed internet settings; failures surface as SMPInfoException.
 */
package com.sap.sdt.updcli.smpinfo;

import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

import java.util.List;

public interface SuccessorProductVersionProviderIF {

	public List<ProductVersionInfoIF> getSuccessorProductVersions(
                String productVersionNumber,
                InternetSettingsIF inetSettings)  throws SMPInfoException;
}
