package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Interface of a RAPI message
 */
public interface JSPMMsgIF extends JSPMMsgConstants {

    /**
     * serialize returns the whole root element. The factory passes deserialize only the type
     * element, for example "check".
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgIF.java#1 $";

    /**
     * Serialize this JSPM Message
     * 
     * @return a xml structure of the message depending on the type
     */
    public XMLElementIF serialize() throws JSPMMsgSerializeException;

    /**
     * The type of the message
     * 
     * @return the message type
     */
    public String getType();

    /**
     * @param elem a valid xml structure of the message
     * @throws JSPMMsgCreateException
     */
    public void deserialize(XMLElementIF elem) throws JSPMMsgCreateException;
}
