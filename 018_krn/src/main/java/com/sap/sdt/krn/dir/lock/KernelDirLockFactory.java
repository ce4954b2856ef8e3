package com.sap.sdt.krn.dir.lock;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.FileIOException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Properties;

/**
 * KernelDirLockFactory is used as factory for concrete implementations of the
 * KernelDirLockIF interface, and the KernelDirLockIdIF interface.<br>
 *  
 */
public class KernelDirLockFactory {

	/**
	 * Returns a new instance of the standard KernelDirLockIF interface
	 * implementation using a KernelDirLockIdIF instance of default type. <b>
	 * 
	 * @param dir
	 * @return KernelDirLockIF
	 */
	public static KernelDirLockIF getKernelDirLock(LoggerIF log, KernelDirIF dir) {
		// Locks made here use a new DefaultKernelDirLockId. All such ids are equal, so these locks
		// only tell locked from unlocked.
		return getKernelDirLock(log, dir, getKernelDirLockId());
	}

	/**
	 * Returns a new instance of the standard KernelDirLockIF interface
	 * implementation using a given KernelDirLockIdIF instance.
	 * 
	 * @param dir
	 * @param lockId
	 * @return KernelDirLockIF
	 */
	public static KernelDirLockIF getKernelDirLock(LoggerIF log, KernelDirIF dir, KernelDirLockIdIF lockId) {
		return new KernelDirLock(log, dir, lockId);
	}

	/**
	 * Returns a new instance of the default KernelDirLockIdIF interface implementation.<br>
	 * @return KernelDirLockIdIF
	 */
	public static KernelDirLockIdIF getKernelDirLockId() {
		return new DefaultKernelDirLockId();
	}

	/**
	 * Returns a new instance of the RequestKernelDirLockId interface implementation.<br>
	 * 
	 * @param reqListId
	 * @param reqId
	 * @return KernelDirLockIdIF
	 */
	public static KernelDirLockIdIF getKernelDirLockId(final String reqListId, final String reqId) {
		return new RequestKernelDirLockId(reqListId, reqId);
	}

	/**
	 * Returns a new instance of the appropriate KernelDirLockIdIF interface
	 * implementation object keeping the states contained in the input stream.
	 * For example the input stream can be a file input stream from
	 * KernelDirLockIF.<br>
	 * 
	 * @see RequestKernelDirLockId#save(OutputStream)
	 * @see DefaultKernelDirLockId#save(OutputStream)
	 * @see AbstractKernelDirLockId#save(OutputStream)
	 * @param in
	 * @return KernelDirLockIdIF
	 */
	public static KernelDirLockIdIF getKernelDirLockId(InputStream in)
		throws FileIOException, KernelDirLockIdException {
		String className = null;

		try {
			Properties prop = new Properties();
			// This reads the key=value format that AbstractKernelDirLockId.save writes with
			// Properties.store.
			prop.load(in);
			// Without the class key the file cannot be mapped to an id type. The exception reports
			// how many keys were found and the missing key name.
			if (!prop.containsKey(KernelDirLockIdIF.CLASS_NAME_KEY)) {
				throw new KernelDirLockIdException(prop, KernelDirLockIdIF.CLASS_NAME_KEY);
			}
			className = prop.getProperty(KernelDirLockIdIF.CLASS_NAME_KEY);

			// create object
			Class clazz = Class.forName(className);
			// Every lock id class needs a constructor taking Properties. It works without
			// setAccessible because the factory shares the package with the id classes.
			Constructor c = clazz.getDeclaredConstructor(new Class [] {Properties.class});
			Object o = c.newInstance(new Object [] {prop});

			return (KernelDirLockIdIF)o;
		}
		catch (IOException ioEx) {
			throw new FileIOException(ioEx);
		}
		catch (KernelDirLockIdException klIdEx) {
			// exception thrown above, re-throw
			throw klIdEx;
		}
		catch (Exception ex) {
			// Any reflective failure lands here with the class name, including an unknown class, a
			// missing constructor or a failed cast. The name is null if the failure came before it
			// was read.
			throw new KernelDirLockIdException(className, ex);
		}
	}
}
