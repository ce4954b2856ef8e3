/**
 * Entry point in the default package, as the upgrade tools start the server by simple name;
 * passes the arguments unchanged to the server's main class SDTServerAdmin.
 */
public class SDTServer
{
	public static void main (String[] args) {
		// Any exception from SDTServerAdmin.main passes through unchanged; nothing is added here.
		com.sap.sdt.server.core.admin.SDTServerAdmin.main( args );
	}
}
