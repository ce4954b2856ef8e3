/**
 * Entry point in the default package, as the upgrade tools and the server's webstart file start
 * the GUI by simple name; passes the arguments unchanged to the GUI's main class SDTGui.
 */
public class SDTGui
{
	public static void main (String[] args) {
		// Only forwards the call; no argument is checked, copied or changed on the way.
		com.sap.sdt.gui.core.SDTGui.main( args );
	}
}
