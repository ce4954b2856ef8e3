package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.tools.value.StringValue;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.Locale;

/**
 * Reads flag-like global values and the UTL current variables from the global variable handler.
 */
public class GlobalValueActiveProviderImpl implements GlobalValueActiveProvider, MsgIdConstants {

    /**
     * RCSINFO String for version management.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/GlobalValueActiveProviderImpl.java#1 $";

    private static final String PERFORM_INITIAL_REBUILD = "/Perform/Initial/RebuildBSP";

    /**
     * These are the global variable names checked by isNewUTLBindPerformedAlready.
     */
    private static String UTL_CURRENT_COMPONENTS = "/UTL/CURRENT/COMPONENTS";

    private static String UTL_CURRENT_COMPONENTS_LOCATIONS = "/UTL/CURRENT/LOCATIONS";

    /**
     * Holds the global value variable name for enabling errors on missing
     * stack components.
     */
    public static final String SYSTEM_STACK_SPECIAL = "/SYSTEM_STACK/SPECIAL";

    private static TracerIF trc = TracerAdmin.getTracer();

    private VariableHandlerIF globalVH;

    /**
     * Constructor
     * 
     * @param _globalVH
     *            to be used for accessing Value attributes
     */
    public GlobalValueActiveProviderImpl(VariableHandlerIF _globalVH) {
        globalVH = _globalVH;
    }

    /**
     * Checks whether the current UTL components or locations variables are set.
     * 
     * @return true in case at least one of the UTL current components or
     * locations variables is not empty
     */
    public boolean isNewUTLBindPerformedAlready() throws DiagException {

        String utlCompsStr = null;
        String utlLocStr = null;
        try {

            // If either variable is missing, the not-found branch is taken and the result is
            // false. A type mismatch is rethrown as DiagException.
            utlCompsStr = new StringValue(globalVH, UTL_CURRENT_COMPONENTS).toString();
            utlLocStr = new StringValue(globalVH, UTL_CURRENT_COMPONENTS_LOCATIONS).toString();
            // A non-empty value in either variable is enough; when both are empty, no new bind is
            // assumed.
            if (utlCompsStr.length() != 0 || utlLocStr.length() != 0)
                return true;

        }
        catch (VariableNotFoundException e) {
            trc.debug(this.getClass(), "msg.j2ee.tools.sduselection.033");
        }
        catch (VariableTypeMismatchException e) {
            throw new DiagException("msg.j2ee.tools.sduselection.032", e);
        }

        return false;

    }

    /**
     * @return true if a rebuild is forced via global value
     */
    public boolean isRebuildFrced() {

        return isGlobalValueActive(PERFORM_INITIAL_REBUILD);

    }

    /**
     * @see com.sap.sdt.j2ee.tools.sduselection.GlobalValueActiveProvider#isGlobalValueActive(java.lang.String)
     */
    public boolean isGlobalValueActive(String varName) {
        VariableIF var = null;
        try {
            // A missing variable counts as inactive, not as an error.
            var = globalVH.getVariableE(varName);
        }
        catch (VariableNotFoundException e) {
            var = null;
        }
        if (var == null)
            return false;
        Object value = var.getValue();
        if (value == null)
            return false;
        // Only the text "true" in any case counts, e.g. "TRUE" or "True"; "yes", "1" or a null
        // value give false.
        return "true".equalsIgnoreCase(value.toString().toLowerCase(Locale.ENGLISH));

    }

    /**
     * @return true if the flag is set to throw an error when some of the
     * stack components are missing
     */
    public boolean isThrowingErrorOnMissingStackComponents() {
        return isGlobalValueActive(SYSTEM_STACK_SPECIAL);

    }

}
