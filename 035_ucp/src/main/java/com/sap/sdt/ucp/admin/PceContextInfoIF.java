package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.StatusIF;

/**
 * This interface defines the access to the different parts of the
 * context of the Phase Control Engine.<br>
 * It is the interface, that is normally used by clients.
 * 
 */
public interface PceContextInfoIF {

	/** RCS information<br>
	 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/PceContextInfoIF.java#1 $
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/PceContextInfoIF.java#1 $";

   /**
    * Returns the actual phase recorder.
    * @return PhaseRecorderIF Recorder.
    */
   public PhaseRecorderIF getPhaseRecorder();
   
   /**
    * Checks the given unit for existance and the expected status.
    * @param unitName
    * @param status StatusIF
	 * @throws NoSuchActionException, ActionTypeMismatchException, ActionStatusMismatchException
    */
   public void checkUnitStatus(String unitName, StatusIF status)
		throws NoSuchActionException, ActionTypeMismatchException, ActionStatusMismatchException;
}
