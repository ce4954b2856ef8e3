/*
 * Gives server links a synchronized bind and close life cycle around subclass hooks and tracks
 * whether the link is closed.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

/**
 * AbstractServerCommLink 
 */
public abstract class AbstractServerCommLink
  implements ServerCommLinkIF
{

  /**
   * Constructs ServerCommLink
   */
  protected AbstractServerCommLink(LoggerIF logger, TracerIF tracer)
  {
    super();
    this.logger = logger;
    this.tracer = tracer;
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.ServerCommLinkIF#bind()
   */
  public final synchronized void bind()
    throws CommLinkException
  {
    doBind();
    // The flag is set only after doBind returns, so a failed bind leaves it unchanged.
    this.isClosed = false;
  }

  /**                                                                        
   * @see com.sap.sdt.util.net.ServerCommLinkIF#close()
   */
  public final synchronized void close()
  {
    doClose();
    // doClose declares no checked exception, so the flag is set whenever it returns normally.
    this.isClosed = true;
  }

  /**
   * @return Returns the isClosed.
   */
  public final synchronized boolean isClosed()
  {
    return this.isClosed;
  }

  //PROTECTED INTERFACE

  protected abstract void doBind()
    throws CommLinkException;

  protected abstract void doClose();

  //PROTECTED DATA

  protected LoggerIF logger = null;

  protected TracerIF tracer = null;

  /**
   * Starts true, so a new link counts as closed until bind succeeds.
   */
  protected boolean isClosed = true;

}
