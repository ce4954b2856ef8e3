package com.sap.sdt.krn.dir.lock;

import java.util.Properties;

/**
 * Every exception to do with the creation of KernelDirLockIdIF implementation derives from
 * KernelDirLockIdException.<br>
 *   
 */
public class KernelDirLockIdException extends KernelDirLockException {

	/**
	 * @param className
	 */
	KernelDirLockIdException(String className, Exception ex) {
		super(MKRNDIRLOCK_E005, new String[] {className});
		super.setThrowable(ex);
	}

	/**
	 * @param prop
	 * @param keyName
	 */
	KernelDirLockIdException(Properties prop, String keyName) {
		// The first parameter is the key count as text, e.g. "2" for a file holding two unrelated
		// properties.
		super(MKRNDIRLOCK_E006, new String[] {"" + prop.keySet().size(), keyName});
	}
}
