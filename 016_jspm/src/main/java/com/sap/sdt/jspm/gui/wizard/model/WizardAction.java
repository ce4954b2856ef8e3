package com.sap.sdt.jspm.gui.wizard.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Models wizard navigation discrete actions like BACK, NEXT and EXIT.
 * Constructor is protected, only constants included.
 */
public class WizardAction {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/wizard/model/WizardAction.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();

    /** Used to display that the wizard navigates forward. */
    public static final WizardAction NEXT = new WizardAction("NEXT");

    /** Used to display that the wizard navigates backward. */
    public static final WizardAction BACK = new WizardAction("BACK");

    /** Used for the complete tool to exit. */
    public static final WizardAction EXIT = new WizardAction("EXIT");

    /** Used to get the WizardAction object for the string "Back". */
    private static final String ACTION_COMMAND_BACK = "Back";

    /** Used to get the WizardAction object for the string "Next". */
    private static final String ACTION_COMMAND_NEXT = "Next";

    /**
     * Used to get the WizardAction object for the string "ExitTool".
     */
    private static final String ACTION_COMMAND_EXIT_TOOL = "ExitTool";

    /**
     * Used only by toString. equals is not overridden, so actions compare by identity and only the
     * constants should be passed around.
     */
    private final String name;

    /**
     * Creates a navigation action with a given name.
     * 
     * @param name
     *            the name of this action
     */
    protected WizardAction(String name) {
        this.name = name;
    }

    /**
     * Translates a given String (action command) to a navigation action.
     * <table border="1" align="center">
     * <tr>
     * <th>String</th>
     * <th>WizardAction</th>
     * </tr>
     * <tr>
     * <td>"Back"</td>
     * <td>BACK</td>
     * </tr>
     * <tr>
     * <td>"Next"</td>
     * <td>NEXT</td>
     * </tr>
     * <tr>
     * <td>"ExitTool"</td>
     * <td>EXIT</td>
     * </tr>
     * </table>
     *<br>
     * Otherwise null is returned.
     *<br>
     *<br>
     * 
     * @param name
     *            the String form of the navigation action
     * @return the corresponding WizardAction object or null
     */
    public static WizardAction getAction(String name) {
        WizardAction result = null;
        // A null name gives null without a warning. Matching ignores case, so "next" gives NEXT.
        // Any other name is traced as a warning and also gives null.
        if (name != null) {
            if (name.equalsIgnoreCase(ACTION_COMMAND_BACK)) {
                result = BACK;
            }
            else if (name.equalsIgnoreCase(ACTION_COMMAND_NEXT)) {
                result = NEXT;
            }
            else if (name.equalsIgnoreCase(ACTION_COMMAND_EXIT_TOOL)) {
                result = EXIT;
            } else {
                trc.warning(WizardAction.class, "getAction: Unknown action {0}, " +
                "returning null", name);
            }
        }
        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return this.name;
    }

}
