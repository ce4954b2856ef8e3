/*
 * Exception for an unexpected XML element. The element is serialized to text and attached as the
 * argument of a fixed diagnostic message ID; if serializing fails, a fixed fallback text is used
 * instead.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;

public class SAPinstElemException extends SAPinstAdapterException
{
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstElemException.java#1 $";

	SAPinstElemException( XMLElementIF elem )
	{
		String msg = null;
		try
		{
			StringWriter writer = new StringWriter();
			elem.toXML( writer );
			msg = writer.toString();
		}
		catch( XMLException e )
		{
			msg = "Corrupt XML element - unable to display";
		}
		setDiagMessage( "msg.server.ext.sapinst.adapter0002", msg );
	}
}
