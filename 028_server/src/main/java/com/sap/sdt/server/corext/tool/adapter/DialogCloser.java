package com.sap.sdt.server.corext.tool.adapter;

import com.sap.sdt.util.misc.Alarm;
import com.sap.sdt.util.misc.AlarmClock;
import com.sap.sdt.util.misc.AlarmObserverIF;
import com.sap.sdt.util.misc.Semaphore;

/**
 * <code>DialogCloser</code> is used for closing a dialog.<br>
 * <br>
 * <code>DialogCloser</code> starts an alarm as soon as the closing of the dialog is
 *   requested. At the time of the occurrence of the alarm, the dialog is closed. <br>
 * <br>
 * The delay is set to 2000 ms. <br>
 * <br>
 */
public final class DialogCloser implements AlarmObserverIF
{
	// instance variables
	private CloseObserverIF observer = null;
	/**
	 * mutex guards canceled and the call to observer.closeDialog, so stop and a firing alarm do
	 * not interleave.
	 */
	private AlarmClock alarmClock = null;
    private Alarm alarmRequest = null;
	private long alarmDelay = -1;
	private Semaphore mutex = null;
    private boolean canceled = false;
	
	/**
	 * Constructor.
	 * 
	 * @param   observer        observer
	 */
	public DialogCloser(CloseObserverIF observer)
	{
		this.observer = observer;
		mutex = new Semaphore();
		createAlarm();
	}
	
	// interface AlarmObserverIF
	/**
	 * Handles the occurrence of the alarm.
	 * 
	 * @param   request     the alarm which has occurred
	 */
	public void alarm(Alarm request)
	{
		// The request is cleared first, so a later stop does not try to stop an alarm that has
		// already fired.
		alarmRequest = null;
		closeDialog(false);
	}
    	
	/**
	 * Starts the trigger of closing the dialog.
	 */
	public void start()
	{
		closeDialog(true);
	}
	
	/**
	 * Stops and cancels the trigger of closing the dialog.
	 */
	public void stop()
	{
        mutex.down();
		stopAlarm();
        canceled = true;
        mutex.up();
	}
	
	/**
	 * Closes the dialog.
	 * 
	 * @param   keep            keep dialog open until delay time is over
	 */
	private void closeDialog(boolean keep)
	{
		if (keep)
		{
            // Starting again clears an earlier stop. The dialog then closes 2000 ms after this
            // call unless stop runs in between.
            canceled = false;
			startAlarm();
		}
		else
		{
            mutex.down();
            // If stop ran before the alarm fired, the close is suppressed.
            if (!canceled)
            {
                observer.closeDialog();
            }
            mutex.up();
		}
	}
	
	// alarm handling
	/**
	 * Initializes the alarm settings.
	 */
	private void createAlarm()
	{
        // The delay is fixed at 2000 ms. A negative delay would make startAlarm and stopAlarm do
        // nothing.
        alarmDelay = 2000;
		alarmClock = AlarmClock.getInstance();
        alarmRequest = null;
	}
	
	private void startAlarm()
	{
		if (alarmDelay < 0)
		{ // disabled
			return;
		}
		alarmRequest = alarmClock.createAlarm(this, alarmDelay);
	}
	
	private void stopAlarm()
	{
		if (alarmDelay < 0)
		{
			return;
		}
		if (alarmRequest != null)
		{
			alarmClock.stopAlarm(alarmRequest);
			alarmRequest = null;
		}
	}
}
