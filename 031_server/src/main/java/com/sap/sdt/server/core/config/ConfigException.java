package com.sap.sdt.server.core.config;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;

/**
 * Exception thrown when configuring server components.
 *
 */
public class ConfigException extends ServerException implements MsgIdConstants {
	private static final long serialVersionUID = 8470387068082909309L;

	/**
	 * Hidden default constructor.
	 */
	protected ConfigException() {
	}

	/**
	 * Constructor.
	 *
	 * @param diagE DiagException
	 */
	public ConfigException(DiagException diagE) {
	  // Any diagnostic exception is kept as a child under the generic configuration message.
	  setDiagMessage("msg.server.core.config.0001");
	  addChild(diagE);
	}

	/**
	 * Constructor.
	 *
	 * @param xmlE XMLElementIF
	 */
	public ConfigException(XMLElementIF xmlE) {
	  this(xmlE, null);
	}

	/**
	 * Constructor.
	 *
	 * @param xmlE XMLElementIF
	 * @param diagE DiagException
	 */
	public ConfigException(XMLElementIF xmlE, DiagException diagE) {
	  // The element's XML goes into the message so the failing entry can be found. If rendering
	  // fails, the XML error text is shown instead.
	  String xmlString = null;
	  try {
	    StringWriter writer = new StringWriter();
	    xmlE.toXML(writer);
	    xmlString = writer.toString();
	  } catch (XMLException xmlE1) {
	    xmlString = "Corrupt XML element - unable to display: " + xmlE1.getMessage();
	  }
    setDiagMessage("msg.server.core.config.0013", xmlString);
    // With a null diagE, as passed by the one-argument constructor, the exception carries no
    // child.
    if (diagE != null) {
      addChild(diagE);
    }
	}

   	/**
	 * Constructor.
	 *
	 * @param msgID String
	 * @param args String[]
	 */
	public ConfigException(String msgID, String[] args) {
	  super(msgID, args);
	}

  	/**
	 * Constructor.
	 *
	 * @param cmd CommandIF
	 */
	public ConfigException(CommandIF cmd) {
	  setDiagMessage("msg.server.core.config.0014", cmd.toString());
	}

	/**
	 * Constructor.
	 *
	 * @param param ParameterIF
	 */
	public ConfigException(ParameterIF param) {
	  setDiagMessage("msg.server.core.config.0015", param.getName());
	}
}
