package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.CanRevokeFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * The Live Cache handler had failed in a certain phase. 
 *
 */
public class LiveCacheCanRevokeFailedException extends CanRevokeFailedException {
 
	/**
	 * Package-private. Builds message "msg.lup.lc.E007" with the component name as its argument.
	 */
	LiveCacheCanRevokeFailedException(String componentName, DiagException dex) {
		super("msg.lup.lc.E007", new String[] { componentName }, dex);
    }
  
}
