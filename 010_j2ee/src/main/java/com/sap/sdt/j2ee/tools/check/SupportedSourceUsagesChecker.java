/*
 * Checks the detected source usages against a SUPPORTED_SOURCE_USAGES table read from a config
 * file. The constructor stores the file and the usages. check() calls init() to rebuild the usages
 * map from the table rows. It then throws NegativeResultException on the first rule broken: a
 * usage outside an exclusive list, a missing mandatory usage, an unsupported usage that is
 * present, or unmet additional mandatory or optional usages. Failures while loading the table
 * surface as CheckFailureException.
 */
package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SupportedSourceUsagesChecker implements CheckerIF, MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/SupportedSourceUsagesChecker.java#1 $";

	private SdtFile configFile;

	/**
	 * Defaults to a NullLogger, so check() can log even when setLogger() is never called.
	 */
	private LoggerIF   logger = new NullLogger();

	private UsageIF[] detectedUsages;

	private static final String TABLE_SUPPORTED_SOURCE_USAGES = "SUPPORTED_SOURCE_USAGES";

	/**
	 * These column names are also the keys of each row's map in usages.
	 */
	private static final String SUPPORTED_CONST = "SUPPORTED";
	private static final String MANDATORY_CONST = "MANDATORY";
	private static final String TRUE_CONST = "true";
	private static final String FALSE_CONST = "false";
	private static final String ADDITIANLA_OPT_USAGES_CONST    = "ADDITIANL_OPTIONAL_SOURCE_USAGES";
	private static final String ADDITIANLA_MANDATORY_USAGES_CONST    = "ADDITIANL_MANDATORY_SOURCE_USAGES";
	private static final String SOURCE_USAGE_CONST = "SOURCE_USAGE";
	private static final String VENDOR_CONST = "VENDOR";

	/**
	 * Keyed by vendor + "/" + usage, so vendor V and usage U give "V/U". Each value maps column
	 * names to that row's strings. Filled by init().
	 */
	private Map<String, Map<String, String>> usages;

	/**
	 * A row with this vendor/usage key makes the configured list exclusive: any detected usage
	 * without a row of its own fails.
	 */
	private static final String ALL_OTHER_NOT_SUPPORTED = "sap.com/ALL_OTHER_USAGES_ARE_NOT_SUPPORTED";
	
	public SupportedSourceUsagesChecker(SdtFile cfgFile, UsageIF[] sourceUsages) {
		super();
		this.configFile = cfgFile;
		this.detectedUsages = sourceUsages;
	}


    /**
     *
     * <p>Sets the Logger to which the Checker writes his logging information.</p>
     */
    public void setLogger(LoggerIF logger) {
    	this.logger = logger;
    }


	/**
	 * This method executes the check.
	 * @exception com.sap.sdt.j2ee.tools.check.NegativeResultException if the check failed.
	 * @exception CheckFailureException if the check could not be executed.
	 */
	public void check() throws NegativeResultException, CheckFailureException {

		logger.info(this.getClass(), "msg.j2ee.tools.check.031", configFile.getAbsolutePath());
		
		// init() runs on every call, so the table is reread and any earlier map is replaced.
		init();
		
		// A table with no rows imposes no rule, so the check passes.
		if (usages.isEmpty()) {
			return; 
		}
		
		
		// check if special keyword is contained
		if (usages.containsKey(ALL_OTHER_NOT_SUPPORTED)) {
			// check if all deteced usages are in the set of supported
			for (UsageIF usage : detectedUsages) {
				if (!usages.containsKey(usage.getFullUsageName())) {
					throw new NegativeResultException("msg.j2ee.tools.check.028", new String[]{usage.getFullUsageName()});
				} 
			}
		}

		// Holds the full names for constant-time lookups; duplicate detected usages collapse into
		// one entry.
		Set<String> sourceUsages = new HashSet<String>();
		for (UsageIF usage : detectedUsages) {
			sourceUsages.add(usage.getFullUsageName());
		}

		Set<String>keys = usages.keySet();
		// HashMap key order is unspecified, so when several rows fail, which message is thrown is
		// not fixed.
		for (String key : keys) {
			logger.info(this.getClass(), "msg.j2ee.tools.check.032", key);

			Map<String, String> usageData = usages.get(key);
			String isSupported = usageData.get(SUPPORTED_CONST);
			String isManadatory = usageData.get(MANDATORY_CONST);
			
			// Values are compared ignoring case. A SUPPORTED value that is neither true nor false
			// triggers none of the three branches for that row.
			if (!sourceUsages.contains(key) && isSupported.equalsIgnoreCase(TRUE_CONST) && isManadatory.equalsIgnoreCase(TRUE_CONST)) {
				throw new NegativeResultException("msg.j2ee.tools.check.027", new String[]{key});
			} 
			
			// A usage marked unsupported is rejected when detected, with the same message as the
			// exclusive check.
			if (sourceUsages.contains(key) && isSupported.equalsIgnoreCase(FALSE_CONST)) {
				throw new NegativeResultException("msg.j2ee.tools.check.028", new String[]{key});
			}
			
			// check if additional usages are detected
			if (sourceUsages.contains(key) && isSupported.equalsIgnoreCase(TRUE_CONST)) {
				{
					// additional manadatory usages
					String additinalUsages = usageData.get(ADDITIANLA_MANDATORY_USAGES_CONST);
					// init() stores an empty string when the cell can't be read, so rows without
					// this column are skipped.
					if (additinalUsages != null && additinalUsages.length() > 0) {
						logger.info(this.getClass(), "msg.j2ee.tools.check.033", key);
						// Semicolon-separated full names, each of which must be detected. For
						// example, "V/A;V/B" fails if V/B is absent.
						String[] mandatoryUsages = additinalUsages.split(";");
						for (String mandatoryUsage : mandatoryUsages) {
							if (!sourceUsages.contains(mandatoryUsage)) {
								throw new NegativeResultException("msg.j2ee.tools.check.027", new String[]{mandatoryUsage});
							}
						}
					}
				}
				{
					// additional optional usages
					String additinalOptUsages = usageData.get(ADDITIANLA_OPT_USAGES_CONST);
					if (additinalOptUsages != null && additinalOptUsages.length() > 0) {
						logger.info(this.getClass(), "msg.j2ee.tools.check.034", key);
						String[] optinalUsages = additinalOptUsages.split(";");
						// At least one listed name must be detected. With "V/A;V/B", detecting
						// only V/B passes.
						boolean foundOne = false;
						for (String optinalUsage : optinalUsages) {
							if (sourceUsages.contains(optinalUsage)) {
								foundOne = true;
								break;
							}
						}
						if (!foundOne) {
							// Reports the whole list, so "V/A;V/B" becomes "V/A, V/B".
							throw new NegativeResultException("msg.j2ee.tools.check.029", new String[]{additinalOptUsages.replace(";", ", ")});
						}
					}
				}
			}

			
		}


	}

	private void init() throws CheckFailureException {

		String configFileName = configFile.getName();
		// Strips the extension to get the name passed to the variable handler, so usages.cfg with
		// extension cfg gives usages. The cut is made at the first occurrence of dot plus
		// extension.
		configFileName = configFileName.substring(0, configFileName.indexOf("."+configFile.getExtension()));

		StringTable table = null;
		try {
			// Both lookup failures are wrapped into the same CheckFailureException, which carries
			// the file path and the cause's message.
			VariableHandlerIF vHandler = new ConfigFile(new File(configFile.getParent())).getVariableHandler(configFileName);
			table = ((StringTableVariable)vHandler.getVariableE(TABLE_SUPPORTED_SOURCE_USAGES)).getStringTableValue();
		} catch (VariableHandlerException vh) {
			throw new CheckFailureException("msg.j2ee.tools.check.030", new String[]{configFile.getAbsolutePath(), vh.getMessage()});
		} catch (VariableNotFoundException vnf) {
			throw new CheckFailureException("msg.j2ee.tools.check.030", new String[]{configFile.getAbsolutePath(), vnf.getMessage()});
		}

		int sourcUsageInx = table.getColumnIndex(SOURCE_USAGE_CONST);
		int sourceVendorInx = table.getColumnIndex(VENDOR_CONST);
		int supportedInx = table.getColumnIndex(SUPPORTED_CONST);
		int mandatoryIdx = table.getColumnIndex(MANDATORY_CONST);

		// These two columns are optional; their indices are used only inside the guarded reads
		// below.
		int addOptUsagesIdx          = table.getColumnIndex(ADDITIANLA_OPT_USAGES_CONST);
		int addMandatoryUsagesIdx    = table.getColumnIndex(ADDITIANLA_MANDATORY_USAGES_CONST);
		
		usages = new HashMap<String, Map<String, String>>();
		
		TableRowIteratorIF iterator = table.rowIterator();
		while (iterator.hasNext()) {
			// A fresh map is created for each row, so rows never share state.
			Map<String, String> usageData = new HashMap<String, String>();
			TableRowIF row = iterator.next();

			String sourceUsage = row.getString(sourcUsageInx);
			String sourceVendor = row.getString(sourceVendorInx);
			usageData.put(SUPPORTED_CONST, row.getString(supportedInx));
			usageData.put(MANDATORY_CONST, row.getString(mandatoryIdx));

			// column is not mandatory
			String optionalUsages = "";
			// A RuntimeException from this read yields an empty string, which check() treats as no
			// additional usages.
			try {
				optionalUsages = row.getString(addOptUsagesIdx);
			} catch (RuntimeException re) {
				optionalUsages = "";
			}
			usageData.put(ADDITIANLA_OPT_USAGES_CONST, optionalUsages);

			// column is not mandatory
			String manadatoryUsages = "";
			try {
				manadatoryUsages = row.getString(addMandatoryUsagesIdx);
			} catch (RuntimeException re) {
				manadatoryUsages = "";
			}
			usageData.put(ADDITIANLA_MANDATORY_USAGES_CONST, manadatoryUsages);

			// A later row with the same vendor/usage replaces the earlier one.
			usages.put(sourceVendor+"/"+sourceUsage, usageData);
			
		}
		
	}

}
