package com.sap.sdt.util.value;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * All classes implementing this interface can be used as configuration data values.
 **/
public interface ValueIF
{

    /**
     * ID of the resource.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueIF.java#2 $";

	/**
	 * Returns the data type of this value.
	 */
	public String getType();

    /**
     * Write the configuration data value into the passed XML element.
     *
     * @param elem  XML element to write the value into.
     * @return The passed or created XML element, into which the value has
     *         been written.
     */
    public XMLElementIF serializeValue(XMLElementIF elem)
      throws ValueSerializeException;

    /**
    * Creates a copy of the given value.
    * @param value the value to copy
    * @return a copy of the given value.
    */
   public Object clone(Object value);

}
