package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.rfc.OcsApiRfcConnector;
import com.sap.sdt.lup.spam.util.LogonParameter;
import com.sap.sdt.lup.spam.ws.OcsApiWsConnector;
import com.sap.sdt.trace.LoggerIF;

/**
 * ConnectorFactory for Connection to OCS API
 *
 */
public class OcsApiConnectorFactory
{

  private static String RFC_CONNECTOR_TYPE      = "RFC";

  private static String WS_CONNECTOR_TYPE       = "WS";

  private static String DEFAULT_CONNECTOR_TYPE  = WS_CONNECTOR_TYPE;

  /**
   * The constructor accepts only values listed here; any other input falls back to
   * DEFAULT_CONNECTOR_TYPE.
   */
  private static String[] AVAILABLE_CONNECTOR_TYPES = new String[] {RFC_CONNECTOR_TYPE,WS_CONNECTOR_TYPE};

  private String        connectorType           = null;


  /**
   * Creates a new OcsApiConnectorFactory for the given <code>connectorType</code>.
   * If <code>null</code> or an invalid type is passed, a default connector type is used.
   */
  public OcsApiConnectorFactory(String connType)
  {

    boolean valid = false;
    // Matching ignores case: "ws" or "Rfc" are accepted and stored upper-cased, while null never
    // matches.
    String upperConnType = connType == null ? null : connType.toUpperCase();
    for (int i=0; i<AVAILABLE_CONNECTOR_TYPES.length; i++) {
      // Calling equals on the constant keeps a null upperConnType from throwing.
      if (AVAILABLE_CONNECTOR_TYPES[i].equals(upperConnType)) {
        valid = true;
        break;
      }
    }
    if (valid) {
      connectorType = upperConnType;
    }
    else {
      // invalid or null
      connectorType = DEFAULT_CONNECTOR_TYPE;
    }

  }


  /**
   * Creates a new OcsApiConnectorFactory with a default connector type.
   */
  public OcsApiConnectorFactory()
  {
    this.connectorType = DEFAULT_CONNECTOR_TYPE;
  }


  /**
   * Returns an instance of {@link OcsApiConnectorIF}
   */
  public OcsApiConnectorIF getOcsApiConnector(LogonParameter logon, LoggerIF log)
  {

    // Both constructors leave connectorType as RFC or WS, so the final return is only reached for
    // an unexpected value.
    if (connectorType.equals(RFC_CONNECTOR_TYPE)) {
      return new OcsApiRfcConnector(logon, log);
    }
    else if (connectorType.equals(WS_CONNECTOR_TYPE)) {
      return new OcsApiWsConnector(logon, log);
    }

    // default
    return new OcsApiWsConnector(logon, log);

  }

  /**
   *
   * @return The type of this <code>OcsApiConnectorFactory</code>
   */
  public String getConnectorType()
  {
    return connectorType;
  }

}
