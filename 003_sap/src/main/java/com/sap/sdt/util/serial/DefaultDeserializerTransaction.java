/*
 * Builds a deserialization transaction that knows the standard set of deserializers: references,
 * primitives, objects, arrays, external types, the reflective default, Class and Method objects,
 * common collections, Date and URL. The list mirrors DefaultSerializerTransaction entry for entry.
 * Each deserializer carries the same serial ID as its serializer counterpart, as the Date,
 * External and Default pairs show.
 */
package com.sap.sdt.util.serial;

class DefaultDeserializerTransaction extends AbstractDeserializerTransaction
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/DefaultDeserializerTransaction.java#2 $";


/**
Registers the default deserializers.
*/
protected DefaultDeserializerTransaction() {
	// Registration happens only in this constructor, so a transaction made with the no-argument
	// constructor already holds all fifteen deserializers.
	super();
	register(ReferenceDeserializer.instance());
	register(PrimitiveDeserializer.instance());
	register(ObjectDeserializer.instance());
	register(ArrayDeserializer.instance());
	register(ExternalDeserializer.instance());
	register(DefaultDeserializer.instance());
	register(ClassDeserializer.instance());
	register(MethodDeserializer.instance());
	register(HashtableDeserializer.instance());
	register(HashMapDeserializer.instance());
	register(LinkedListDeserializer.instance());
	register(ArrayListDeserializer.instance());
	register(VectorDeserializer.instance());
	register(DateDeserializer.instance());
	register(URLDeserializer.instance());
}


/**
Copy constructor.
*/
protected DefaultDeserializerTransaction(DefaultDeserializerTransaction ta) {
	super(ta);
}


/**
Copies this object
*/
public DeserializerTransactionIF copy() {
	// copy goes through the copy constructor, so what a copy holds is whatever
	// AbstractDeserializerTransaction's copy constructor carries over.
	return new DefaultDeserializerTransaction(this);
}


}
