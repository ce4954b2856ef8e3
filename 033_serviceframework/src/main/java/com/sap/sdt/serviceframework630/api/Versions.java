/*
 * Maps each supported engine version, "6.30" and "7.00", to path patterns under cluster_data, with
 * one Properties table for each kind of path: global and local service, runtime, manager,
 * persistent, descriptor and kernel paths, the service provider directory and the root. The static
 * block fills every table from the private pattern arrays, matching them to versions by index. A
 * caller looks up a pattern by version and passes it with its values to calcPath, which fills the
 * ${n} placeholders. In both versions every table holds the same pattern.
 */
package com.sap.sdt.serviceframework630.api;

import java.util.Properties;

public class Versions {
	/**
	 * These tables are public, static and mutable, so a key that any caller sets or overwrites is
	 * seen by every other caller.
	 */
	public static Properties versionToGlobalServiceProperties = new Properties();
	public static Properties versionToLocalServiceProperties = new Properties();
	public static Properties versionToGlobalServiceRuntimeProperties = new Properties();
	public static Properties versionToLocalServiceRuntimeProperties = new Properties();
	public static Properties versionToGlobalManagerProperties = new Properties();
	public static Properties versionToLocalManagerProperties = new Properties();
	public static Properties versionToServiceProviderXML = new Properties();
	public static Properties versionToGlobalServicePersistentConfiguration = new Properties();
	public static Properties versionToLocalServicePersistentConfiguration = new Properties();
	public static Properties versionToGlobalServiceDescriptorConfiguration = new Properties();
	public static Properties versionToLocalServiceDescriptorConfiguration = new Properties();
	public static Properties versionToGlobalKernelConfiguration = new Properties();
	public static Properties versionToLocalKernelConfiguration = new Properties();
	public static Properties versionToCfgRoot = new Properties();

	/**
	 * Entry i of each pattern array below belongs to versions[i]. Every array needs at least as
	 * many entries as versions, or the static block throws ArrayIndexOutOfBoundsException when the
	 * class loads.
	 */
	public static final String[] versions = { "6.30", "7.00" };

	/**
	 * A global pattern takes two values, ${0} and ${1}. A local pattern puts ${1} after "ID" and
	 * takes its last path segment from ${2}.
	 */
	private static final String[] globalServiceProperties = { "cluster_data/${0}/cfg/services/${1}", "cluster_data/${0}/cfg/services/${1}" };
	private static final String[] localServiceProperties = { "cluster_data/${0}/ID${1}/services/${2}", "cluster_data/${0}/ID${1}/services/${2}" };
	private static final String[] globalServiceRuntimeProperties = { "cluster_data/${0}/cfg/services/${1}-runtime", "cluster_data/${0}/cfg/services/${1}-runtime" };
	private static final String[] localServiceRuntimeProperties = { "cluster_data/${0}/ID${1}/services/${2}-runtime", "cluster_data/${0}/ID${1}/services/${2}-runtime" };
	private static final String[] globalManagerProperties = { "cluster_data/${0}/cfg/kernel/${1}", "cluster_data/${0}/cfg/kernel/${1}" };
	private static final String[] localManagerProperties = { "cluster_data/${0}/ID${1}/kernel/${2}", "cluster_data/${0}/ID${1}/kernel/${2}" };
	/**
	 * These patterns end at a directory, so they take one value fewer than the matching file
	 * patterns.
	 */
	private static final String[] serviceProviderXML = { "cluster_data/${0}/cfg/services", "cluster_data/${0}/cfg/services" };
	private static final String[] globalServicePersistentConfiguration = { "cluster_data/${0}/persistent/${1}", "cluster_data/${0}/persistent/${1}" };
	private static final String[] localServicePersistentConfiguration = { "cluster_data/${0}/ID${1}/persistent/${2}", "cluster_data/${0}/ID${1}/persistent/${2}" };
	private static final String[] globalServiceDescriptorConfiguration = { "cluster_data/${0}/descriptors/${1}", "cluster_data/${0}/descriptors/${1}" };
	private static final String[] localServiceDescriptorConfiguration = { "cluster_data/${0}/ID${1}/descriptors/${2}", "cluster_data/${0}/ID${1}/descriptors/${2}" };
	private static final String[] globalKernelConfiguration = { "cluster_data/${0}/cfg/kernel", "cluster_data/${0}/cfg/kernel" };
	private static final String[] localKernelConfiguration = { "cluster_data/${0}/ID${1}/kernel", "cluster_data/${0}/ID${1}/kernel" };
	/**
	 * The root pattern has no placeholder, so calcPath returns it unchanged whatever values it is
	 * given.
	 */
	private static final String[] cfgRoot = { "cluster_data", "cluster_data" };

	static {
		// This runs once, when the class loads, and so before any caller can read the tables.
		for (int i = 0; i < versions.length; i++) {
			versionToGlobalServiceProperties.setProperty(versions[i], globalServiceProperties[i]);
			versionToLocalServiceProperties.setProperty(versions[i], localServiceProperties[i]);
			versionToGlobalServiceRuntimeProperties.setProperty(versions[i], globalServiceRuntimeProperties[i]);
			versionToLocalServiceRuntimeProperties.setProperty(versions[i], localServiceRuntimeProperties[i]);
			versionToGlobalManagerProperties.setProperty(versions[i], globalManagerProperties[i]);
			versionToLocalManagerProperties.setProperty(versions[i], localManagerProperties[i]);
			versionToServiceProviderXML.setProperty(versions[i], serviceProviderXML[i]);
			versionToGlobalServicePersistentConfiguration.setProperty(versions[i], globalServicePersistentConfiguration[i]);
			versionToLocalServicePersistentConfiguration.setProperty(versions[i], localServicePersistentConfiguration[i]);
			versionToGlobalServiceDescriptorConfiguration.setProperty(versions[i], globalServiceDescriptorConfiguration[i]);
			versionToLocalServiceDescriptorConfiguration.setProperty(versions[i], localServiceDescriptorConfiguration[i]);
			versionToGlobalKernelConfiguration.setProperty(versions[i], globalKernelConfiguration[i]);
			versionToLocalKernelConfiguration.setProperty(versions[i], localKernelConfiguration[i]);
			versionToCfgRoot.setProperty(versions[i], cfgRoot[i]);
		}
	}

	/**
	 * Concatenates the pattern and the values array and replaces values that
	 * are "${i}", where i==0 with value[0], i==1 with value[1].
	 * 
	 * @param pattern
	 *            One of the patterns specified as static final fields in this
	 *            class.
	 * @param values
	 *            String array containing the values that have to replace the
	 *            ${i} values. If no such values are found, pattern is simply
	 *            returned.
	 * @return String containing the values replaced in the pattern, if any, or
	 *         pattern if none was found.
	 */
	public static String calcPath(String pattern, String values[]) {
		String tmp = new String();
		boolean done = false;
		int found;
		int index;
		// A null pattern gives "". Null values give the pattern back unchanged, even if it
		// contains placeholders.
		if (pattern == null)
			return "";
		if (values == null)
			return pattern;
		// Each pass copies the text before the next "${", then the value it names, and keeps only
		// the rest of the pattern for the next pass. The loop ends when no "${" is left or a "${"
		// is too short to hold a placeholder.
		do {
			found = pattern.indexOf("${");
			if (found == -1) {
				tmp = tmp + pattern;
				done = true;
			} else {
				// A "${" followed by fewer than two characters is copied literally with the rest
				// of the pattern, such as a trailing "${2".
				if (pattern.length() < found + 4) {
					tmp = tmp + pattern;
					done = true;
				} else {
					// Only the single character after "${" is read as the index, so indexes run
					// from 0 to 9. A non-digit throws NumberFormatException, and an index of at
					// least values.length throws ArrayIndexOutOfBoundsException.
					index = Integer.parseInt(pattern.substring(found + 2, found + 3));
					tmp = tmp + pattern.substring(0, found);
					tmp = tmp + values[index];
					// Skipping found + 4 characters drops the "${", the digit and the one
					// character after it, whatever that character is.
					pattern = pattern.substring(found + 4);
				}
			}
		} while (!done);
		return tmp;
	}

	/**
	 * With values {"b","a","c"}: "${1}" becomes "a" and "${0}" becomes "b", and the trailing "${2"
	 * is too short, so it is kept. The output is "aabbc${2".
	 */
	public static void main(String[] s) {
		System.out.println(calcPath("a${1}b${0}c${2", new String[] { "b", "a", "c" }));
	}
}
