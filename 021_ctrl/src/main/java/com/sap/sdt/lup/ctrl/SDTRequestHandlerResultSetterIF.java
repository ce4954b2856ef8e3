package com.sap.sdt.lup.ctrl;

/**
 * <CODE>SDTRequestHandlerResultSetterIF</CODE> allows to set the result for a request handler.
 */
public interface SDTRequestHandlerResultSetterIF {

    /**
     * Sets the result to a given object. If a primitive type shall be returned the appropriate
     * wrapper type should be used.
     * 
     * @param result The result.
     * 
     * @see Boolean
     * @see Integer
     */
    public void setResult(Object result);

    /**
     * Sets the result to a given Boolean value.
     * 
     * @param result The result.
     */
    public void setResult(boolean result);

}
