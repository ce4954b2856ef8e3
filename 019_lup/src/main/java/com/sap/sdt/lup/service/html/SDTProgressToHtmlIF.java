package com.sap.sdt.lup.service.html;

import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;

/**
 * Interface for an object that is able to create a HTML page for
 * the progress of a running request list.
 */
public interface SDTProgressToHtmlIF extends SDTRequestObserverIF 
{
  /**
   * Start writer thread which produces HTML pages.
   * @throws SDTProgressToHtmlException
   */
  public void startWriterThread() throws SDTProgressToHtmlException;  

  /**
   * Stop writer thread which produces HTML pages.
   */
  public void stopWriterThread();

}
