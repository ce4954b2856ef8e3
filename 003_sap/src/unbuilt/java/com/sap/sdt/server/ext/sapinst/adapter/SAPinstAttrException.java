package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;

/**
 * This exception is thrown when a requested attribute inside a XML element does
 * not exist.
 * <p>
 * 
 */
class SAPinstAttrException extends SAPinstException {

	/**
	 * RCS revision information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstAttrException.java#2 $";
    
    public SAPinstAttrException(String attrName, XMLElementIF elem) {
        //local variable declaration area
        String xml = null;
       	//try to marshal the XML element - if not possible
		try {
			//marshal the XML element
			StringWriter writer = new StringWriter();
			elem.toXML(writer);
			xml = writer.toString();
		}
		//use a placeholder text if marshalling was not possible
		catch (XMLException xmlE) {
			// The placeholder keeps the constructor from failing, so the missing-attribute report
			// is still produced even when the element cannot be marshalled.
			xml = "Corrupt XML element - unable to display";
		}
        // The order matters: the attribute name comes first, then the XML text, to fill the
        // parameters of the diagnostic message.
        String[] msg = {attrName, xml};
		setDiagMessage("msg.sapinst.0003", msg);
    }//SAPinstAttrException

}//class SAPinstAttrException
