/*
 * Wraps the result of one child-JVM run. The package-private constructor means only this package
 * creates instances, through BCExecutorImpl.execute.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.util.batchconfig.api.BCResultIF;
import com.sap.sdt.util.exe.api.JavaExecutorResultIF;

/**
* <p>The result of an execution via BCExecutorIF.</p>
*/
public class BCResultImpl implements BCResultIF 
{
	JavaExecutorResultIF javaExecutorResult;
		
	BCResultImpl( JavaExecutorResultIF javaExecutorResult )
	{
		this.javaExecutorResult = javaExecutorResult;
	}

	@Override
	public JavaExecutorResultIF getJavaExecutorResult()
	{
		return javaExecutorResult;
	}
}
