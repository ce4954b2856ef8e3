/*
 * Builds a serialization transaction that knows the standard set of serializers, in the same order
 * as DefaultDeserializerTransaction's deserializers. A registered serializer is what lets
 * DefaultSerializer delegate a class instead of writing its fields. The transaction reports its
 * own format version of 0.9, separate from the 1.0 each individual serializer reports.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

class DefaultSerializerTransaction extends AbstractSerializerTransaction
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/DefaultSerializerTransaction.java#2 $";

/**
Registers the default serializers.
*/
protected DefaultSerializerTransaction() {
	super();
	register(ReferenceSerializer.instance());
	register(PrimitiveSerializer.instance());
	register(ObjectSerializer.instance());
	register(ArraySerializer.instance());
	register(ExternalSerializer.instance());
	// The reflective DefaultSerializer is registered like any other, under the ID "Class".
	register(DefaultSerializer.instance());
	register(ClassSerializer.instance());
	register(MethodSerializer.instance());
	register(HashtableSerializer.instance());
	register(HashMapSerializer.instance());
	register(LinkedListSerializer.instance());
	register(ArrayListSerializer.instance());
	register(VectorSerializer.instance());
	register(DateSerializer.instance());
	register(URLSerializer.instance());
}


/**
Copy constructor.
*/
protected DefaultSerializerTransaction(DefaultSerializerTransaction ta) {
	super(ta);
}


/**
Returns the version
@return The version
*/
public VersionIF getVersion() {
	// This version describes the transaction as a whole, while each serializer's getVersion
	// describes only its own type.
	return version;
}


/**
Copies this object
*/
public SerializerTransactionIF copy() {
	// A copy is built by the copy constructor, which passes the source to
	// AbstractSerializerTransaction.
	return new DefaultSerializerTransaction(this);
}


    private static final VersionIF version = VersionFactory.createVersion("0.9");

}
