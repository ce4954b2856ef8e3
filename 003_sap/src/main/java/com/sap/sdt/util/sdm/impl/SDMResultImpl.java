/*
 * Adapts a JavaExecutorResultIF to SDMResultIF by holding it and handing back the same reference
 * from its getter.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.util.exe.api.JavaExecutorResultIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

/* An implementation of the SDMResult interface.
 * 
 */
class SDMResultImpl implements SDMResultIF {
	
	private JavaExecutorResultIF javaExecutorResult;
	
	/**
	 * Package-private, so only classes in this package can create results.
	 */
	SDMResultImpl (JavaExecutorResultIF javaExecutorResult) {
		this.javaExecutorResult = javaExecutorResult;
	}

	public JavaExecutorResultIF getJavaExecutorResult() {
		return javaExecutorResult;
	}
}
