/*
 * Keeps static, shared access to a source and a target configuration tree so that security policy
 * data can be moved between them. setConfigurations must run first: it stores the two path
 * prefixes and handlers, opens the roots and binds the security/configurations node on each side.
 * Lookups go through two caches keyed by path; source nodes are only read, while missing target
 * nodes are created on the way down. copy and readFile move entries, files and optionally subtrees
 * through temporary files, and commit, rollback and closeAll then finish the work on the handlers.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

public class ConfigurationHelper {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/ConfigurationHelper.java#1 $";

	/**
	 * Target path prefix; setConfigurations treats its last character as a separator, so "tgt/"
	 * gives the root "tgt".
	 */
	protected static String TARGET_CONFIGURATION_PREFIX = ""; //$NON-NLS-1$

	protected static String SOURCE_CONFIGURATION_PREFIX = ""; //$NON-NLS-1$

	private static ConfigurationHandler oldConfigurationHandler = null;

	private static ConfigurationHandler newConfigurationHandler = null;

	private static Configuration sourceSecurityConfigurations = null;

	private static Configuration targetSecurityConfigurations = null;

	/**
	 * Source-side cache from path to opened node, filled by getSourceConfiguration0 and copy, and
	 * emptied by freeConfigurations.
	 */
	private static Hashtable oldConfigurations = new Hashtable();

	/**
	 * Target-side cache from path to node, filled by the target lookups and copy, and emptied by
	 * freeConfigurations.
	 */
	private static Hashtable newConfigurations = new Hashtable();

	/**
	 * Must run before any other method here. Errors from the target side propagate; source misses
	 * only leave nodes null.
	 */
	public static void setConfigurations(final String sourcePrefix,
			final ConfigurationHandler sourceHandler,
			final String targetPrefix,
			final ConfigurationHandler targetHandler)
			throws ConfigurationException {
		SOURCE_CONFIGURATION_PREFIX = sourcePrefix;
		TARGET_CONFIGURATION_PREFIX = targetPrefix;
		oldConfigurationHandler = sourceHandler;
		newConfigurationHandler = targetHandler;
		// A non-empty prefix has its last character dropped to name the root, so "src/" gives
		// "src"; an empty prefix falls back to "apps".
		if (SOURCE_CONFIGURATION_PREFIX.length() > 0) {
			getSourceConfiguration(SOURCE_CONFIGURATION_PREFIX.substring(0,
					SOURCE_CONFIGURATION_PREFIX.length() - 1));
		} else {
			getSourceConfiguration("apps"); //$NON-NLS-1$
		}
		// Same rule for the target, but through getTargetConfiguration0, so a missing root is
		// created here; for example "tgt/" opens or creates "tgt".
		if (TARGET_CONFIGURATION_PREFIX.length() > 0) {
			getTargetConfiguration0(TARGET_CONFIGURATION_PREFIX.substring(0,
					TARGET_CONFIGURATION_PREFIX.length() - 1));
		} else {
			getTargetConfiguration0("apps"); //$NON-NLS-1$
		}
		// With prefix "tgt/", the target node is "tgt/security/configurations" and is created if
		// absent; an absent source node stays null.
		sourceSecurityConfigurations = getSourceConfiguration("security/configurations"); //$NON-NLS-1$
		targetSecurityConfigurations = getTargetConfiguration("security/configurations"); //$NON-NLS-1$
	}

	/**
	 * Drops the cached nodes only. The handlers and prefixes stay, and the policy methods need
	 * setConfigurations again before they can be used.
	 */
	public static void freeConfigurations() {
		oldConfigurations.clear();
		newConfigurations.clear();
		sourceSecurityConfigurations = null;
		targetSecurityConfigurations = null;
	}

	public static String[] getTargetPolicyConfigurations()
			throws ConfigurationException {
		return targetSecurityConfigurations.getAllConfigEntryNames();
	}

	/**
	 * Copies the source entry stored under policyName into the target security node under the same
	 * key.
	 */
	public static void addTargetPolicyConfiguration(final String policyName)
			throws ConfigurationException {
		targetSecurityConfigurations.addConfigEntry(policyName,
				sourceSecurityConfigurations.getConfigEntry(policyName));
	}

	/**
	 * Builds the prefix plus the stored entry value, so prefix "tgt/" and entry "x/y" give
	 * "tgt/x/y"; the path itself is not opened.
	 */
	public static String getTargetPolicyConfigurationPath(
			final String policyName) throws ConfigurationException {
		return new StringBuffer().append(TARGET_CONFIGURATION_PREFIX).append(
				targetSecurityConfigurations
						.getConfigEntry(policyName)).toString();
	}

	public static Configuration getTargetConfiguration(String path)
			throws ConfigurationException {
		if (!path.startsWith(TARGET_CONFIGURATION_PREFIX)) {
			path = new StringBuffer().append(TARGET_CONFIGURATION_PREFIX)
					.append(path).toString();
		}
		Configuration baseConfiguration = null;
		String baseConfigurationPath = null;
		// Finds the first '/' after the prefix. For "tgt/security/configurations" the index is 12,
		// so the base is "tgt/security"; when no '/' follows, the whole path is the base.
		final int index = path.indexOf('/', TARGET_CONFIGURATION_PREFIX
				.length());
		if (index > 0) {
			baseConfigurationPath = path.substring(0, index);
		} else {
			baseConfigurationPath = path;
		}
		// The base is opened in mode 1 only when it is not cached; any failure is swallowed and
		// leaves the base unopened.
		if (newConfigurations.get(baseConfigurationPath) == null) {
			try {
				baseConfiguration = newConfigurationHandler.openConfiguration(
						baseConfigurationPath, 1);
			} catch (final Exception e) {
			}
		}
		// Keyed by the node's own getPath() value, so that later cache walks can start from it.
		if (baseConfiguration != null) {
			newConfigurations.put(baseConfiguration.getPath(),
					baseConfiguration);
		}
		return getTargetConfiguration0(path);
	}

	/**
	 * Resolves a path from the cache alone. On a miss it recurses on the text before the last '/'
	 * and then steps down one segment; a missing child is created on the target side and gives
	 * null on the source side. For example, with "a" cached, "a/b/c" resolves "a/b" and then "c".
	 * Children found here are not cached, and any Throwable gives null.
	 */
	private static Configuration openConfigurationFromHash(final String path,
			final boolean source) {
		final Configuration result = (Configuration) (source ? oldConfigurations
				.get(path)
				: newConfigurations.get(path));
		if (result != null) {
			return result;
		}
		final int index = path.lastIndexOf('/');
		if (index < 0) {
			return null;
		}
		try {
			final Configuration config = openConfigurationFromHash(path
					.substring(0, index), source);
			if (config != null) {
				if (config.existsSubConfiguration(path.substring(index + 1))) {
					return config.getSubConfiguration(path
							.substring(index + 1));
				} 
				if (!source) {
					return config.createSubConfiguration(path
							.substring(index + 1));
				} 
				return null;
			} 
			return null;
		} catch (final Throwable t) {
			return null;
		}
	}

	/**
	 * Returns a target node and creates it and any missing ancestors. It tries the cache, then a
	 * mode-1 open; failing both, it creates a new root for a single segment, or resolves the
	 * parent recursively and fetches or creates the child.
	 */
	private static Configuration getTargetConfiguration0(String path)
			throws ConfigurationException {
		Configuration result = openConfigurationFromHash(path, false);
		if (result != null) {
			return result;
		}
		try {
			try {
				result = newConfigurationHandler.openConfiguration(path, 1);
			} catch (final ConfigurationException ce) {
				result = null;
			}
			if (result == null) {
				final int index = path.lastIndexOf('/');
				if (index < 0) {
					result = newConfigurationHandler
							.createRootConfiguration(path);
				} else {
					final Configuration parent = getTargetConfiguration0(path
							.substring(0, index));
					// From here on, path holds only the last segment, so the finally block caches
					// this node under that name; "a/b" is stored as "b".
					path = path.substring(index + 1);
					try {
						result = parent.getSubConfiguration(path);
					} catch (final ConfigurationException ce) {
						result = null;
					}
					if (result == null) {
						result = parent.createSubConfiguration(path);
					}
				}
			}
		} finally {
			if (result != null) {
				newConfigurations.put(path, result);
			}
		}
		return result;
	}

	public static String[] getSourcePolicyConfigurations()
			throws ConfigurationException {
		return sourceSecurityConfigurations.getAllConfigEntryNames();
	}

	/**
	 * An absent entry surfaces as the handler's exception; ApplicationData turns a
	 * NameNotFoundException into an empty path.
	 */
	public static String getSourcePolicyConfigurationPath(
			final String policyName) throws ConfigurationException {
		return new StringBuffer().append(SOURCE_CONFIGURATION_PREFIX).append(
				sourceSecurityConfigurations.getConfigEntry(policyName))
				.toString();
	}

	/**
	 * Adds the source prefix unless the path already starts with it, and returns null instead of
	 * throwing when the node cannot be found.
	 */
	public static Configuration getSourceConfiguration(String path) {
		if (!path.startsWith(SOURCE_CONFIGURATION_PREFIX)) {
			path = new StringBuffer().append(SOURCE_CONFIGURATION_PREFIX)
					.append(path).toString();
		}
		return getSourceConfiguration0(path);
	}

	/**
	 * Tries the cache, then a mode-0 open, then the recursively resolved parent's child. Nothing
	 * is created, so a missing single segment gives null.
	 */
	private static Configuration getSourceConfiguration0(final String path) {
		Configuration result = openConfigurationFromHash(path, true);
		if (result != null) {
			return result;
		}
		try {
			result = oldConfigurationHandler.openConfiguration(path, 0);
		} catch (final ConfigurationException ce) {
			result = null;
		}
		if (result == null) {
			final int index = path.lastIndexOf('/');
			if (index < 0) {
				result = null;
			} else {
				final Configuration parent = getSourceConfiguration0(path
						.substring(0, index));
				final String name = path.substring(index + 1);
				try {
					result = parent.getSubConfiguration(name);
				} catch (final ConfigurationException ce) {
					result = null;
				} catch (final NullPointerException ce) {
					LogHelper.log("configuration " + path.substring(0, index) //$NON-NLS-1$
							+ " not found!"); //$NON-NLS-1$
					result = null;
				}
			}
		}
		// Only found nodes are cached, under the full path, so misses are retried on every call.
		if (result != null) {
			oldConfigurations.put(path, result);
		}
		return result;
	}

	/**
	 * Does nothing when the source cannot be resolved. Otherwise the target is opened or created
	 * and emptied of its entries and files, and of its subnodes when recursive, so the copy
	 * replaces the target's contents instead of merging into them.
	 */
	public static void copy(final String sourcePath, final String targetPath,
			final boolean recursively) throws ConfigurationException {
		final Configuration source = getSourceConfiguration(sourcePath);
		if (source != null) {
			final Configuration destination = getTargetConfiguration(targetPath);
			destination.deleteAllConfigEntries();
			destination.deleteAllFiles();
			if (recursively) {
				destination.deleteAllSubConfigurations();
			}
			copy(source, destination, recursively);
		}
	}

	/**
	 * Copies the entries in one bulk call, then the files one by one, then, when recursive, each
	 * subnode depth-first, caching both sides of every subnode by path.
	 */
	private static void copy(final Configuration source,
			final Configuration destination, final boolean recursively)
			throws ConfigurationException {
		final Map map = source.getAllConfigEntries();
		destination.addConfigEntries(map);
		final String[] files = source.getAllFileEntryNames();
		for (int i = 0; i < files.length; i++) {
			copyFile(source, destination, files[i]);
			// copyFile silently skips a file that readFile could not read; this check reports it.
			if (!destination.existsFile(files[i])) {
				LogHelper.log("ERROR: file " + files[i] + " not copied!"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		if (recursively) {
			Configuration subsource = null;
			Configuration subdestination = null;
			final String[] subs = source.getAllSubConfigurationNames();
			for (int i = 0; i < subs.length; i++) {
				subsource = source.getSubConfiguration(subs[i]);
				oldConfigurations.put(subsource.getPath(), subsource);
				subdestination = destination.createSubConfiguration(subs[i]);
				newConfigurations.put(subdestination.getPath(), subdestination);
				copy(subsource, subdestination, recursively);
			}
		}
	}

	/**
	 * Streams one file through a temporary file; when readFile returns null, the file is skipped
	 * without an error.
	 */
	private static void copyFile(final Configuration source,
			final Configuration destination, final String file)
			throws ConfigurationException {
		final File temp = readFile(source, file);
		if (temp != null) {
			destination.addFileEntryByKey(file, temp);
		}
	}

	/**
	 * Copies a file entry into a new temporary file and returns it. deleteOnExit removes that file
	 * when the JVM exits.
	 */
	public static File readFile(final Configuration configuration,
			final String file) throws ConfigurationException {
		File temp = null;
		try {
			// Created in the current working directory, so that directory must be writable.
			temp = File.createTempFile("secmig", ".dat", new File("."));
			temp.deleteOnExit();
			int read = 0;
			final byte[] data = new byte[1000];
			final InputStream in = configuration.getFile(file);
			final FileOutputStream tempos = new FileOutputStream(temp);
			// The loop ends when read returns 0 or -1; data moves in chunks of up to 1000 bytes.
			while (in.available() >= 0) {
				read = in.read(data);
				if (read <= 0) {
					break;
				}
				tempos.write(data, 0, read);
			}
			tempos.close();
			in.close();
			return temp;
		} catch (final ConfigurationException e) {
			throw e;
		} catch (final Exception e) {
			// Non-configuration errors are printed, the partly written file is discarded, and
			// null is returned.
			e.printStackTrace();
			if (temp != null) {
				temp.delete();
			}
			return null;
		}
	}

	/**
	 * Only the target handler is committed or rolled back; this class only reads from the source
	 * side.
	 */
	public static void commit() throws ConfigurationException {
		newConfigurationHandler.commit();
	}

	public static void rollback() throws ConfigurationException {
		newConfigurationHandler.rollback();
	}

	/**
	 * Closes the target, then the source; the caches still hold the closed nodes until
	 * freeConfigurations clears them.
	 */
	public static void closeAll() throws ConfigurationException {
		newConfigurationHandler.closeAllConfigurations();
		oldConfigurationHandler.closeAllConfigurations();
	}
}
