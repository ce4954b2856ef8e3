package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.ctrl.ActionExecutorIF;

/**
 * Runs one action per control context and hands the finished context back to the notifyee.
 */
public class Worker extends AbstractWorker
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/Worker.java#1 $";

  public Worker(QueueIF queue, NotificationIF notifyee, String name, ActionExecutorIF executor)
  {
    super(queue, notifyee, name, executor);
  }

  @Override
  public void execute(ControlContextIF context)
  {
    // this is a leisure time context - stop thread
    if (context.getLeisureTime())
    {
      // A leisure-time context only stops the worker; it is never marked running or finished.
      stop();
      // the notifyee is not notified!
      return;
    }

    // mark context as running
    context.setRunning();
    // execute the action
    int result = execute(context.getAction());
    context.setResultState(result);

    // mark context as finished
    context.setFinished();

    // and hand it back to the notifyee
    getNotifyee().notify(context);
  } // execute

  public int execute(ActionIF action)
  {
    trc.info(getClass(), "Executing action " + action.getName());

    // execute the action
    getActionExecutor().execute(action);

    // check the action's status: 4 = failed, 2 = finished ok or ignored
    int result = 4;

    // Ignored actions count as success (2); every other outcome, including unfinished actions,
    // yields 4.
    if (action.isFinishedOk() || action.isIgnored())
    {
      result = 2;
    }

    return result;
  }
}
