package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.Usages;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class reads the usage definitions from the given file and returns the
 * UsageIFs defined there.
 */
public class TargetUsagesFileReader2 extends AbstractUsagesFileReader {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/TargetUsagesFileReader2.java#1 $";

	/**
	 * @param configurationFile
	 *            the file to parse
	 * @param catalog
	 *            with usages
	 */
	public TargetUsagesFileReader2(SdtFile configurationFile, SDTSoftwareComponentPossessorIF catalog) {
		super(configurationFile, catalog);
	}

	/** Contains all usages initialized from the given file */
	private UsagesIF usagesFilledFromFile = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.sdt.j2ee.tools.usages.AbstractUsagesFileReader#clear()
	 */
	protected void clear() throws NotValidAttributeException {
		// After clear(), getUsagesFilledFromFile returns null until initUsages runs again.
		usageDependencies.clear();
		usageComponentMap.clear();
		// delete any references
		usagesFilledFromFile = null;
	}

	/**
	 * 
	 * @return all usages filled from the given catalog and file
	 */
	public UsagesIF getUsagesFilledFromFile() {
		return usagesFilledFromFile;
	}

	/**
	 * This builds a separate UsagesIF whose current usages are fresh copies, so the catalog's
	 * usage objects are not changed by the reading that follows.
	 */
	protected UsagesIF initUsages() {
		UsagesIF usages = catalog.getUsages();
		usagesFilledFromFile = getNewUsages(usages);
		usagesFilledFromFile.setAllUsages(new UsageIF[] {});

		SDT.check(usagesFilledFromFile != null, "Cannot load active usages when there are no usages in the catalog given");
		// The catalog must define at least one current usage, otherwise loading fails this check.
		SDT.check(usagesFilledFromFile.getCurrentUsages() != null && usagesFilledFromFile.getCurrentUsages().length > 0, 
		"Cannot load active usages when there are no active usages defined");

		return usagesFilledFromFile;
	}

	/**
	 * Gets all active UsageIFs from the old usages list and return them as new
	 * UsageIFs
	 * 
	 * @param usages
	 *            All known usages
	 * @return UsagesIF that holds freshly created UsageIFs for all active
	 *         usages
	 */
	private UsagesIF getNewUsages(UsagesIF usages) {
		// Only name and vendor are copied, and only the current-usages list is set on the result.
		UsagesIF newUsages = new Usages();

		// transfer current usages
		UsageIF[] allUsages = usages.getCurrentUsages();
		UsageIF[] newNewUsages = new UsageIF[allUsages.length];
		for (int i = 0; i < allUsages.length; i++) {
			trc.debug(getClass(), "Creating/transferring clear current (src) usage {0}", allUsages[i]
					.getFullUsageName());
			newNewUsages[i] = new Usage(allUsages[i].getName(), allUsages[i].getVendor());
		}
		newUsages.setCurrentUsages(newNewUsages);

		return newUsages;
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

		// A matched current usage is the copy held in usagesFilledFromFile, so the template and
		// components set later go onto that copy.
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
		for (int i = 0; i < usages.length; i++) {
			if (usageName.equals(usages[i].getName()) && usageVendor.equals(usages[i].getVendor())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Utility method.
	 * 
	 * @param row
	 *            containing the needed information for parsing a UsageIF.
	 * @return UsageIF object containing the information in the file for that
	 *         usage
	 * @throws NotValidAttributeException
	 *             in the case that we cannot find the UsageIF name, vendor or
	 *             component table of a usage.
	 * @throws DetectUsageException
	 */
	protected UsageIF parseUsage(TableRowIF row) throws NotValidAttributeException, DetectUsageException {
		// This writes into usagesFilledFromFile, so initUsages must have run before any row is
		// parsed.
		UsagesIF usages = usagesFilledFromFile;

		String usageName = row.getString("USAGE_NAME");
		String usageVendor = row.getString("USAGE_VENDOR");
		String depends;
		// DEPENDS_ON is optional. When reading it throws a RuntimeException, the usage is treated
		// as having no dependency.
		try {
			depends = row.getString("DEPENDS_ON");
		} catch (RuntimeException e) {
			depends = null;
		}

		// try to get the usage template name
		String usageTemplate;
		// USAGE_TEMPLATE is optional. If it is missing, a warning is logged and the usage keeps
		// whatever template it had. An empty value is still set.
		try {
			usageTemplate = row.getString("USAGE_TEMPLATE");
		} catch (RuntimeException e) {
			usageTemplate = null;
			// warn if no template is set
			logger.warning(getClass(), "msg.j2ee.usages.217", usageVendor + "/" + usageName, configFile
					.getAbsolutePath());
		}

		trc.info(getClass(), "Loading usage with name '{0}' and vendor '{1}'", new Object[] { usageName,
				usageVendor });
		trc.debug(getClass(), "Readed usage {0} from file", usageVendor + "/" + usageName);
		UsageIF usage = getUsage(usageName, usageVendor, usages);

		/* Set usage template property if it is given */
		if (usageTemplate != null) {
			usage.setUsageTemplate(usageTemplate);
		}

		// Every row is added to the all-usages list, whether it matched a current usage or was
		// newly created.
		usages.addToAllUsages(usage);

		// COMPONENT_TABLE is read outside any try block, so when it is missing the error
		// propagates out of parseUsage.
		String componentTable = row.getString("COMPONENT_TABLE");

		saveUsageComponents(componentTable, usage);

		if (depends != null && depends.length() > 0) {
			usageDependencies.put(usage.getFullUsageName(), depends);
		}

		return usage;
	}

	/**
	 * Utility method.
	 * 
	 * @param usage
	 *            the UsageIF to which the component should be added.
	 * @param row
	 *            the containing the information about the component dependency
	 * @throws NotValidAttributeException
	 *             in the case that the component name, vendor or the type of
	 *             dependency is malformed.
	 */
	protected void parseUsageComponent(UsageIF usage, TableRowIF row) throws NotValidAttributeException {

		String name = row.getString("COMPONENT_NAME");
		String vendor = row.getString("COMPONENT_VENDOR");
		String type = row.getString("COMPONENT_MANDATORY");
		
		/* Read the inverse flag, but default to false */
		boolean inverse;
		// COMPONENT_INVERSE is optional. Only the exact value "yes" sets inverse; a missing column
		// gives false and a trace warning.
		try {
			String strInverse = row.getString("COMPONENT_INVERSE");
			inverse = ("yes".equals(strInverse));
		}catch(RuntimeException e) {
			trc.warning(getClass(), "Cannot parse the inverse flag. The error message was: {0}", e.getMessage());
			inverse = false;
		}

		trc.info(getClass(), "Reading usage component with name {0} and vendor {1}, mandatory: {2}", new Object[] {
				name, vendor, "" + type.equals("yes") });

		// The component is built new from name and vendor with a null third argument. It is not
		// looked up in the catalog.
		ManagedComponentIF usageCmp = new SoftwareComponent(name, vendor, null);
		SDT.check(usageCmp != null, "catalog.addSoftwareComponent(" + name + ", " + vendor + ") Returned null");

		trc.debug(getClass(), "Readed component {0} from usage {1}", usageCmp.getFullComponentName(), usage
				.getFullUsageName());

		// Only the exact value "yes" makes the component mandatory (1). Any other value gives 0.
		usage.addComponent(usageCmp, type.equals("yes") ? 1 : 0, inverse);

	}

	/**
	 * @return the raw dependencies for every usage, keyed by full usage name
	 */
	public Map getRawUsageDeps() {
		// Holds only usages whose DEPENDS_ON value was non-empty.
		return usageDependencies;
	}

	/**
	 * Re-fills the components of the given usage.
	 * 
	 * @param usage
	 *            for which to re-fill components
	 * @throws DetectUsageException
	 * @throws NotValidAttributeException
	 */
	public void fillUsageComponents(UsageIF usage) throws NotValidAttributeException, DetectUsageException {
		parseUsageComponents(usage);
	}
	
	/**
	 * Utility method.
	 */
	protected void processUsages(UsagesIF usages) throws ParseUsageFileException {
		trc.info(getClass(), "Loading usage definition; onlyActiveUsages={0}");

		try {
			// parseUsage adds each row of USAGE_DEFINITION to usagesFilledFromFile. A
			// DiagException is rethrown as ParseUsageFileException naming the variable handler
			// file.
			StringTable usagesTable = getStringTable("USAGE_DEFINITION");
			TableRowIteratorIF it = usagesTable.rowIterator();
			List<UsageIF> loadedUsages = new ArrayList<UsageIF>();
			while (it.hasNext()) {
				loadedUsages.add(parseUsage(it.next()));
			}

		} catch (DiagException e) {
			throw new ParseUsageFileException("msg.j2ee.usages.12", new String[] { getVariableHandlerFile()
					.getAbsolutePath() }, e);
		}
	}
	
	/**
	 * Checks whether the given usage is defined in the XML file.
	 * 
	 * @return true / false - the result.
	 */
	public boolean isUsageDefinedInXml(String name, String vendor)
	{
		// The lookup is by full name among the usages read from the file, so initUsages must have
		// run. A DataModelException means the usage is not defined there.
		String fullName = ManagedComponent.getFullComponentName(name, vendor);
		
		try
		{
			usagesFilledFromFile.getUsage(fullName);
			logger.info(getClass(), "msg.j2ee.usages.307", new Object[] {fullName});
			
			return true;
		}
		catch(DataModelException dme)
		{
			logger.info(getClass(), "msg.j2ee.usages.308", new Object[] {fullName});
			return false;
		}
	}

}
