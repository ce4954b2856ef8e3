package com.sap.sdt.krn.prop;

/**
 * The entity class to handle the properties of a kernel
 *
 */
class KernelProperties extends AbstractBasicProperties implements KernelPropertiesIF, KernelPropertiesConstantsIF {

// **************************************************************************
// * Member variables and constants
// **************************************************************************

	/** Operating system */
	private String os;

	/** Database used for this kernel*/
	private String db;

// **************************************************************************
// * Constructors
// **************************************************************************

	/**
	 * Protected constructor so that the factory can create instances of this class
	 */
	protected KernelProperties() {
	}
	
	/**
	 * Constructor to create the properties of a KernelPropertiesIF from an ExecutablePropertiesIF 
	 * @param props		properties of the executable; the patch number is taken from its source id
	 */
	protected KernelProperties(ExecutablePropertiesIF props) {
		// The copy constructor also carries over the compatible-release list.
		super(props);
		// The patch number parsed from the version output is replaced by part 1 of the source id.
		// The output must therefore have contained a source id line, otherwise getSourceId()
		// returns null.
		this.setPatchNumber(props.getSourceId().getVersionPart(1));
	}

// **************************************************************************
// * Extended methods
// **************************************************************************

	/**
	 * Returns the operating system for which this kernel was built
	 * @return	the OS
	 */
	public final String getOS() {
		return os;
	}

	/**
	 * Parses the OS from a string and sets it
	 * @param s 			string to read the OS from
	 */
	protected void parseOS(String s) {
		this.os = s;
	}

	/**
	 * Returns the database for which this kernel was built
	 * @return	the database
	 */
	public final String getDB() {
		return db;
	}

	/**
	 * Parses the DB from a string and sets it
	 * @param s 			string to read the DB from
	 */
	protected void parseDB(String s) {
		this.db = s;
	}

	/**
	 * Checks if release, unicode, db and os of another kernel are equal to this one.
	 * @param other -		another kernel to compare.
	 * @return boolean
	 */
	public boolean equalsIgnorePatchNumber(KernelPropertiesIF other) {
		// This overload runs only when the argument's static type is KernelPropertiesIF. For OS
		// and DB, two nulls count as equal and one null as different.
		boolean result = true;
		if (! super.equalsIgnorePatchNumber(other) ) {
			result = false;
		} else if ((this.getOS() == null && other.getOS() != null) || (this.getOS() != null && other.getOS() == null)
				|| ( this.getOS() != null && ! this.getOS().equals(other.getOS()))) {
			result = false;
		} else if ((this.getDB() == null && other.getDB() != null) || (this.getDB() != null && other.getDB() == null)
				|| ( this.getDB() != null && ! this.getDB().equals(other.getDB()))) {
			result = false;
		}
		return result;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// OS and DB are appended only when set.
		return super.toString() 
				+ (os == null ? "" : " " + os.toString()) 
				+ (db == null ? "" : " " + db.toString());
	}


}
