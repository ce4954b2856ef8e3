package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown when an implementation of the  
 * {@link com.sap.sdt.lup.request.ScanHandler} fails to scan a LC P4 request.
 *
 */
public class LiveCacheCheckFailedException extends CheckFailedException 
      implements MsgIdConstants {

    /**
     * Exception to be thrown when an implementation of the  
     * {@link com.sap.sdt.lup.request.ScanHandler} fails to scan a LC P4 request.
     * 
     * @param componentName the component that has a bug
     * @param dex the instance of DiagException that caused this exception
     * @see com.sap.sdt.util.diag.DiagException
     */
    public LiveCacheCheckFailedException(String componentName, DiagException dex) {
        super("msg.lup.lc.E003", new String[] { componentName }, dex);
    }

  /**
   * Exception to be thrown when an implementation of the  
   * {@link com.sap.sdt.lup.request.ScanHandler} fails to scan a LC P4 request.
   * 
   * @param clazz the component that has a bug
   * @param e the instance of DiagException that caused this exception
   * @see com.sap.sdt.util.diag.DiagException
   */
  public LiveCacheCheckFailedException(Class clazz, DiagException e) {
        // The cause is attached with addChild instead of being passed to the super constructor.
        super("msg.lup.lc.L001", new String[] { clazz.getName() });
        addChild(e);
  }
  
  /**
   * Same message as above, but without a cause.
   */
  public LiveCacheCheckFailedException(Class clazz) {
        super("msg.lup.lc.L001", new String[] { clazz.getName() });
  
  }

 public LiveCacheCheckFailedException(Class clazz, String msgText) {
        // msgText serves both as the message id and as the second message argument.
        super(msgText, new String[] { clazz.getName(), msgText });
 }
}
