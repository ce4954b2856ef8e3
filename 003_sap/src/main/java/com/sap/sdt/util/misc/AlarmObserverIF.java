package com.sap.sdt.util.misc;

/**
 * Alarm observers can receive alarms following createAlarm() calls from AlarmClock objects.
 * While it is legal to send the alarm() message to different observer the observer alarm()
 * implementations must check the incoming message if this call was intended for them!
 *
 * @see Alarm
 * @see AlarmClock
 *
 */
public interface AlarmObserverIF
{
  //--------------------------------------------------------------------------
  
  /**
   * alarm is called by an AlarmClock when the time is up.
   * You may be called by any AlarmClock that your observer was registered with.
   * So make sure that you do not interfere with other Alarm Objects intended
   * for other observers.
   * @param alarm reference to the Alarm object that was serviced
   */
  public void alarm( Alarm alarm );
}
