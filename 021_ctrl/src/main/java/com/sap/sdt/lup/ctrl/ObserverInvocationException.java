/*
 * Error for an observer method that threw. MCTRL_E025 gets the observer class, the method name,
 * the exception class and the message, with a null message passed as an empty string, and the
 * throwable is kept as cause.
 */
package com.sap.sdt.lup.ctrl;

public class ObserverInvocationException extends HandlerExecutionException {
    public ObserverInvocationException(Class observerClass, String observerMethodName, Throwable throwable) {
        super(MsgIdConstants.MCTRL_E025, new String[] { observerClass.getName(),
                                                    observerMethodName,
                                                    throwable.getClass().getName(),
                                                    (throwable.getMessage() == null? "":throwable.getMessage()) }, throwable);
    }    
}
