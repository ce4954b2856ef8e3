package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.jspm.deployment.DeploymentException;

/**
 * A <CODE>QueuePreparatorException</CODE> is thrown if an error occurs 
 * when processing queue contents / sdu modules.
 *
 */
public class QueuePreparatorException extends DeploymentException {
  
  /**
   * Revision keyword string kept as a public constant; no behaviour in this class depends on it.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/preparator/QueuePreparatorException.java#1 $";

    /**
     * Default constructor.
     */
    public QueuePreparatorException() {
    }

    /**
     * Constructor for creating an <CODE>QueuePreparatorException</CODE> with a message id
     *  for a message with no parameters.
     * @param msgID id for message to create exception for
     */
    public QueuePreparatorException(String msgID) {
        // The message id goes to DeploymentException with no parameters and no cause; the other
        // constructors add parameters, a cause, or both.
        super(msgID);
    }

    /**
     * Constructor for creating an <CODE>QueuePreparatorException</CODE> with a message id
     *  and parameters.
     * @param msgID id for message to create exception for
     * @param msgParams parameters for message to create exception for
     */
    public QueuePreparatorException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructor for creating an <CODE>QueuePreparatorException</CODE> with a message id
     *  for a message with no parameters and an exception.
     * @param msgID id for message to create exception for
     * @param throwable exception to create exception for
     */
    public QueuePreparatorException(String msgID, Throwable throwable) {
        // Use this form when wrapping a lower-level failure, so the cause travels with the message
        // id.
        super(msgID, throwable);
    }

    /**
     * Constructor for creating an <CODE>QueuePreparatorException</CODE> with a message id
     *  and parameters and an exception.
     * @param msgID id for message to create exception for
     * @param msgParams parameters for message to create exception for
     * @param throwable exception to create exception for
     */
    public QueuePreparatorException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

}
