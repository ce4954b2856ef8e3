/*
 * Server exception for a faulty configuration element. It writes the element out as XML text into
 * the diagnostic message, uses a fixed placeholder text when that fails, and can attach a cause.
 */
package com.sap.sdt.server.core.config;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;

public class ServerConfigException extends ServerException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/config/ServerConfigException.java#2 $";
  public ServerConfigException(XMLElementIF entry)
  {
    this(entry, null);
  }

  public ServerConfigException(XMLElementIF entry, DiagException diagE)
  {
    String msg = null;
    
    // Writing the element out may throw XMLException. The catch keeps the constructor from failing
    // and puts placeholder text in the message.
    try 
    {
      StringWriter writer = new StringWriter();
      entry.toXML(writer);
      msg = writer.toString();
    }
    catch (XMLException e)
    {
      msg = "Corrupt XML element - unable to display";
    }
    
    
    setDiagMessage("msg.server.0001",
                   msg
                  );
    // The cause is optional here, so a null diagE adds no child.
    if (diagE != null)
    {
      addChild(diagE);
    }
  }
  
  /**
   * Used when there is no element to show. It gives the same placeholder text as a failed render.
   */
  public ServerConfigException(DiagException diagE)
  {
    setDiagMessage("msg.server.0001",
                   "Corrupt XML element - unable to display"
                  );
    addChild(diagE);
  }
}
