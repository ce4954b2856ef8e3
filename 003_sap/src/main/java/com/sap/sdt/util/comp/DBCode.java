package com.sap.sdt.util.comp;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBCode.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBCode.java#2 $
 **********************************************************/


/**
 * Enumerated class containing the database codes.
 */
public class DBCode extends AbstractEnumeratedElement
{
    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBCode.java#2 $";


//  Attributes
//...............................................................

    private final String enum_name;


//...............................................................

    private DBCode( String name )
    {
        enum_name = name;

    }



    public String toString()
    {
        return enum_name;
    }

    public EnumerationElementIF parseElement( String s ) throws CodeFormatException
    {
        return parseDBCode( s );
    }

    public EnumerationElementIF [] getElements()
    {
        return getAll();
    }

    /**
     * Returns the PPMS code of this DB code: MAXDB for MAX, the code of the same name otherwise.
     */
    public DBCodePPMS getDBCodePPMS() throws CodeFormatException
    {
        if ( MAX.equals( this ) )
        {
            return DBCodePPMS.MAXDB;
        }
        return DBCodePPMS.parseDBCode( this.enum_name );
    }

    public int getId()
    {
        // The id is resolved through the code name. For the declared constants this always gives
        // 0..6 and never -1.
        return getId( this.enum_name );
    }

//...............................................................

    /**
     *
     * Get all DBCode elements.
     *
     * @return array of all DBCode constants
     */
    public static DBCode [] getAll()
    {
        // A new array is built on each call. Its order (ORA, INF, MSS, MAX, DB2, DB4, DB6) is not
        // the id order, so an id must not be used as an index into it.
        DBCode [] codes = new DBCode[ 7 ];

        codes[ 0 ] = ORA;
        codes[ 1 ] = INF;
        codes[ 2 ] = MSS;
        codes[ 3 ] = MAX;
        codes[ 4 ] = DB2;
        codes[ 5 ] = DB4;
        codes[ 6 ] = DB6;

        return codes;
    }

//...............................................................

    public static DBCode parseDBCode( String s ) throws CodeFormatException
    {
        // The match is exact and case-sensitive: "ora" is rejected. A null string throws
        // NullPointerException.
        if ( s.equals( ORA.toString() ) )
        {
            return ORA;
        }
        else if ( s.equals( INF.toString() ) )
        {
            return INF;
        }
        else if ( s.equals( MSS.toString() ) )
        {
            return MSS;
        }
        else if ( s.equals( MAX.toString() ) )
        {
            return MAX;
        }
        else if ( s.equals( DB2.toString() ) )
        {
            return DB2;
        }
        else if ( s.equals( DB4.toString() ) )
        {
            return DB4;
        }
        else if ( s.equals( DB6.toString() ) )
        {
            return DB6;
        }
        else
        {
            throw new CodeFormatException( s, getAll() );
        }
    }

//...............................................................
    /**
     * Returns the integer id according to the DBCode declaration
     *
     * @param s
     *          the DB code name
     * @return the corresponding iD
     *
     * @exception CodeFormatException
     *              Thrown in case if random string had been passed
     *              that does not identify actual DBCode constant.
     */

    public static int getIdE( String s ) throws CodeFormatException
    {
        //compare with the code names (ORA, INF etc.)
        if ( s.equals( ORA.toString() ) )
        {
            // The ids follow the alphabetical order of the codes: DB2 0, DB4 1, DB6 2, INF 3, MAX
            // 4, MSS 5, ORA 6. getIdStr and DBInfo.setDbCode(int) use the same numbering and must
            // change with it.
            return 6;
        }
        else if ( s.equals( INF.toString() ) )
        {
            return 3;
        }
        else if ( s.equals( MSS.toString() ) )
        {
            return 5;
        }
        else if ( s.equals( MAX.toString() ) )
        {
            return 4;
        }
        else if ( s.equals( DB2.toString() ) )
        {
            return 0;
        }
        else if ( s.equals( DB4.toString() ) )
        {
            return 1;
        }
        else if ( s.equals( DB6.toString() ) )
        {
            return 2;
        }
        else
        {
            throw new CodeFormatException( s, getAll() );
        }
    }

    public static String getIdStr( int code )
    {
        switch ( code )
        {
            case 0: { return DB2.toString(); }
            case 1: { return DB4.toString(); }
            case 2: { return DB6.toString(); }
            case 3: { return INF.toString(); }
            case 4: { return MAX.toString(); }
            case 5: { return MSS.toString(); }
            case 6: { return ORA.toString(); }

            // An unknown id yields "NON" rather than an exception.
            default: { return "NON"; }
        }
    }


    public static int getId( String s )
    {
        try
        {
          return getIdE( s );
        }
        catch ( CodeFormatException e )
        {
          // An unknown name yields -1, the same value DBInfo uses for an unset DB type.
          return -1;
        }
    }


//

    // enumerated values

    //DBCode value for Oracle
    public static final DBCode ORA = new DBCode( "ORA" );

    //DBCode value for Informix
    public static final DBCode INF = new DBCode( "INF" );

    //DBCode value for MSSQL Server
    public static final DBCode MSS = new DBCode( "MSS" );

    //DBCode value for SAP DB
    public static final DBCode MAX = new DBCode( "MAX" );

    //DBCode value for DB2
    public static final DBCode DB2 = new DBCode( "DB2" );

    public static final DBCode DB4 = new DBCode( "DB4" );

    public static final DBCode DB6 = new DBCode( "DB6" );

}
