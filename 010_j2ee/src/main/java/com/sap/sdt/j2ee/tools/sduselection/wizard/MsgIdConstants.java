package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * This interface is used to collect all the message IDs of the component.
 * In the interface, there is a public accessible constant SDUSEL_PREFIX which is
 * used as a prefix for all the message constants.
 * 
 *
 */
public interface MsgIdConstants extends MsgIdRegistry {
	/**
	 * Holds the id of the current class (RCS id).
	 */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/MsgIdConstants.java#1 $";
	
	/**
	 * The message ID prefix used for all the message constants in this interface.
	 */
	public final static String SDUSEL_PREFIX = "msg.j2ee.tools.sduselection.wizard.";
	/**
	 * This message is used when a dialog could not be executed.
	 * Accepts no parameters.
	 */
	final static String MSG_001_COULD_NOT_EXECUTE_DIALOG = 
		SDUSEL_PREFIX + "001";
	/**
	 * This message should be printed when the user select to bind the stacks.
	 */
	final static String MSG002_USER_SELECTED_TO_BIND_STACKS = 
		SDUSEL_PREFIX + "002";
	/**
	 * This message should be printed when the user select to bind the individual SPs.
	 */
	final static String MSG003_USER_SELECTED_TO_BIND_SP = 
		SDUSEL_PREFIX + "003";
	/**
	 * This message should be printed when the user got into an invalid mode cycle between the 
	 * stack and component dialogs
	 */
	final static String MSG004_INVALID_BIND_MODE = 
		SDUSEL_PREFIX + "004";
	/**
	 * This message should be printed when the wizard reverts to the initial state
	 * and regenerates the TRV.
	 */
	final static String MSG005_REVERTING_TRV =
		SDUSEL_PREFIX + "005";
	
	/**
	 * This message is used whenever the wizard executor is going to execute a dialog
	 */
	final static String MSG006_WILL_EXECUTE_DIALOG =
		SDUSEL_PREFIX + "006";
	
	/**
	 * This message is used whenever stack validation failed and wizard
	 * cannot go on to the component selection dialog.
	 */
	final static String MSG007_ERROR_VALIDATING_STACK = 
		SDUSEL_PREFIX + "007";
	/**
	 * This message is used whenever validation of a system stack failed.
	 */	
	final static String MSG107_SYSTEM_STACK_BAD = 
		SDUSEL_PREFIX + "107";	
	/**
	 * This message is used whenever the wizard reverts to the initial state
	 * without regenerating the TRV.
	 */
	final static String MSG009_REVERTING_TO_INITIAL_STATE_WITHOUT_REGENERATING_TRV = 
		SDUSEL_PREFIX + "009";
	
	/**
	 * This message is used whenever the user choose NO UPDATES.
	 */
	final static String MSG011_USER_SELECTED_NO_UPDATES = 
		SDUSEL_PREFIX + "011";
	
	/**
	 * This message is used when a stack is selected by the selection algorithm.
	 */
	final static String MSG014_SELECTED_STACK = 
		SDUSEL_PREFIX + "014";

	/**
	 * This message is used when a selected stack needs to be reinitialized.
	 */
	final static String MSG016_REINITIALIZE_SELECTED_STACK = 
		SDUSEL_PREFIX + "016";

	/**
	 * This message is used when the reinitialized stack has been taken.
	 */
	final static String MSG017_TOOK_REINITIALIZE_SELECTED_STACK = 
		SDUSEL_PREFIX + "017";

	
	/**
	 * This is a parametric message used to indicate which components are missing from the stack.
	 * The first parameter holds the comma seperated list of components missing from the stack.
	 */
	final static String MSG020_COMPS_MISSING_FROM_STACK = 
		SDUSEL_PREFIX + "020";
		
	/**
	 * This is a parametric message used to indicate a stack issue which results in some of the components
	 * to fall out of the transition and this transition has unsupported value of the SPLCA ATTRIBUTE.
	 * The first parameter holds the comma seperated list of components missing from the stack.
	 * The second parameter holds a description of the unsupported attribute 
	 */
	final static String MSG021_COMPS_UNSUPPORTED_ATTRIB_VALUE=
		SDUSEL_PREFIX + "021";
	
	/**
	 * This is a parametric message used to indicate a stack issue which results in some of the components
	 * to fall out of the transition, and this transition is illegal since these components appear with later versions
	 * in the transition.
	 * The first parameter holds the comma seperated list of components missing from the stack.
	 */
	final static String MSG022_COMPS_OLDER_VERSION_IN_STACK = 
		SDUSEL_PREFIX + "022";
	
	/**
	 * This is a parametric message used to indicate a stack issue which results in some of the components
	 * to fall out of the transition, and this transition is illegal since these components appear in a DU
	 * with other components that are played in the same stack.
	 * The first parameter holds the comma seperated list of components missing from the stack.
	 * The second parameter holds the version name of the delivery unit that is partially played in the stack.
	 * The third parameter holds a message listing the components partially played in the stack.
	 */
	final static String MSG023_COMP_PART_OF_INCOMPLETE_UT = 
		SDUSEL_PREFIX + "023";
	
	/**
	 * This is a parametric message used to indicate a stack issue which results in some of the components
	 * to fall out of the transition, and this transition is illegal since these components are not part of any UT.
	 * The first parameter holds the comma seperated list of components missing from the stack.
	 */
	final static String MSG024_COMP_NOT_PART_OF_ANY_UT = 
		SDUSEL_PREFIX + "024";
	
	/**
	 * Like every constant here, this is SDUSEL_PREFIX followed by a three-digit number, giving the
	 * key "msg.j2ee.tools.sduselection.wizard.025". MessageProvider looks messages up by this full
	 * key, so the numeric suffix must stay unique within this interface. Names do not follow the
	 * numeric order (MSG107_SYSTEM_STACK_BAD sits among the 00x entries), so find a free number by
	 * scanning the values, not the names.
	 */
	final static String MSG025_STACK_MANDATORY = 
		SDUSEL_PREFIX + "025";	
}
