/*
 * Writes a java.lang.Class as a root element whose _value sub-element holds the class's name.
 * Because createRootElem always sets _version, the class deserializer reads that name from the
 * sub-element form.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

// $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ClassSerializer.java#2 $
/**
 * A serializer for <code>java.lang.Class</code> objects.
 */
class ClassSerializer extends AbstractSerializer {
	
	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ClassSerializer.java#2 $";

	/**
	 * @return the only instance of this serializer
	 */
	public static SerializerIF instance(){
		if(instance == null){
			instance = new ClassSerializer();
		}
		return instance;
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerIF#getSerialID()
	 */
	public SerialID getSerialID() {
		return serialID;
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerIF#getVersion()
	 */
	public VersionIF getVersion() {
		return version;
	}


	/**
	 * @see com.sap.sdt.util.serial.AbstractSerializer#process(SerializerTransactionIF)
	 */
	protected XMLElementIF process(SerializerTransactionIF ta) throws SerialException {
		XMLElementIF rootElem = createRootElem(ta.getCurrent());
		Class cls = (Class) ta.getCurrent().getObject();
		// Class.getName gives, for example, java.lang.String for a class and int for int.class,
		// and the deserializer resolves both kinds of name.
		rootElem.add(createValueElem(cls.getName()));
		return rootElem;
	}
	
	/**
	 * The <code>SerialID</code> for this serializer.
	 */
	private static final SerialID serialID = new SerialID("java.lang.Class");
	
	/**
	 * The <code>version</code> of this serializer.
	 */
	private static final VersionIF version = VersionFactory.createVersion("1.0");
	
	/**
	 * Holds the only instance of this serializer.
	 */
	private static SerializerIF instance = null;
}
