package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This interface contains trace messages for classes of this package.  
 *
 * 
 */
public interface DBExeTraceIF {

    /**
     * Fields of an interface are implicitly public static final, so every implementing class
     * shares this one tracer and these templates as constants. Placeholders are numbered from {0}
     * and filled in argument order; for example, MSG_SW_004 takes the source table as {0} and the
     * target as {1}. Several callers in this package pass the same text as a literal string
     * instead of the constant, for example the existence-check and "Creating statment:" messages.
     * Editing a template here therefore does not change those messages, and both places must be
     * kept in step.
     */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBExeTraceIF.java#1 $";

    /**
     * The tracer.
     */
    public final static TracerIF trc = TracerAdmin.getTracer();
    
    /*----------------------------------------------------------------------------*/

    // -- loggging of statements --

    /** upper text template. */
    final static String LOG_MSG_001 = "Executing statment list:";
    /** lower text template. */
    final static String LOG_MSG_002 = "Executing statment list finished.";
    /** status log template. */
    final static String LOG_MSG_003 = "Set status to {0}.";

    /** text template. */
    final static String LOG_MSG_004 = "Statement already executed successfully, continuing.";
    /** text template. */
    final static String LOG_MSG_005 = "Ignoring ObjectNotFound on drop statement.";
        
    /** text template. */
    final static String LOG_MSG_006 = "Execution of statement failed.";
    

    /** text template. */
    final static String LOG_MSG_013 = "Creating statment:";
    /** text template. */
    final static String LOG_MSG_014 = "Closing statment:";
    /** text template. */
    final static String LOG_MSG_015 = "Executing SQL : \"{0}\"";
    /** text template. */
    final static String LOG_MSG_016 = "Executed SQL  : \"{0}\"";
    /** text template. */
    final static String LOG_MSG_017 = "Error during SQL execution: \"{0}\"";

    /** text template. */
    final static String LOG_MSG_018 = 
        "Statement template with id {0} cannot be set, platform not specified.";
    /** text template. */
    final static String LOG_MSG_019 = 
        "Statement template with id {0} cannot be set, unknown.";
    /** text template. */
    final static String LOG_MSG_020 = 
        "Statement template with id {0} is not neeeded.";
   
    /*----------------------------------------------------------------------------*/    

    // -- switching 

    /** switch message template. */
    final static String MSG_SW_001 = "Switching all tables:";
    /** switch message template. */
    final static String MSG_SW_002 = "Switching all tables succeeded.";
    /** switch message template. */
    final static String MSG_SW_003 = "Switching all tables failed.";
    /** switch message template. */
    final static String MSG_SW_004 = "Switch table \"{0}\" to \"{1}\":";
    /** switch message template. */
    final static String MSG_SW_005 = "Switch table \"{0}\" succeeded.";
    /** switch message template. */
    final static String MSG_SW_006 = "Switch table \"{0}\" failed.";
    /** switch message template. */
    final static String MSG_SW_007 = "Switch table \"{0}\" skipped (obsolete).";


    /*----------------------------------------------------------------------------*/
   
    // -- checks 
    
    /** check message template. */
    final static String MSG_SW_008 = "Existence check for table \"{0}\":";
    /** check message template. */
    final static String MSG_SW_009 = "Table \"{0}\" does exist.";
    /** check message template. */
    final static String MSG_SW_010 = "Table \"{0}\" does not exist.";
    /** check message template. */
    final static String MSG_SW_011 = "Existence check for table \"{0}\" failed.";

    /** check message template. */
    final static String MSG_SW_019 = "Existence check for table \"{0}\" index \"{1}\":";
    /** check message template. */
    final static String MSG_SW_020 = "Table \"{0}\" index \"{1}\" does exist.";
    /** check message template. */
    final static String MSG_SW_021 = "Table \"{0}\" index \"{1}\" does not exist.";
    /** check message template. */
    final static String MSG_SW_022 = "Existence check for table \"{0}\" index \"{1}\" failed.";

    
    /*---------------------------------------------------------------------------*/
    
    // -- dropping 

    /** drop message template. */
    final static String MSG_SW_012 = "Drop table \"{0}\":";
    /** drop message template. */
    final static String MSG_SW_013 = "Table \"{0}\" dropped.";
    /** drop message template. */
    final static String MSG_SW_014 = "Table \"{0}\" not dropped (does not exist).";
    /** drop message template. */
    final static String MSG_SW_015 = "Drop table \"{0}\" failed.";

    /** drop message template. */
    final static String MSG_SW_023 = "Drop table \"{0}\" index \"{1}\":";
    /** drop message template. */
    final static String MSG_SW_024 = "Table \"{0}\" index \"{1}\" dropped.";
    /** drop message template. */
    final static String MSG_SW_025 = "Table \"{0}\" index \"{1}\" not dropped (does not exist).";
    /** drop message template. */
    final static String MSG_SW_026 = "Drop table \"{0}\" index \"{1}\" failed.";

    /*----------------------------------------------------------------------------*/
    
    // -- renaming 
    
    /** rename message template. */
    final static String MSG_SW_016 = "Rename table \"{0}\" to \"{1}\":";
    /** rename message template. */
    final static String MSG_SW_017 = "Table \"{0}\" renamed to \"{1}\".";
    /** rename message template. */
    final static String MSG_SW_018 = "Rename table \"{0}\" failed.";

    /** rename message template. */
    final static String MSG_SW_027 = "Rename table \"{0}\" index \"{1}\" to \"{2}:";
    /** rename message template. */
    final static String MSG_SW_028 = "Table \"{0}\" index \"{1}\" renamed to \"{2}\".";
    /** rename message template. */
    final static String MSG_SW_029 = "Rename table \"{0}\" index \"{1}\" failed.";
    
    /*----------------------------------------------------------------------------*/
    
    // -- exception
    
    /** exception message template */
    final static String LOG_MSG_E01 = "Exception: {0}";
    
    /*----------------------------------------------------------------------------*/  
    
} // end interface
