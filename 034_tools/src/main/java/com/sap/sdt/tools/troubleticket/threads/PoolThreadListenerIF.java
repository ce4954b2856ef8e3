package com.sap.sdt.tools.troubleticket.threads;

/**
 * Listener for a pool's thread status events.
 *
 *
 */
public interface PoolThreadListenerIF
{

  /**
   * Processes a status event of a pool thread.
   *
   * @param event
   *          Event to be processed.
   */
  void actionThreadEvent(PoolThreadEvent event);

}
