/**
 * Entry point that hands its arguments unchanged to com.sap.sdt.dmt.main.DMT.main.
 */
public class DMT
{
	public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/DMT.java#1 $";
	public static void main (String[] args) {
		com.sap.sdt.dmt.main.DMT.main( args );
	}
}
