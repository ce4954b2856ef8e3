package com.sap.sdt.util.secstore;

import com.sap.sdt.util.dyn.AbstractWrapper;
import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.dyn.WrappedMethodException;
import com.sap.sdt.util.dyn.WrapperException;

import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Wraps SecStoreFS by reflection, so the class is resolved only through the class loader given to
 * the constructor. Every method forwards to a Method looked up once in load. getObject returns
 * null until newInstance has run.
 */
public abstract class AbstractSecStoreFSWrapper extends AbstractWrapper implements SecStoreFSIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/AbstractSecStoreFSWrapper.java#1 $";

	// representation of the wrapped class
	private Class secStoreFSClass;

	// representation of the wrapped object, only valid if a SecStoreFS
	// object has been requested
	private Object secStoreFS;

	// object creation
	public AbstractSecStoreFSWrapper(ClassLoader cl) throws LoadingException {
		// Runs in the constructor, so all Method fields are set before any call; a missing class
		// or method fails construction with a LoadingException.
		this.load(cl);
	}

	// creates the wrapped SecStoreFS object
	@Override
	public void newInstance() throws WrapperException {
		try {
			// invoke the default constructor
			this.secStoreFS = this.secStoreFSClass.newInstance();
		} catch (Exception e) {
			throw new LoadingException(getWrappedClassName(), e);
		}
	}

	// implementation of the SecStoreFSIF methods
	public void setFilenames(String dataFilename, String keyFilename)
			throws WrapperException {
		// invoke the method
		this.invoke(this.setFilenames, dataFilename, keyFilename);
	}

	public void setSID(String sid) throws WrapperException {
		// invoke the method
		this.invoke(this.setSID, sid);
	}

	public boolean isKeyDialogRequiredForThisInstance() throws WrapperException {
		// invoke the method
		Boolean result = (Boolean) this.invoke(this.isKeyDialogRequiredForThisInstance);
		// A primitive boolean return arrives from reflection as a Boolean and is unboxed here.
		return result.booleanValue();
	}

	public void openExistingStore() throws WrapperException {
		// invoke the method
		this.invoke(this.openExistingStore);
	}

	public void openExistingStore(String keyPhrase) throws WrapperException {
		// invoke the method
		this.invoke(this.openExistingStore_WithKey, keyPhrase);
	}

	public boolean isKeyRequired() throws WrapperException {
		// invoke the method
		Boolean result = (Boolean) this.invoke(this.isKeyRequired);
		return result.booleanValue();
	}

	public boolean isEncryptionPossible() throws WrapperException {
		// invoke the method
		Boolean result = (Boolean) this.invoke(this.isEncryptionPossible);
		return result.booleanValue();
	}

	/**
	 * storeKey is boxed because reflective arguments are objects; the target takes a primitive
	 * boolean, which reflection unboxes.
	 */
	public void createStoreWithEncryption(String keyPhrase, boolean storeKey)
			throws WrapperException {
		// invoke the method
		this.invoke(this.createStoreWithEncryption_WithKey,
				keyPhrase,
				new Boolean(storeKey));
	}

	public void createStoreWithEncryption() throws WrapperException {
		// invoke the method
		this.invoke(this.createStoreWithEncryption);
	}

	public void createStoreWithoutEncryption() throws WrapperException {
		// invoke the method
		this.invoke(this.createStoreWithoutEncryption);
	}

	public Properties getStringPairs() throws WrapperException {
		// invoke the method
		Properties result = (Properties) this.invoke(this.getStringPairs);
		return result;
	}

	public String getStringValue(String key) throws WrapperException,
			NoSuchPropertyException {
		// The wrapped exception is matched by its exact class name because its type is only
		// reachable through the wrapper's loader. A subclass of NotFoundException does not match
		// and is rethrown as the original WrappedMethodException.
		try {
			return (String) this.invoke(this.getStringValue, key);
		} catch (WrappedMethodException e) {
			// check for not found exceptions
			if (e.getThrowable()
					.getClass()
					.getName()
					.equals("com.sap.security.core.server.secstorefs.NotFoundException")) {
				NoSuchPropertyException ex = new NoSuchPropertyException(key);
				// The original exception stays attached as a child of the translated one.
				ex.addChild(e);
				throw ex;
			}
			throw e;
		}
	}

	public void insertPair(String key, String value) throws WrapperException,
			PropertyExistsAlreadyException {
		// A DuplicateException from the wrapped insertPair becomes PropertyExistsAlreadyException;
		// any other failure is rethrown unchanged.
		try {
			this.invoke(this.insertPair, key, value);
		} catch (WrappedMethodException e) {
			// check for duplicate exceptions
			if (e.getThrowable()
					.getClass()
					.getName()
					.equals("com.sap.security.core.server.secstorefs.DuplicateException")) {
				PropertyExistsAlreadyException ex = new PropertyExistsAlreadyException(key);
				ex.addChild(e);
				throw ex;
			}
			throw e;
		}
	}

	public void deletePair(String key) throws WrapperException, NoSuchPropertyException {
		try {
			this.invoke(this.deletePair, key);
		} catch (WrappedMethodException e) {
			// check for not found exceptions
			if (e.getThrowable()
					.getClass()
					.getName()
					.equals("com.sap.security.core.server.secstorefs.NotFoundException")) {
				NoSuchPropertyException ex = new NoSuchPropertyException(key);
				ex.addChild(e);
				throw ex;
			}
			throw e;
		}

	}

	public void updatePair(String key, String value) throws WrapperException,
			NoSuchPropertyException {
		try {
			this.invoke(this.updatePair, key, value);
		} catch (WrappedMethodException e) {
			// check for not found exceptions
			if (e.getThrowable()
					.getClass()
					.getName()
					.equals("com.sap.security.core.server.secstorefs.NotFoundException")) {
				NoSuchPropertyException ex = new NoSuchPropertyException(key);
				ex.addChild(e);
				throw ex;
			}
			throw e;
		}
	}

	/**
	 * getMethod matches parameter types exactly, so every signature below must equal the wrapped
	 * class's; a changed signature makes construction fail.
	 */
	@Override
	protected void load(ClassLoader cl) throws LoadingException {
		// cache the class name
		String className = this.getWrappedClassName();

		// get class handles of the corresponding parameters
		// for the significant methods of the
		// com.sap.security.core.server.secstorefs.SecStoreFS class
		Class[] noArgs = new Class[0];
		try {
			//------------------------------------------------
			// Remark on the access levels:
			//------------------------------------------------
			// the class and the methods are declared to be
			// public - this is needed for further accessing
			// the methods and not trigger access errors
			//------------------------------------------------

			// SecStoreFS
			this.secStoreFSClass = cl.loadClass(className);

			// SecStoreFS public methods from created object

			this.createStoreWithEncryption = this.secStoreFSClass.getMethod("createStoreWithEncryption", noArgs);
			// Same name as the line above, told apart by the (String, boolean) parameter list; the
			// second is a primitive boolean.
			this.createStoreWithEncryption_WithKey = this.secStoreFSClass.getMethod("createStoreWithEncryption",
					String.class,
					boolean.class);
			this.createStoreWithoutEncryption = this.secStoreFSClass.getMethod("createStoreWithoutEncryption", noArgs);
			this.deletePair = this.secStoreFSClass.getMethod("deletePair", String.class);
			this.getStringPairs = this.secStoreFSClass.getMethod("getStringPairs", noArgs);
			this.getStringValue = this.secStoreFSClass.getMethod("getStringValue", String.class);
			this.insertPair = this.secStoreFSClass.getMethod("insertPair", String.class, String.class);
			this.isEncryptionPossible = this.secStoreFSClass.getMethod("isEncryptionPossible", noArgs);
			this.isKeyDialogRequiredForThisInstance = this.secStoreFSClass.getMethod("isKeyDialogRequiredForThisInstance",
					noArgs);
			this.isKeyRequired = this.secStoreFSClass.getMethod("isKeyRequired", noArgs);
			this.openExistingStore = this.secStoreFSClass.getMethod("openExistingStore", noArgs);
			// Overload of openExistingStore that takes the key phrase.
			this.openExistingStore_WithKey = this.secStoreFSClass.getMethod("openExistingStore", String.class);
			this.setFilenames = this.secStoreFSClass.getMethod("setFilenames", String.class, String.class);
			this.setSID = this.secStoreFSClass.getMethod("setSID", String.class);
			this.updatePair = this.secStoreFSClass.getMethod("updatePair", String.class, String.class);

		} catch (Exception e) {
			// provide information  about the loading problem
			throw new LoadingException(className, e);
		}
	}

	// implementation for getWrappedClassName()
	@Override
	public String getWrappedClassName() {
		// load passes this name to the class loader, and LoadingException reports it.
		return "com.sap.security.core.server.secstorefs.SecStoreFS";
	}

	@Override
	protected Object getObject() {
		// null until newInstance succeeds.
		return this.secStoreFS;
	}

	// the method references
	private Method createStoreWithEncryption;
	private Method createStoreWithEncryption_WithKey;
	private Method createStoreWithoutEncryption;
	private Method deletePair;
	private Method getStringPairs;
	private Method getStringValue;
	private Method insertPair;
	private Method isEncryptionPossible;
	private Method isKeyDialogRequiredForThisInstance;
	private Method isKeyRequired;
	private Method openExistingStore;
	private Method openExistingStore_WithKey;
	private Method setFilenames;
	private Method setSID;
	private Method updatePair;
}
