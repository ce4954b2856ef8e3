package com.sap.sdt.j710.enginemigration;

import com.sap.sdt.j2ee.tools.enginemigration.JmtProcessFactoryIF;
import com.sap.sdt.j2ee.tools.enginemigration.MteProcessIF;
import com.sap.sdt.j2ee.tools.enginemigration.MtiProcessIF;

/**
 * Factory class to create instances of MTE and MTI processes for WebAS 7.10 engine.
 */
public class JmtProcessFactory implements JmtProcessFactoryIF 
{
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/enginemigration/JmtProcessFactory.java#1 $";

	/**
	 * Returns an instance of an object implementing the <code>MteProcessIF</code> interface.
	 * @return  an instance of <code>MteProcessIF</code>.
	 */
	public MteProcessIF createMteProcess() 
	{
		// Each call returns a new object. For this engine, MTE launch and kill do nothing.
		return new MteProcess();
	}

	
	/**
	 * Returns an instance of an object implementing the <code>MtiProcessIF</code> interface.
	 * @return  an instance of <code>MtiProcessIF</code>.
	 */	
	public MtiProcessIF createMtiProcess() 
	{
		// Each call builds a new adapter with its own process details and unset directories.
		// Callers must set these before run.
		return new MtiProcessAdapter();
	}
}
