/*
 * Holds the numeric ids and the exact names of the tags, attributes and values in the action
 * description XML. ActionBuilder compares element names against the _STR strings with
 * case-sensitive equals, and switches on the id that DtdC.m.getID returns for a sub-element name.
 * Both halves must stay in step: an id the switch has no case for falls into the default branch,
 * which prints error information and skips that element.
 */
package com.sap.sdt.ucp.pce.build;

/**
 * Interface ActionDtdConstantsIF. 
 * 
 * Defines the used dtd information for the
 * structural and rule building 
 */
public interface ActionDtdConstantsIF
{
   public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionDtdConstantsIF.java#1 $";


   // unknown tag
   public final static int ADTD_UNKNOWN = -1;
   // structural tags
   public final static int ADTD_CONFIGURATION_LIST = 0;
   public final static int ADTD_CONTROL_UNIT = 1;
   /**
    * Ids 2, 4 and 6 hand the child list to ActionListBuilder; only a CompositeAction may hold such
    * a list, any other action gets an IIException.
    */
   public final static int ADTD_MODUL_REFERENCE_LIST = 2;
   public final static int ADTD_MODUL_REFERENCE = 3;
   public final static int ADTD_MODUL_LIST = 4;
   public final static int ADTD_MODUL = 5;
   public final static int ADTD_PHASE_LIST = 6;
   public final static int ADTD_PHASE = 7;

   // logical tags
   public final static int ADTD_DESCRIPTION = 8;
   /**
    * Ids 9, 10, 12, 13 and 14 go through handleTagForExtraction, where Requirements is read but
    * discarded and an XMLException is rethrown unless the builder context is in validation mode.
    */
   public final static int ADTD_VARIABLE = 9;
   public final static int ADTD_PRIORITY = 10;
   public final static int ADTD_PREDECESSOR = 11;
   public final static int ADTD_PARAMETER = 12;
   public final static int ADTD_VERSION = 13;
   public final static int ADTD_REQUIREMENTS = 14;
   /**
    * Checksum has no case in tagDistributor, so inside an action it is reported as unknown and
    * skipped.
    */
   public final static int ADTD_CHECKSUM = 15;
   // documentation tags
   public final static int ADTD_USERACTION = 16;
   /**
    * Ids 16 to 18 share handleDocuTag, which creates the action's PhaseDocuParameters on first use
    * and sets one field per tag.
    */
   public final static int ADTD_DURATION = 17;
   public final static int ADTD_LISTOFLOGS = 18;
   // option tags
   public final static int ADTD_OPTION = 19;
   /**
    * Only Option (19) has a case in tagDistributor; includes and excludes do not.
    */
   public final static int ADTD_INCLUDES = 20;
   public final static int ADTD_EXCLUDES = 21;

   // last tag 
   public final static int ADTD_LAST_TAG = 22;

   // attributes:
   public final static int ADTD_A_NAME = 22;
   /**
    * ADTD_A_NAME shares the value 22 with ADTD_LAST_TAG, so attribute ids start where tag ids end;
    * ADTD_LAST (32) is one past the highest, ADTD_A_PHASE_ID.
    */
   public final static int ADTD_A_TYPE = 23;
   public final static int ADTD_A_FILE = 24;
   public final static int ADTD_A_CONTEXT = 25;
   public final static int ADTD_A_DB_CODE = 26;
   public final static int ADTD_A_OS_CODE = 27;
   public final static int ADTD_A_ER_CODE = 28;
   public final static int ADTD_A_STRATEGY = 29;
   public final static int ADTD_A_LOG_NAME = 30;
   public final static int ADTD_A_PHASE_ID = 31;

   // last attribute 
   public final static int ADTD_LAST_ATTR = 10;

   // last tag or attribute
   public final static int ADTD_LAST = 32;


   public final static String ADTD_UNKNOWN_STR = "unknown";
   // structural tags
   public final static String ADTD_CONFIGURATION_LIST_STR = "ConfigurationList";
   /**
    * createAction accepts only these three element names; any other raises IllegalTagException
    * after the stack is popped.
    */
   public final static String ADTD_CONTROL_UNIT_STR = "ControlUnit";
   public final static String ADTD_MODUL_REFERENCE_LIST_STR = "ModulReferenceList";
   public final static String ADTD_MODUL_REFERENCE_STR = "ModulReference";
   public final static String ADTD_MODUL_LIST_STR = "ModulList";
   public final static String ADTD_MODUL_STR = "Modul";
   public final static String ADTD_PHASE_LIST_STR = "PhaseList";
   public final static String ADTD_PHASE_STR = "Phase";

   // logical tags
   public final static String ADTD_DESCRIPTION_STR = "Description";
   public final static String ADTD_USERACTION_STR = "Useraction";
   public final static String ADTD_DURATION_STR = "Duration";
   public final static String ADTD_LISTOFLOGS_STR = "ListOfLogs";
   /**
    * handleOptionsTag returns early unless the name equals exactly this string, not a name that
    * merely contains it.
    */
   public final static String ADTD_OPTION_STR = "Option";
   public final static String ADTD_INCLUDES_STR = "includes";
   public final static String ADTD_EXCLUDES_STR = "excludes";
   public final static String ADTD_PRIORITY_STR = "Priority";
   public final static String ADTD_PREDECESSOR_STR = "Predecessor";
   public final static String ADTD_PARAMETER_STR = "Parameter";
   public final static String ADTD_VERSION_STR = "Version";
   public final static String ADTD_REQUIREMENTS_STR = "Requirements";
   public final static String ADTD_CHECKSUM_STR = "Checksum";
   public final static String ADTD_VARIABLE_STR = "Variable";

   // attributes
   public final static String ADTD_A_NAME_STR = "name";
   public final static String ADTD_A_TYPE_STR = "type";
   public final static String ADTD_A_FILE_STR = "file";
   public final static String ADTD_A_CONTEXT_STR = "context";
   public final static String ADTD_A_DB_CODE_STR = "database";
   public final static String ADTD_A_OS_CODE_STR = "system";
   public final static String ADTD_A_ER_CODE_STR = "release";
   public final static String ADTD_A_STRATEGY_STR = "strategy";
   public final static String ADTD_A_USER_MODE_STR = "user";
   public final static String ADTD_A_TEST_MODE_STR = "test";
   public final static String ADTD_A_CUSTOM_OPTION_STR = "custom";
   /**
    * On a Phase a missing context is taken as null and a missing logName falls back to the phase
    * name.
    */
   public final static String ADTD_A_LOG_NAME_STR = "logName";
   /**
    * A Phase id is not defaulted: a failure to read it is not caught in createAction, and its
    * value goes with the name to PhaseId.register.
    */
   public final static String ADTD_A_PHASE_ID_STR = "id";
   public final static String ADTD_V_INVERSE_STR = "inverse";
   // option condition (for optional execution of phase)
   public final static String ADTD_A_CONDITION_OPTION_STR = "condition";

   public final static String ADTD_V_SEQUENCIALLY_STR = "sequencially";
   public final static String ADTD_V_MANDATORY_STR = "mandatory";
   public final static String ADTD_V_IGNORABLE_STR = "ignorable";
   public final static String ADTD_V_AUTORUN_STR = "autorun";
   public final static String ADTD_V_CHECKS_STR = "checks";

   /**
    * #text is the node name the DOM gives to text content.
    */
   public final static String XML_TAG_CONTENT = "#text";

   public final static String ADTD_V_SETEVENT_STR = "setevent";

}
