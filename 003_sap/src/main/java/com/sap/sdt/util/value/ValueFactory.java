package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.security.DefaultEncryptionFactory;
import com.sap.sdt.util.security.EncryptionFactoryIF;
import com.sap.sdt.util.serial.SerialAdmin;
import com.sap.sdt.util.serial.SerialException;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Factory class for creating and serializing different types of values.
 */
public class ValueFactory
{

	/**
	 * ID of the resource.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueFactory.java#2 $";

	/**
	 * The factory for encryption.
	 */
	private static EncryptionFactoryIF encryptionFactory;


	//
	// Method 'getValueType'
	//

	/**
	 * Return the type for a specific Java value.
	 * @param value data value to get the type for
	 * @return type of the given data value
	 */
	public static String getValueType(Object value)
	{
		// Null gives TYPE_UNKNOWN instead of an exception.
		if (value == null)
			return ValueConstants.TYPE_UNKNOWN;
		else
			return ValueFactory.getValueType(value.getClass());
	}


	//
	// Method 'getValueType'
	//

	static Class conv(Class localVar, String fieldName) {
		// Uses the cached class when set, otherwise resolves it by name on every call; a missing
		// class surfaces as NoClassDefFoundError.
		if (localVar == null) return classForName(fieldName);
		return localVar;
	}
	/**
	 * Return the value type for a specific value class.
	 * @param valueClass value class to get the type for
	 * @return type of the given data value class
	 */
	public static String getValueType(Class valueClass)
	{
		// Classes are compared by identity, so a subclass of any listed class gets TYPE_UNKNOWN
		// here even though serializeValue accepts it through instanceof.
		if (valueClass == conv(stringClass,"java.lang.String"))
			return ValueConstants.TYPE_STRING;
		else if (valueClass == conv(longClass,"java.lang.Long"))
			return ValueConstants.TYPE_LONG;
		else if (valueClass == conv(booleanClass,"java.lang.Boolean"))
			return ValueConstants.TYPE_BOOLEAN;
		else if (valueClass == conv(fileClass,"java.io.File"))
			return ValueConstants.TYPE_FILE;
		else if (valueClass == conv(stringPairClass ,"com.sap.sdt.util.value.StringPair"))
			return ValueConstants.TYPE_STRING_PAIR;
		else if (valueClass == conv(stringArrayClass,"com.sap.sdt.util.value.StringArray"))
			return ValueConstants.TYPE_STRING_ARRAY;
		else if (valueClass == conv(stringTableClass,"com.sap.sdt.util.value.table.StringTable"))
			return ValueConstants.TYPE_STRING_TABLE;
		else if (valueClass == conv(objectTableClass,"com.sap.sdt.util.value.table.ObjectTable"))
			return ValueConstants.TYPE_OBJECT_TABLE;
		else if (valueClass == conv(passwordClass,"com.sap.sdt.util.value.Password"))
			return ValueConstants.TYPE_PASSWORD;
		else if (valueClass == conv(diagExceptionClass,"com.sap.sdt.util.diag.DiagException"))
			return ValueConstants.TYPE_DIAG_EXCEPTION;
		else if (valueClass == conv(enumerationValueClass,"com.sap.sdt.util.value.EnumerationValue"))
			return ValueConstants.TYPE_ENUMERATION;
		else if (valueClass == TreeNodeValue.class)
			return ValueConstants.TYPE_TREE_NODE;
		else if (valueClass == DialogLink.class)
			return "DialogLink";
		else
			return ValueConstants.TYPE_UNKNOWN;
	}

	/**
	 * Return the value type class for a specific data type.
	 *
	 * @param type data type to get the class for
	 * @return data class of the given data type
	 * @throws UnknownTypeException for not supported data types
	 */
	public static Class getValueClass(String type) throws UnknownTypeException
	{
		// type must be non-null; TYPE_UNKNOWN and any unlisted name throw UnknownTypeException.
		if (type.equals(ValueConstants.TYPE_STRING))
			return conv(stringClass,"java.lang.String");
		else if (type.equals(ValueConstants.TYPE_BOOLEAN))
			return conv(booleanClass,"java.lang.Boolean");
		else if (type.equals(ValueConstants.TYPE_LONG))
			return conv(longClass,"java.lang.Long");
		else if (type.equals(ValueConstants.TYPE_FILE))
			return conv(fileClass,"java.io.File");
		else if (type.equals(ValueConstants.TYPE_PASSWORD))
			return conv(passwordClass,"com.sap.sdt.util.value.Password");
		else if (type.equals(ValueConstants.TYPE_STRING_PAIR))
			return conv(stringPairClass,"com.sap.sdt.util.value.StringPair");
		else if (type.equals(ValueConstants.TYPE_STRING_ARRAY))
			return conv(stringArrayClass,"com.sap.sdt.util.value.StringArray");
		else if (type.equals(ValueConstants.TYPE_STRING_TABLE))
			return conv(stringTableClass,"com.sap.sdt.util.value.table.StringTable");
		else if (type.equals(ValueConstants.TYPE_OBJECT_TABLE))
			return conv(objectTableClass,"com.sap.sdt.util.value.table.ObjectTable");
		else if (type.equals(ValueConstants.TYPE_DIAG_EXCEPTION))
			return conv(diagExceptionClass,"com.sap.sdt.util.diag.DiagException");
		else if (type.equals(ValueConstants.TYPE_ENUMERATION))
			return conv(enumerationValueClass,"com.sap.sdt.util.value.EnumerationValue");
		else if (type.equals(ValueConstants.TYPE_TREE_NODE))
			return TreeNodeValue.class;
		else if (type.equals("DialogLink"))
			return DialogLink.class;
		else
			throw new  UnknownTypeException(type);
	}

	//
	// Method 'serializeValue'
	//
	/**
	 * Add an XML representation of the given value to the given XML element.
	 * @param value data value to add to the XML element
	 * @param elem XML element to add the serialized value to
	 * @return the given XML element filled with the serialized data value
	 * @throws UnknownTypeException for not supported data value types
	 * @throws ValueSerializeException for not serializeable values
	 */
	public static XMLElementIF serializeValue(Object value, XMLElementIF elem)
		throws UnknownTypeException, ValueSerializeException
	{
		// 'null' values are marked by the 'null' attribute only
		if (value == null) {
			// A null value leaves the content empty and sets only the attribute, which
			// isSerializedNullValue checks before any parsing.
			elem.setAttr(ValueConstants.ATT_NULL_VALUE, (new Boolean(true)).toString());
			return elem;
		}

		// Order matters: DiagException is tested before ValueIF, so a value that is both goes
		// through SerialAdmin.
		if (value instanceof String)
			elem.setContent((String) value);
		else if (value instanceof Long)
			elem.setContent(((Long) value).toString());
		else if (value instanceof Boolean)
			elem.setContent(((Boolean) value).toString());
		else if (value instanceof File)
			elem.setContent(((File) value).getAbsolutePath());
		else if (value instanceof DiagException) {
			try {
				XMLElementIF subElem = SerialAdmin.serialize(value);
				elem.add(subElem);
			} catch (SerialException e) {
				throw new ValueSerializeException(ValueConstants.TYPE_DIAG_EXCEPTION, e);
			}
		} else if (value instanceof ValueIF) {
			// Returns whatever element the value produced, which may be a different element from
			// elem.
			return ((ValueIF)value).serializeValue(elem);
		} else {
			throw new UnknownTypeException(getValueType(value));
		}

		return elem;
	}


	//
	// Method 'deserializeValue'
	//

	/**
	 * Parse the given XML element and return the stored data value.
	 * @param type data type of the value, to return
	 * @param elem XML element containing the data value
	 * @return data value stored by the given XML element
	 * @throws UnknownTypeException for not supported data value types
	 * @throws ValueDeserializeException for not deserializeable values
	 */
	public static Object deserializeValue(String type, XMLElementIF elem)
		throws UnknownTypeException, ValueDeserializeException
	{
		String textValue;

		try
		{
			// If the element contains the attribute 'null'
			// with value 'true', return 'null'.
			if (isSerializedNullValue(elem)) return null;

			// Parse the element according to the given type.
			textValue = elem.getContent();
			
			// Empty content gives a default, never null: "" for String, FALSE for Boolean, 0 for
			// Long, and File("") for File.
			if (type.equals(ValueConstants.TYPE_STRING))
			{
				return (textValue == null) ? "" : textValue;
			}
			else if (type.equals(ValueConstants.TYPE_BOOLEAN))
			{
				 // Boolean.valueOf yields true only for "true" ignoring case; any other text
				 // becomes false, not an error.
				 return (textValue == null) ? Boolean.FALSE : Boolean.valueOf(textValue);
			}
			else if (type.equals(ValueConstants.TYPE_LONG))
			{
				try
				{
					// Surrounding whitespace is trimmed, so " 42 " gives 42. Non-numeric text or a
					// value beyond the long range becomes a WrongSyntaxException.
					return (textValue == null) ? new Long(0) : Long.valueOf(textValue.trim());
				}
				catch (NumberFormatException numEx)
				{
					throw new WrongSyntaxException(numEx.getMessage());
				}
			}
			else if (type.equals(ValueConstants.TYPE_FILE))
			{
				return (textValue == null) ? new File("") : new File(textValue);
			}
			else if (type.equals(ValueConstants.TYPE_PASSWORD))
			{
				return new Password(elem);
			}
			else if (type.equals(ValueConstants.TYPE_STRING_PAIR))
			{
				return new StringPair(elem);
			}
			else if (type.equals(ValueConstants.TYPE_STRING_ARRAY))
			{
				return new StringArray(elem);
			}
			else if (type.equals(ValueConstants.TYPE_ENUMERATION)) { 
				return new EnumerationValue(elem);
			} 
			else if (type.equals(ValueConstants.TYPE_STRING_TABLE))
			{
				return new StringTable(elem);
			}
			else if (type.equals(ValueConstants.TYPE_OBJECT_TABLE))
			{
				return new ObjectTable(elem);
			}
			else if (type.equals(ValueConstants.TYPE_TREE_NODE))
			{
				return new TreeNodeValue(elem);
			}
			else if (type.equals("DialogLink"))
			{
				return new DialogLink(elem);
			}
			else if (type.equals(ValueConstants.TYPE_DIAG_EXCEPTION))
			{
				try {
					// Only the first sub-element is read; it is expected to be the one
					// serializeValue added.
					XMLElementIF subElem = (XMLElementIF)elem.getSubElements().next();
					return SerialAdmin.deserialize(subElem);
				} catch (SerialException e) {
					throw new ValueDeserializeException(ValueConstants.TYPE_DIAG_EXCEPTION, e);
				}
			} else {
				throw new UnknownTypeException(type);
			}
		}
		catch (DiagException e)
		{
			// Every DiagException raised in the try, such as a WrongSyntaxException for a bad
			// long, is reported with the requested type.
			throw new ValueDeserializeException(type, e);
		}
	}

	/**
	 * Returns true if the XML element contains a data value, which was
	 * 'null' while being serialized.
	 */
	public static final boolean isSerializedNullValue(XMLElementIF elem) {
		try {
			// A missing attribute raises XMLException and counts as not null.
			return Boolean.valueOf(elem.getAttrString(ValueConstants.ATT_NULL_VALUE)).booleanValue();
		} catch (XMLException e) {}
		return false;
	}

	/**
	 * Null is rejected with NullPointerException. String, Long and Boolean are rebuilt as new
	 * instances, and a File is rebuilt from its absolute path.
	 */
	public static Object cloneValue(Object value) throws CloneNotSupportedException {
		if (value == null)
			throw new NullPointerException();

		if (value instanceof String) {
			return new String((String)value);
		} else 	if (value instanceof Long) {
			return new Long(((Long)value).longValue());
		} else 	if (value instanceof Boolean) {
			return new Boolean(((Boolean)value).booleanValue());
		} else 	if (value instanceof File) {
			return new File(((File)value).getAbsolutePath());
		} else 	if (value instanceof DiagException) {
			return ((DiagException)value).clone();
		} else 	if (value instanceof ValueIF) {
			// The value is passed to its own clone(Object).
			return ((ValueIF)value).clone(value);
		} else {
			throw new CloneNotSupportedException(value.getClass().getName());
		}
	}

	/**
	 * Wraps each of the given strings into a StringValue.
	 * @param values the strings, e.g. the arguments of a process
	 * @return a new modifiable list with one StringValue per entry, empty for null
	 */
	public static List<ValueIF> getStringValuesList(String[] values) {
		List<ValueIF> list = new ArrayList<ValueIF>();
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				list.add(new StringValue(values[i]));
			}
		}
		return list;
	}

	/**
	 * Wraps each of the given strings into a StringValue.
	 * @param values the strings, e.g. the arguments of a process
	 * @return one StringValue per entry, in the same order
	 */
	public static ValueIF[] getStringValues(String[] values) {
		List<ValueIF> list = getStringValuesList(values);
		return list.toArray(new ValueIF[list.size()]);
	}

	/**
	 * Returns the factory used for encryption/decryption, creating the
	 * default factory on first use.
	 */
	public static EncryptionFactoryIF getEncryptionFactory() {
		// The default factory is created on the first call unless setEncryptionFactory ran
		// earlier.
		if (encryptionFactory == null) {
			encryptionFactory = new DefaultEncryptionFactory();
		}
		return encryptionFactory;
	}

	/**
	 * Sets the factory used for encryption/decryption.
	 */
	public static void setEncryptionFactory(EncryptionFactoryIF newFactory) {
		// Passing null makes the next getEncryptionFactory call create a new default factory.
		encryptionFactory = newFactory;
	}

	/*
	 * Class references compared against the value classes; while unset,
	 * the classes are resolved by name.
	 */
	static Class stringClass = null;
	static Class longClass = null;
	static Class booleanClass = null;
	static Class fileClass = null;
	static Class stringPairClass  = null;
	static Class stringArrayClass = null;
	static Class stringTableClass = null;
	static Class objectTableClass = null;
	static Class passwordClass = null;
	static Class diagExceptionClass = null;
	static Class enumerationValueClass = null;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error with the original as its
	 * cause, so conv callers need no throws clause.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			NoClassDefFoundError ee = new NoClassDefFoundError();
			ee.initCause(e);
			throw ee;
		}
	}

}
