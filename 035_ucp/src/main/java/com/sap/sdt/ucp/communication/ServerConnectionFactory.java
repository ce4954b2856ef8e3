/*
 * Builds the server connection named by the connection string in the dialog factory properties,
 * comparing it without regard to case. Four names are recognized, each creating its own connection
 * type; for the SDT connection a connect-info object is filled from the properties before the
 * instance is requested. Any other name yields the shared console-based test connection. Whichever
 * connection results, its class is traced and the given logger is set on it before it is returned.
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogException;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.ucp.dialog.DialogTraceIF;

/**
 * This factory is used to create objects implementing the
 * {@link ServerConnectionIF} interface.
 *
 */
public class ServerConnectionFactory implements DialogTraceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/ServerConnectionFactory.java#1 $";

   /**
    * @param dialogFactoryProperties specifies which type of server connection will be created.
    * @param rapiTRC tracing device
    * @return the specified server connection
    */
   public static ServerConnectionIF getServerConnection(DialogFactoryProperties dialogFactoryProperties, LoggerIF rapiTRC) {
      ServerConnectionIF serverConnection = null;

      // Each branch reads the connection name again and compares it ignoring case, so
      // "inputrecordconnection" selects this branch too.
      if ( dialogFactoryProperties.getServerConnection().equalsIgnoreCase( "InputRecordConnection" ) == true ) {
         try {
            serverConnection = new InputRecordConnection( dialogFactoryProperties );
         }
         catch (DialogException dialogEx) {
            trc.error(ServerConnectionFactory.class, "Unable to create input record server connection: {0}", dialogEx.getMessage());
            // A DialogException while building this connection is traced and rethrown unchecked,
            // with the cause kept, so the caller gets no connection rather than a null one.
            throw new IllegalStateException("Unable to create input record server connection: " + dialogEx.getMessage(), dialogEx);
         }
      }
      else if ( dialogFactoryProperties.getServerConnection().equalsIgnoreCase( "SDTServerConnection" ) == true ) {
        SDTConnectInfo ci = new SDTConnectInfo();
        ci.port = dialogFactoryProperties.getSdtPort();
        ci.connMode = dialogFactoryProperties.getSdtMode();
        // Launch mode and launch config are looked up for the connection mode, so connMode has to
        // be assigned before these two lines.
        ci.launchMode = dialogFactoryProperties.getLaunch(ci.connMode);
        ci.launchConfig = dialogFactoryProperties.getConfig(ci.connMode);
        ci.timeout = dialogFactoryProperties.getTimeOut();
        serverConnection = SDTServerConnection.getInstance(ci);
      }
      else if ( dialogFactoryProperties.getServerConnection().equalsIgnoreCase( "SDTGUIManagerConnection" ) == true ) {
         serverConnection = new SDTGUIManagerConnection( dialogFactoryProperties.getGUIContext() );
      }
      else if ( dialogFactoryProperties.getServerConnection().equalsIgnoreCase( "NullServerConnection" ) == true ) {
         serverConnection = new NullServerConnection();
      }
      else {//$JL-SWITCH_STMT$ we create the default server connection
         // Any unrecognized name falls through to here and gets the single shared test connection.
         serverConnection = TestServerConnection.getInstance();
      }
      trc.info(ServerConnectionFactory.class, "Current server connection is {0}", serverConnection.getClass().toString());
      // The logger is set after creation on every path, including the shared test instance, which
      // receives the logger again on each call.
      serverConnection.setLogger( rapiTRC );
      return serverConnection;
   }

}
