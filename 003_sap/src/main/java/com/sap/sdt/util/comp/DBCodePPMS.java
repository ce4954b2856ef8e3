package com.sap.sdt.util.comp;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * This class represents a PPMS DB code, e.g. {@link #ORA <tt>ORA</tt>} (ORACLE), {@link #INF <tt>INF</tt>} (INFORMIX), etc.
 * <table border width="100%">
 *   <tr> <td><b>Code</b></td> <td>Description</td> </tr>
 *   <tr> <td>ORA</td> <td>ORACLE</td> </tr>
 *   <tr> <td>INF</td> <td>INFORMIX</td> </tr>
 *   <tr> <td>MSS</td> <td>MS SQL Server</td> </tr>
 *   <tr> <td>MAXDB</td> <td>MaxDB</td> </tr>
 *   <tr> <td>DB4ASCII</td> <td>same as DB4 but platform with ANSI codepage and no
 *                            UTF16 platform components</td> </tr>
 *   <tr> <td>DB6</td> <td>IBM DB6 (AIX)</td> </tr>
 * </table>
 */
public class DBCodePPMS extends AbstractEnumeratedElement {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/comp/DBCodePPMS.java#1 $";

    /**
     * There are more PPMS codes than DB codes, so the mapping back to DBCode is not one-to-one.
     */
    public static final DBCodePPMS ORA = new DBCodePPMS("ORA");
    public static final DBCodePPMS INF = new DBCodePPMS("INF");
    public static final DBCodePPMS MSS = new DBCodePPMS("MSS");
    public static final DBCodePPMS MAXDB = new DBCodePPMS("MAXDB");
    public static final DBCodePPMS ADA = new DBCodePPMS("ADA");
    public static final DBCodePPMS DBINDEP = new DBCodePPMS("DBINDEP");
    public static final DBCodePPMS DB2 = new DBCodePPMS("DB2");
    public static final DBCodePPMS DB4 = new DBCodePPMS("DB4");
    public static final DBCodePPMS DB4ASCII = new DBCodePPMS("DB4ASCII");
    public static final DBCodePPMS DB6 = new DBCodePPMS("DB6");

    private final String enum_name;

    private DBCodePPMS(String name) {
        this.enum_name = name;
    }

    
    public String toString() {
        return enum_name;
    }


    /* (non-Javadoc)
     * @see com.sap.sdt.util.misc.AbstractEnumeratedElement#parseElement(java.lang.String)
     */
    public EnumerationElementIF parseElement(String s) throws CodeFormatException {
        return parseDBCode(s);
    }


    public EnumerationElementIF[] getElements() {
        return getAll();
    }
    
    public DBCode getDBCode() throws CodeFormatException{
    	return getDBCode(this);
    }
    	
    /** Gets the enumeration containing all DB codes.
     * @return the enumeration
     */
    public static DBCodePPMS[] getAll () {
        // The array order differs from the declaration order. A new array is returned on each
        // call.
        DBCodePPMS[] codes = new DBCodePPMS[10];
        codes[0] = ORA;
        codes[1] = INF;
        codes[2] = MSS;
        codes[3] = MAXDB;
        codes[4] = DB2;
        codes[5] = DB4;
        codes[6] = DB6;
        codes[7] = DB4ASCII;
        codes[8] = DBINDEP;
        codes[9] = ADA;
        return codes;
    }
    
	/**
	 * ADA and MAXDB both map to MAX, and DB4ASCII maps to DB4. So ADA and DB4ASCII do not
	 * round-trip: DBCode.getDBCodePPMS gives back MAXDB and DB4.
	 */
	public static DBCode getDBCode (DBCodePPMS dbCodePPMS) throws CodeFormatException{
		if (ADA.equals(dbCodePPMS))
			return DBCode.MAX;
		if (MAXDB.equals(dbCodePPMS))
			return DBCode.MAX;
		if (ORA.equals(dbCodePPMS))
			return DBCode.ORA;
		if (INF.equals(dbCodePPMS))
			return DBCode.INF;
		if (MSS.equals(dbCodePPMS))
			return DBCode.MSS;
		if (DB2.equals(dbCodePPMS))
			return DBCode.DB2;
		if (DB4.equals(dbCodePPMS))
			return DBCode.DB4;
		if (DB4ASCII.equals(dbCodePPMS))
			return DBCode.DB4;
		if (DB6.equals(dbCodePPMS))
			return DBCode.DB6;
		
		// DBINDEP has no DB code and always ends up here.
		throw new CodeFormatException(dbCodePPMS.toString(), getAll());
	}

    /** Converts a string in the corresponding {@link DBCodePPMS}.
     * An exception is thrown in case that the input string
     * does not correspond to a valid code.
     * 
     * @param s the string to be converted
     * @return the DBCodePPMS; if there is no corresponding one, an exception is thrown
     */
    public static DBCodePPMS parseDBCode (String s) 
        throws CodeFormatException {
        // The match is exact and case-sensitive. The PPMS names are accepted, so "MAXDB" parses
        // here while DBCode expects "MAX".
        if (s.equals(ORA.toString())) {
            return ORA;
        }
        else if (s.equals(ADA.toString())) {
            return ADA;
        }
        else if (s.equals(INF.toString())) {
            return INF;
        }
        else if (s.equals(MSS.toString())) {
            return MSS;
        }
        else if (s.equals(MAXDB.toString())) {
            return MAXDB;
        }
        else if (s.equals(DB2.toString())) {
            return DB2;
        }
        else if (s.equals(DB4.toString())) {
            return DB4;
        }
        else if (s.equals(DB4ASCII.toString())) {
            return DB4ASCII;
        }
        else if (s.equals(DB6.toString())) {
            return DB6;
        }
        else if (s.equals(DBINDEP.toString())) {
            return DBINDEP;
        }
        else {
        	throw new CodeFormatException(s, getAll());
        }
    }

    /** Converts a string in the corresponding {@link DBCodePPMS}.
     * An exception is thrown in case that the input string
     * does not correspond to a valid code.
     * @param s the string to be converted
     * @return the DBCodePPMS; if there is no corresponding one, an exception is thrown
     */
    public static DBCodePPMS valueOf (String s) 
        throws CodeFormatException {
        return parseDBCode(s);
    }

}
