/*
 * Build failure carrying a message id and optional message parameters, and optionally a
 * DiagException attached as child through addChild so the underlying cause travels with it. The
 * constructors without a parameter array pass null parameters to BuildException.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.util.diag.DiagException;

public class DetectorBuildException extends BuildException
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectorBuildException.java#1 $";

    public DetectorBuildException ()
    {
    	//empty
    }

    public DetectorBuildException (String msgID)
    {
        super (msgID, (String[])null);
    }

    public DetectorBuildException (String msgID, String [] msgParams)
    {
        super (msgID, msgParams);
    }
    
    public DetectorBuildException (String msgID, DiagException de)
    {
        super (msgID, (String[])null);
        addChild (de);
    }
    
    public DetectorBuildException (String msgID, String [] msgParams, DiagException de)
    {
        super (msgID, msgParams);
        addChild (de);
    }
}
