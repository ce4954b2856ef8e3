package com.sap.sdt.util.comp;

/**
 * @version   $Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/comp/OSDBFactory.java#1 $
 */
public class OSDBFactory
  {
    /**
     * Attempting to parse the string using the DBCode first, then the 
     * DBCodePPMS. It throws the exception only if both failed.
     *  
     * @throws com.sap.sdt.util.comp.CodeFormatException
     */  
    public static DBCode parseDBCode(String s) throws CodeFormatException 
      {
        DBCode dbc;
        try {
              // DBCode is tried first. Only if it fails is DBCodePPMS tried, and a second failure
              // reaches the caller.
              dbc = DBCode.parseDBCode(s);
            }
        catch (CodeFormatException cfex) 
            {
              DBCodePPMS dbPPMS = DBCodePPMS.parseDBCode(s);
              dbc = dbPPMS.getDBCode();
            } 
        return dbc;
      }

        
    /**
     * Parses a string representing an OSTribe OR an OSCodePPMS OR an OSName.
     * Throws an exception only if none of the trial succeeds.
     * 
     * @throws NoSuchOsNameException when s matches neither an OSTribe nor OSCodePPMS nor OSName.
     */
    public static OSTribe parseOSTribe(String s) throws NoSuchOsTribeException, NoSuchOsNameException 
      {      
        OSTribe tribe = null;
        try {
              // The order sets priority: a string valid both as a tribe and as a PPMS code
              // resolves as a tribe.
              tribe = OSTribe.parseOSTribe(s);
            } 
        catch (NoSuchOsTribeException nex) 
            {
              try {
                    OSCodePPMS osCodePPMS = OSCodePPMS.parseOSCode(s);
                    // A code that parses but has no mapped tribe also throws CodeFormatException.
                    // It then falls through to OSName parsing as well.
                    tribe = osCodePPMS.getOSTribe();                    
                  } 
              catch (CodeFormatException cfex) 
                  {
                    // Exceptions from this last attempt are not caught and reach the caller.
                    OSName osName = OSName.parseOSName(s);         
                    tribe = OSTribe.get(osName);
                  } //catch
            } //catch

          
        return tribe;
      }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/comp/OSDBFactory.java#1 $";
  } //class
