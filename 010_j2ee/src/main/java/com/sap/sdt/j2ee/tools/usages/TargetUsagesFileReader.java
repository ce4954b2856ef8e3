package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.util.diag.SDT;

/**
 * Reads usages into the catalog's own UsagesIF. Its all-usages list is emptied and refilled from
 * the file, and its current usages are kept.
 */
public class TargetUsagesFileReader extends AbstractUsagesFileReader {

	public TargetUsagesFileReader(SdtFile configurationFile, SDTSoftwareComponentPossessorIF catalog) {
		super(configurationFile, catalog);
	}

	protected UsagesIF initUsages() {
		UsagesIF usages = catalog.getUsages();
		// This empties the all-usages list on the catalog object itself, so the usages read from
		// the file end up visible through the catalog.
		usages.setAllUsages(new UsageIF[] {});

		SDT.check(usages != null, "Cannot load active usages when there are no usages in the catalog given");
		// The catalog must define at least one current usage, otherwise loading fails this check.
		SDT.check(usages.getCurrentUsages() != null && usages.getCurrentUsages().length > 0, 
		"Cannot load active usages when there are no active usages defined");

		return usages;
	}

	/**
	 * Searches the usage in the list of current usages and returns it if
	 * found. Otherwise a new usage with the given name and vendor is created.
	 * 
	 * @param usageName
	 *            name of the usage
	 * @param usageVendor
	 *            vendor of the usage
	 * @param usages
	 *            all usages
	 * @return the current UsageIF, or a newly created one if the usage is not
	 *         current.
	 */
	protected UsageIF getUsage(String usageName, String usageVendor, UsagesIF usages) {

		// A usage that matches a current one by exact name and vendor comes back as the catalog's
		// own instance, so later changes apply to it. Any other usage gets a new Usage.
		boolean active = usageActive(usageName, usageVendor, usages.getCurrentUsages());
		UsageIF usage = null;

		if (active) {
			try {
				usage = usages.getCurrentUsage(usageName, usageVendor);
			} catch (DataModelException e1) {
				SDT.check(false, "Cannot retrieve active usage with name:" + usageName + " and " + "vendor: "
						+ usageVendor);
			}

		} else {
			usage = new Usage(usageName, usageVendor);
		}
			

		return usage;
	}

	/**
	 * Checks whether a particular usage is referenced in the usages provided as
	 * a parameter using a name and vendor
	 * 
	 * @param usageName
	 *            the name of the usage
	 * @param usageVendor
	 *            the vendor of the usage
	 * @param usages
	 *            a list of usages to seek in
	 * @return true if the usage is in the list and false if not.
	 */
	private boolean usageActive(String usageName, String usageVendor, UsageIF[] usages) {
		// This is a linear, case-sensitive match on both name and vendor. usageName and
		// usageVendor must not be null.
		for (int i = 0; i < usages.length; i++) {
			if (usageName.equals(usages[i].getName()) && usageVendor.equals(usages[i].getVendor())) {
				return true;
			}
		}
		return false;
	}

}
