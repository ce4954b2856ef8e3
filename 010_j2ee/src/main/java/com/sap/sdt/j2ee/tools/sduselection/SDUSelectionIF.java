package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.nondeployablehandler.MigrationComponentException;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Selects the delivery units used for the update.
 */
public interface SDUSelectionIF extends LoggingEnabledIF
{
    /**
     * SDUSelection declares its own RCSINFO, which hides this one when referenced through the
     * class. execute on an implementation may return null when nothing was selected, as
     * SDUSelection does.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SDUSelectionIF.java#1 $";

    /**
     * Executes the update and patch.
   	 * 
   	 * @return The new descriptor objects
   	 *
   	 * @throws MigrationComponentException
     * @throws DetectKernelComponentException
     * @throws DetectIgsComponentException
     * @throws DialogCancelledException
     * @throws SDUSelectionException
     * @throws DiagException
   	 */
   public ManagedComponentIF[] execute() 
       throws MigrationComponentException, DetectKernelComponentException, DetectIgsComponentException, 
       DialogCancelledException, SDUSelectionException, DiagException;
}
