package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Common implementation of a check.
 */
public abstract class AbstractChecker implements CheckerIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/AbstractChecker.java#1 $";

	/**
	 * The name of the table in the configuration file storing the
	 * to be checked components
	 */
	private final String TABLE_CHECKED_COMPONENTS = "COMPONENTS";

	/**
	 * Column names contributing the to be checked components table
	 */
	private final String COL_NAME = "NAME";
	/**
	 * Each column name below must appear in the COMPONENTS table header. getPredefinedComponents
	 * resolves all six by name.
	 */
	private final String COL_VENDOR = "VENDOR";
	private final String COL_MIN_RELEASE = "MIN_RELEASE";
	private final String COL_MIN_SP = "MIN_SP";
	private final String COL_MAX_RELEASE = "MAX_RELEASE";
	private final String COL_MAX_SP = "MAX_SP";

	/**
	 * Input: File conatining requirements for components at several
	 * revisions.
	 */
	protected SdtFile configFile;

	/**
	 * Source of j2ee version number.
	 */
	protected J2EEDataModelIF j2eeDataModel;

	/**
	 * Array of components found on system.
	 */
	protected ManagedComponentIF components[];

	/**
	 * Source of jump information.
	 */
	private JumpDataModelIF jumpDataModel;

	/**
	 * Logging is encapsuated in this object.
	 */
	protected LoggerIF logger = new NullLogger();

	/**
	 * Standard constructor.
	 * 
	 * @param constraintsFile path to properties file MUST NOTbe null
	 * @param j2eeDataModel the complete j2ee data model MUST NOT be null
	 */
	public AbstractChecker(final SdtFile constraintsFile, final J2EEDataModelIF j2eeDataModel, final JumpDataModelIF jumpDataModel) {
		// jumpDataModel is not checked. It is read only when a component falls outside its range,
		// to fill the NegativeResultException message.
		SDT.check(j2eeDataModel != null && constraintsFile != null,
				"j2eeDataModel != null && configFilePath != null");

		this.configFile = constraintsFile;
		this.j2eeDataModel = j2eeDataModel;
		this.jumpDataModel = jumpDataModel;
	}

	/**
	 * Set new logger. Don't set to null, instead use appropriate
	 * NullLogger.
	 * @param loggerArg or <code>NullLogger</code> instead of <code>null</code>.
	 */
	public void setLogger(final LoggerIF loggerArg) {
		// No null check, so callers must pass a NullLogger instead of null.
		this.logger = loggerArg;
	}

	/**
	 * Checks whether all required components are available in the
	 * stack in a supported version.
	 * 
	 * To perform the check, calls one by one required and implemented
	 * methods of sub classes. Finally (if no exception is thrown) the system
	 * is ok.
	 * 
	 * @throws NegativeResultException
	 */
	public void check() throws NegativeResultException, CheckFailureException {
		// The configuration table is read before the data model is touched. An unreadable file
		// therefore fails with CheckFailureException first.
		ComponentVersionRange[] predefinedComponents = getPredefinedComponents();
		// Stored in a field because processCompononent scans it once for every predefined range.
		components = j2eeDataModel
		.getRootJ2EEElement().getStandardSystem().getManagedComponents();

		// The first NegativeResultException ends the check, and the remaining ranges are not
		// examined.
		checkComponents(predefinedComponents);
	}

	/**
	 * Checks version of all predefined components.
	 * 
	 * @param predefinedComponents
	 * @throws CheckFailureException
	 */
	private void checkComponents(ComponentVersionRange[] predefinedComponents)
	throws NegativeResultException, CheckFailureException {
		// Ranges are checked in table row order. An empty table means the check passes.
		for (int i = 0; i < predefinedComponents.length; i++) {
			processCompononent(predefinedComponents[i]);
		}
	}

	/**
	 * check for predefinedComponent in table of components an process version
	 * check.
	 * 
	 * @param predComp
	 * @throws CheckFailureException
	 */
	private ManagedComponentIF processCompononent(ComponentVersionRange predComp)
	throws CheckFailureException, NegativeResultException {
		// Only SoftwareComponent instances are considered. Name and vendor must match exactly and
		// case-sensitively, and the first match wins.
		for (int j = 0; j < components.length; j++) {
			ManagedComponentIF component = components[j];

			if (component instanceof SoftwareComponent) {
				SoftwareComponent comp = (SoftwareComponent) component;
				if (component.getName().equals(predComp.getName()) &&
						component.getVendor().equals(predComp.getVendor())) {
					checkVersion(comp, predComp);
					// Only the first matching component is version-checked. Returns null when the
					// range's component is not installed, which is not an error.
					return comp;
				}
			}
		}

		// if here: component not found on system: do nothing
		return null;
	}

	/**
	 * Checks if component is inside given version range.
	 * 
	 * @param component
	 * @param predComp
	 * @throws CheckFailureException
	 */
	private void checkVersion(SoftwareComponentIF component,
			ComponentVersionRange predComp) throws CheckFailureException,
			NegativeResultException {

		SDT.check(component != null, "component != null");

		// A component without a version produces only a warning, not a negative result.
		if (component.getVersion() == null) {
			logger.warning(this.getClass(), "msg.j2ee.tools.check.013",
					component.getName());
			return;
		}

		VersionIF predCompMinVersion = null;
		VersionIF predCompMaxVersion = null;
		VersionIF componentVersion = null;

		try {
			// Versions are built as release_SP. For example, release "730" and SP "5" give
			// "730_5".
			predCompMinVersion = VersionFactory
			.createComponentVersion(predComp.getMinRelease() + "_"
					+ predComp.getMinSP());
			// getMaxRelease returns "" when no maximum was configured, which means there is no
			// upper bound.
			if (predComp.getMaxRelease().length() > 0) {
				predCompMaxVersion = VersionFactory
				.createComponentVersion(predComp.getMaxRelease() + "_"
						+ predComp.getMaxSP());
			}
			componentVersion = VersionFactory
			.createComponentVersion(component.getVersion() + "_"
					+ component.getCurrentSupportPackage().getSpLevel());
		} catch (VersionFormatException vfe) {
			// A malformed version string on either side is a technical failure, not a negative
			// result.
			throw new CheckFailureException("msg.j2ee.tools.check.002",
					new String[] { component.getName() }, vfe);
		}

		try {
			// The range is inclusive at the minimum and exclusive at the maximum. With min 730_3
			// and max 731_0, 730_3 passes but 731_0 fails.
			if ((componentVersion.isEqual(predCompMinVersion) || componentVersion
					.isHigher(predCompMinVersion))
					&& (predCompMaxVersion == null || componentVersion
							.isLower(predCompMaxVersion))) {
				logger
				.info(this.getClass(), "msg.j2ee.tools.check.013",
						new String[] {
						component.getName(),
						componentVersion.toString(),
						predCompMinVersion.toString(),
						predCompMaxVersion != null ? predCompMaxVersion
								.toString() : ""
						});

				// ok!
			} else if (!(componentVersion.isEqual(predCompMinVersion) || componentVersion
					.isHigher(predCompMinVersion))) {
				// Below the minimum.
				throw new NegativeResultException(
						"msg.j2ee.tools.check.015",
						new String[] {
								component.getVersion(),
								component.getCurrentSupportPackage().getSpLevel(),
								jumpDataModel.getRootJumpElement().getUpgradeProductName(),
								jumpDataModel.getRootJumpElement().getUpgradeProductVersion(),
								predComp.getMinRelease(),
								predComp.getMinSP(),
								predComp.getMaxRelease(),
								predComp.getMaxSP()
								});
			} else {
				// Reached only when a maximum exists and the version is at or above it.
				throw new NegativeResultException(
						"msg.j2ee.tools.check.016",
						new String[] {
								component.getVersion(),
								component.getCurrentSupportPackage().getSpLevel(),
								jumpDataModel.getRootJumpElement().getUpgradeProductName(),
								jumpDataModel.getRootJumpElement().getUpgradeProductVersion(),
								predComp.getMinRelease(),
								predComp.getMinSP(),
								predComp.getMaxRelease(),
								predComp.getMaxSP()
								});
			}
		} catch (VersionNotComparableException vnce) {
			// Versions of incompatible formats cannot be ordered, so this is reported as a
			// technical failure.
			throw new CheckFailureException("msg.j2ee.tools.check.004",
					new String[] { component.getName() }, vnce);

		}

	}

	/**
	 * Retrieve list of predefined components from the components table of
	 * the configuration file.
	 * 
	 * @return all required components (can be an empty list)
	 * 
	 * @throws CheckFailureException while reading and parsing config file
	 */
	private ComponentVersionRange[] getPredefinedComponents()
	throws CheckFailureException {
		VariableHandlerIF vHandler = null;

		// Get name of configuration: configFile contains full path!
		// NOT a fully qualified name!
		String configFileName = configFile.getName();
		// Strips the extension up to its first occurrence. For example, "checks.cfg" with
		// extension "cfg" gives "checks". The name must contain "." followed by the extension.
		configFileName = configFileName.substring(0, configFileName
				.indexOf("." + configFile.getExtension()));
		int nameIdx, vendorIdx, minReleaseIdx, minSPIdx, maxReleaseIdx, maxSPIdx;
		try {
			// The handler is looked up by base name in the directory that holds the file.
			vHandler = new ConfigFile(
					new File(configFile.getParent())).getVariableHandler(configFileName);

			// Assumes COMPONENTS is a string table variable. Only DiagException is converted to
			// CheckFailureException below.
			StringTable table = ((StringTableVariable) vHandler.getVariableE(TABLE_CHECKED_COMPONENTS))
			.getStringTableValue();

			// Column positions are resolved once from the header and reused for every row.
			nameIdx = table.getColumnIndex(COL_NAME);
			vendorIdx = table.getColumnIndex(COL_VENDOR);
			minReleaseIdx = table.getColumnIndex(COL_MIN_RELEASE);
			minSPIdx = table.getColumnIndex(COL_MIN_SP);
			maxReleaseIdx = table.getColumnIndex(COL_MAX_RELEASE);
			maxSPIdx = table.getColumnIndex(COL_MAX_SP);

			TableRowIteratorIF iterator = table.rowIterator();

			List componentRanges = new ArrayList();
			while (iterator.hasNext()) {
				TableRowIF row = iterator.next();
				String name = row.getString(nameIdx);
				String vendor = row.getString(vendorIdx);
				String minRelease = row.getString(minReleaseIdx);
				String minSP = row.getString(minSPIdx);
				String maxRelease = row.getString(maxReleaseIdx);
				String maxSP = row.getString(maxSPIdx);

				// The constructor rejects rows with an empty name, vendor, min release or min SP,
				// and rows that have a max release but no max SP.
				ComponentVersionRange range = new ComponentVersionRange(name, vendor,
						minRelease, minSP, maxRelease, maxSP);
				componentRanges.add(range);
			}

			// An empty table yields an empty array, not null.
			return (ComponentVersionRange[]) componentRanges
			.toArray(new ComponentVersionRange[componentRanges.size()]);
		} catch (DiagException vhe) {
			// The original DiagException is attached as a child; the message takes no parameters.
			throw new CheckFailureException(
					"msg.j2ee.tools.check.010", new String[] {}, vhe);
		}
    }
}
