package com.sap.sdt.tools.troubleticket.threads;

/**
 * A <code>PoolThreadEvent</code> object.
 *
 *
 */
public class PoolThreadEvent
{

  /**
   * Name of the start status of the handler.
   */
  static final String START = "start";

  /**
   * Name of the finish status of the handler.
   */
  static final String FINISH = "finish";

  /**
   * Name of the error status of the handler.
   */
  static final String ERROR = "error";

  /**
   * State of the handler.
   */
  private String state;

  /**
   * Thread that has sent the event.
   */
  private PoolThread src;

  /**
   * Exception that has occured.
   */
  private Exception e;

  /**
   * Constructs a <code>PoolThreadEvent</code> object.
   *
   * @param state
   *          State of the handler.
   *
   * @param src
   *          Source that has sent the event.
   */
  PoolThreadEvent(String state, PoolThread src)
  {
    // Leaves the exception null; used for START and FINISH events.
    this.state = state;
    this.src = src;
  }

  /**
   * Constructs a <code>PoolThreadEvent</code> object.
   *
   * @param state
   *          State of the handler.
   *
   * @param src
   *          Source that has sent the event.
   *
   * @param e
   *          Exception that has occured.
   */
  PoolThreadEvent(String state, PoolThread src, Exception e)
  {
    // Used for ERROR events, carrying the exception thrown by the handler.
    this.state = state;
    this.src = src;
    this.e = e;
  }

  /**
   * Returns the state of the handler.
   *
   * @return the state of the handler.
   */
  String getState()
  {
    // ThreadPool compares this with the START, FINISH and ERROR constants by reference, so events
    // must be built with those constants themselves.
    return this.state;
  }

  /**
   * Returns the source that has sent the event.
   *
   * @return the source that has sent the event.
   */
  PoolThread getSource()
  {
    return this.src;
  }

  /**
   * Returns the exception that has occured.
   *
   * @return the exception that has occured.
   */
  Exception getException()
  {
    return this.e;
  }

}
