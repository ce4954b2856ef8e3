package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.elim.DialogFieldValueGetException;
import com.sap.sdt.ucp.dialog.elim.ShareInputException;
import com.sap.sdt.util.diag.DiagException;

public class ConfirmComponentsDialogEliminator extends BatchModeDialogEliminator {

    private String compCountFieldName;

    public ConfirmComponentsDialogEliminator(LoggerIF logger, String dialogName, String compCountFieldName) {
        super(logger, dialogName);
        this.compCountFieldName = compCountFieldName;
    }
    
    /**
     * Omitted only in batch mode and only when the count field holds a Long equal to 0. Any other
     * type, such as an Integer or the String "0", keeps the dialog.
     */
    public boolean canBeOmitted() throws ShareInputException {
        try {
            // Short-circuit: the field is read only in batch mode.
            return super.canBeOmitted() && isCompCountZero();
        } catch (DiagException e) {
            throw new ShareInputException(getDialogName(), e);
        }
    }

    private boolean isCompCountZero() throws DialogFieldValueGetException {
        Object o = getDialogFieldValue(compCountFieldName);
        if (o != null && o instanceof Long) {
            Long l = (Long)o;
            return (l.longValue() == 0);
        }
        return false;
    }
}
