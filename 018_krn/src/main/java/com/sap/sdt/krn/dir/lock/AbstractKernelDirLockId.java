package com.sap.sdt.krn.dir.lock;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Properties;

/**
 * Abstract implementation of the KernelDirLockIdIF interface enforces
 * implementations to implement equals(Object) and toString().<br>
 *  
 */
abstract class AbstractKernelDirLockId implements KernelDirLockIdIF {

	/**
	 * Constructor for subclasses.
	 */
	protected AbstractKernelDirLockId() {
	}

	/**
	 * @return Properties containing all information from the lock id.<br>
	 * GetProperties() additionally to the current properties provides the class
	 * name of the actual lock id object.<br>
	 *
	 * @see KernelDirLockIdIF#save(OutputStream)
	 */
	protected Properties getProperties() {
		Properties prop = new Properties();
		// The class name is stored so that KernelDirLockFactory.getKernelDirLockId(InputStream)
		// can pick the class by reflection. Subclasses add their own keys to this object.
		prop.setProperty(CLASS_NAME_KEY, this.getClass().getName());

		return prop;
	}

	/**
	 * @see com.sap.sdt.krn.dir.lock.KernelDirLockIdIF#save(OutputStream)
	 */
	public final void save(OutputStream out) throws IOException {
		// The date goes only into the header comment of the properties file, and Properties.load
		// never reads it back.
		getProperties().store(out, (new Date()).toString());
	}

	/**
	 * Because of the same lock id in independent instances the hash code is
	 * calculated regarding the string provided via the toString() method.<br>
	 * 
	 * @return int
	 */
	public final int hashCode() { 
		// Subclasses must keep equals consistent with toString, because equal ids need equal
		// strings to get equal hash codes.
		return toString().hashCode();
	} 
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public abstract boolean equals(Object obj);
	
	/**
	 * 
	 * @see java.lang.Object#toString()
	 */
	public abstract String toString();	
}
