package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListContainerIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.build.Module;
import com.sap.sdt.ucp.pce.build.Phase;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.Fifo;

import java.util.Iterator;

/**
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionListSequentialExecutor.java#1 $<br/>
 */
public class ActionListSequentialExecutor extends AbstractExecutor implements ActionListExecutorIF
{
  /** RCS Info */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionListSequentialExecutor.java#1 $";

  protected ActionListSequentialExecutor(ExecutionContextIF _context, ActionListIF _actionList)
  {
    super(_context);

    this.actionList = _actionList;
    this.actionExecutor = ExecutorFactory.getExecutor(_context);
    this.executionDialog = _context.getExecutionDialog();
  }

  /** ActionList. */
  ActionListIF actionList = null;

  /** Action Executor. */
  ActionExecutorIF actionExecutor = null;

  /** Execution Dialog. */
  ExecutionDialogIF executionDialog = null;

  /** Fifo to schedule actions. */
  Fifo fifo = new Fifo();

  /**
   * Runs the list again for as long as the status dialog asks for it. Only the first pass may ask
   * whether to reselect; later passes go straight to the selection dialog.
   */
  public void execute(boolean autorun)
  throws RestartRequestException, ActionExecutionException, ExitRequestException
  {
    boolean skipReselectionDialog = false;

    while(doExecute(autorun, skipReselectionDialog))
    {
      // The user already chose to reselect, so the next pass does not ask again.
      skipReselectionDialog = true;
    }
  }

  /**
   *
   * Executes one ActionList and show action status dialog.
   * Returns true if re-selection has been chosen i.e. if the execution
   * has to be repeated once more.
   *
   */
  protected boolean doExecute(boolean autorun, boolean skipReselectionDialog)
  throws RestartRequestException, ActionExecutionException, ExitRequestException
  {
    boolean showActionStatus = false;

    // In autorun, only a module list with OK status gets a selection dialog and a status dialog.
    // Every other list runs all its actions without any dialog.
    if(autorun)
    {
      StatusIF status = actionList.getListStatus();

      if(actionList.isModulListType() && status.isOk())
      {
        executionDialog.askForActionSelection(actionList, true);
        showActionStatus = true;

        // If nothing was selected, autorun ends here without executing the list or showing its
        // status.
        if(!actionList.hasSelectedActions())
        {
          return false;
        }
      }
      else
      {
        actionList.setActionsToSelected();
      }
    }
    else
    {
      StatusIF status = actionList.getListStatus();

      // A list that has not run yet or finished OK gets the plain selection dialog. Any other list
      // first asks whether to reselect, unless an earlier pass already settled that.
      if(status.isInit() || status.isOk())
      {
        executionDialog.askForActionSelection(actionList);
        showActionStatus = true;
      }
      else
      {
        if(skipReselectionDialog)
        {
          executionDialog.askForActionSelection(actionList);
        }
        else
        {
          if(executionDialog.askForActionReselection(actionList))
          {
            executionDialog.askForActionSelection(actionList);
          }
        }
        // Outside autorun, the status dialog is always shown, whatever the answer to the
        // reselection question.
        showActionStatus = true;
      }
    }

    try
    {
      // A RestartRequestException propagates to the caller. An ActionExecutionException is only
      // logged, so the status dialog still appears and the user can reselect.
      execute();
    }
    catch(RestartRequestException e)
    {
      throw e;
    }
    catch(ActionExecutionException e)
    {
      log.warning(getClass(), e.getLogMessage());
      trc.error(getClass(), e);
    }

    if(showActionStatus)
    {
      // The result decides whether execute(boolean) runs another pass.
      return executionDialog.showActionStatus(actionList, autorun);
    }
    else
    {
      return false;
    }
  }


  /**
   * Starts at the first startable successor of the start action. Runs until no action is left or
   * the stop action is reached; the stop action itself is not executed.
   */
  public void execute()
  throws ActionExecutionException, RestartRequestException
  {
    ActionIF current = getFirstAction(actionList);
    ActionIF stop = actionList.getStopAction();

    try
    {
      do
      {
        actionExecutor.setIdent(ident + nextIdent);
        // This may switch fast-forward off through a dialog and may return a different action
        // after a jump. Composite actions are always executed, even in fast-forward, so their
        // inner lists are handled too.
        current = doFastForward(current);
        if( (isFastForward() == false) || current.isCompositeAction() )
        {
          current = executeAction(current);
        }
        // Throws if the current action does not let its successors start, so a failed or aborted
        // action ends the loop. A null result also ends it.
        current = getNextAction(current);
      }
      while(   (current != null)
            && (!current.equalsAction(stop))
           );
    }
  	catch(ActionExecutionException e)
  	{
      throw e;
    }
  	catch(RestartRequestException e)
  	{
      throw e;
    }
    finally
    {
      // The termination trace is written on normal and exceptional exit alike.
      trc.info(getClass(), LOG_MSG_009, ident);
    }
  }


  /**
   * Ends fast-forward at the first action that does not let its successors start. A container only
   * switches the mode and skips the option dialog.
   */
  private ActionIF switchToExecutionMode(ActionIF action)
  throws ActionExecutionException
  {
    // need to check if encapsulated Module(s) have to be executed
    if(action instanceof ActionListContainerIF)
    {
      eC.setNotFastForward();
      // no checkOptions if action is ActionListContainer
      return action;
    }

    try
    {
      boolean done = false;
      do
      {
        ActionExecuteOption option = null;

        if(action.hasException())
        {
          option = executionDialog.askForContinueAfterError(action);
        }
        else
        {
          boolean firstRun = action.isFirstRun();
          boolean reselectedRun = action.isReselectedRun();
          // A first or reselected run starts from scratch without a dialog.
          if(firstRun || reselectedRun)
          {
            option = ActionExecuteOption.INIT;
          }
          else
          {
            option = executionDialog.askForContinueStandard(action);
          }
        }

        // REPEAT and INIT differ only in the restart flag passed to the action.
        if(option.equals(ActionExecuteOption.REPEAT))
        {
          action.setRestart(false);
          eC.setNotFastForward();
          done = true;
        }
        else if(option.equals(ActionExecuteOption.INIT))
        {
          action.setRestart(true);
          eC.setNotFastForward();
          done = true;
        }
        else if(option.equals(ActionExecuteOption.IGNORE))
        {
          action.setToIgnored();
          eC.setNotFastForward();
          done = true;
        }
        else if(option.equals(ActionExecuteOption.JUMP))
        {
          // A completed jump loops again with the target, so the option dialog is repeated for it.
          // A cancelled jump repeats the dialog for the same action.
          try
          {
            ActionIF toAction = handleJumpOption(action);
            action = toAction;
          }
          catch(ExitRequestException e)
          {
            done = false;
          }
        }
        else
        {
          // Any other option aborts the action and ends the dialog loop.
          action.setToAbort();
          done = true;
        }
      }
      while(done == false);

      return action;
    }
    catch(ExecutionDialogException e)
    {
      // Dialog failures are reported as an ActionExecutionException for this action, which ends
      // the list run.
      throw new ActionExecutionException(action, e);
    }
  }

  /**
   * Executes one Action until it is finished successfully or
   * ignored, asking the user how to continue after errors.
   *
   * Returns the Action that has been executed last.
   */
  private ActionIF executeAction(ActionIF action)
  {
    try
    {
      do
      {
        // A break point may replace the action with a jump target before anything runs.
        action = handlePhaseBreak(action);
        if(action instanceof Module)
        {
          // Unselected modules are logged and skipped without changing their status.
          if(!action.isSelected())
          {
            log.info(getClass(), "msg.ctrl.0008",
                                 new Object[]{action.getTypeStr(),
                                              action.getName()});
            return action;
          }
        }

        // resolve option group for action
        // if group not contained in profile
        // execution of action set to false if it is a module
        if(checkModuleOptions(action))
        {
          // A module that fails the options check is already marked OK and is not run.
          actionExecutor.execute(action);
        }

        if(action.isFinishedOk() || action.isIgnored())
        {
          return action;
        }

        // Either throws, marks the action ignored, flags it for repeat or restart, or returns a
        // jump target. The loop runs the returned action again unless it was ignored.
        action = handleActionError(action);
      }
      while(action.isIgnored() == false);

      return action;
    }
    catch(ExitRequestException e)
    {
      // Exit requests and diagnostic errors do not propagate. They mark the action aborted, and
      // execute() goes on with its successor handling.
      action.setToAbort(e);
      return action;
    }
    catch(DiagException e)
    {
      action.setToAbort(e);
      return action;
    }
  }

  /**
   * @return true if action has to be execute false otherwise.
   * @param action
   * @throws ActionOptionException
   */
  private boolean checkModuleOptions(ActionIF action)
  throws ActionOptionException
  {
    // Only modules are checked. Every other action type always runs.
    if(action instanceof Module)
    {
      Module module = (Module)action;

      if(!eC.checkOptions(action))
      {
        // Both the phases and the module are set to OK, so the skipped module counts as finished.
        module.setAllPhasesToOK();
        module.setToOk();
        return false;
      }
    }

    return true;
  }

  /**
   * Handles a break point before a Phase.
   *
   * If no break point is defined for the Phase, nothing
   * is done. Otherwise a dialog is shown to ask for
   * further actions.
   *
   * If action is not an Phase then nothing hapens
   */

  protected ActionIF handlePhaseBreak(ActionIF action)
  throws ExitRequestException, ExecutionDialogException
  {
    if(!(action instanceof Phase))
    {
      return action;
    }

    if(!breakBeforePhase(action.getQualifiedName(), action.getName()))
    {
      return action;
    }

    // A break point is written to both the trace and the log.
    trc.info(getClass(), LOG_MSG_005, new Object[]{ident, action.getName()});
    log.info(getClass(), LOG_MSG_005, new Object[]{ident, action.getName()});

    // Loops until CONTINUE or a completed jump. A cancelled jump shows the break dialog again, and
    // any other option exits.
    do
    {
      PhaseBreakOption option = executionDialog.askForBreak(action);
      if(option.equals(PhaseBreakOption.CONTINUE))
      {
        return action;
      }

      if(option.equals(PhaseBreakOption.JUMP) == false)
      {
        throw new ExitRequestException();
      }

      try
      {
        ActionIF toAction = handleJumpOption(action);
        action = toAction;
        return action;
      }
      catch(ExitRequestException e)
      {
        continue;
      }
    }
    while(true);
  }


  /**
   *
   * @param action
   * @throws ExitRequestException
   * @throws ExecutionDialogException
   * @throws RestartRequestException
   * @return ActionIF
   */
  protected ActionIF handleActionError(ActionIF action)
  throws ExitRequestException, ExecutionDialogException, RestartRequestException
  {
    do
    {
      // Restart and exit requests stored on the action are rethrown without asking the user;
      // restart is checked first.
      if(   action.hasException()
         && action.getException() instanceof RestartRequestException )
      {
        RestartRequestException e = (RestartRequestException)action.getException();
        throw e;
      }

      if(   action.hasException()
         && action.getException() instanceof ExitRequestException )
      {
        ExitRequestException e = (ExitRequestException)action.getException();
        throw e;
      }

      ActionExecuteOption option = executionDialog.askForContinueAfterError(action);
      if(option.equals(ActionExecuteOption.REPEAT))
      {
        action.setRestart(false);
        return action;
      }

      if(option.equals(ActionExecuteOption.INIT))
      {
        action.setRestart(true);
        return action;
      }


      if(option.equals(ActionExecuteOption.IGNORE))
      {
        action.setToIgnored();
        return action;
      }

      // Any option other than REPEAT, INIT, IGNORE and JUMP ends the run.
      if(option.equals(ActionExecuteOption.JUMP) == false)
      {
        throw new ExitRequestException();
      }

      try
      {
        ActionIF toAction = handleJumpOption(action);
        action = toAction;
        return action;
      }
      catch(ExitRequestException e)
      {
        // A cancelled jump asks again how to continue after the error.
        continue;
      }
    }
    while(true);
  }

  /**
   *
   * Gets target Action from user and jumps to it after the
   * password has been checked. Throws an ExecutionDialogException
   * if the dialog has been interupted (e.g. shutdown).
   *
   * @param action Current Action.
   *
   * @return ActionIF Target Action.
   */
  protected final ActionIF handleJumpOption(ActionIF action)
  throws ExecutionDialogException, ExitRequestException
  {
    String toActionName = null;
    ActionIF toAction = null;

    // Keeps asking for a target name until one is found. Unknown names are logged and asked for
    // again.
    do
    {
      toActionName = executionDialog.askForActionName(action);
      try
      {
        toAction = getAction(action, toActionName);
      }
      catch(ActionNotFoundException e)
      {
        log.error(getClass(), e);
        continue;
      }
      break;
    }
    while(true);

    // The password may be retried as long as the user agrees. Cancelling or declining the retry
    // throws ExitRequestException, which callers treat as going back to their own dialog.
    boolean retry = false;
    do
    {
      String password = null;
      try
      {
        password = executionDialog.askForJumpPassword(action, toAction);
      }
      catch (DialogCancelledException e1)
      {
        throw new ExitRequestException();
      }

      if(toAction.checkPassword(password))
      {
        try
        {
          // The target is looked up again by name, and the statuses of the actions between current
          // and target are updated.
          return jumpToAction(action, toActionName);
        }
        catch(ActionNotFoundException e)
        {
          log.error(getClass(), e);
          return null;
        }
      }
      retry = executionDialog.askForRetryActionPassword(toAction);
    }
    while(retry);

    throw new ExitRequestException();
  }

  /**
   * @param current Current Action.
   * @param targetName Name of the target action.
   *
   * Get Action in forward or backward direction.
   *
   * @return ActionIF Target Action.
   * @throws ActionNotFoundException
   */
  private ActionIF getAction(ActionIF current, String targetName)
  throws ActionNotFoundException
  {
    // The current action matches its own name without a list scan. Otherwise the first action in
    // list order with that name wins.
    if(current.getName().equals(targetName))
    {
      return current;
    }

    Iterator it = actionList.iterator();
    while(it.hasNext())
    {
      ActionIF action = (ActionIF)it.next();
      if(action.getName().equals(targetName))
      {
        return action;
      }
    }

  	// The error names the parent of the current action as the list.
  	String listName = current.getParentAction().getName();
  	throw new ActionNotFoundException(targetName, listName);
  }

  /**
   *
   * Schedules Action in forward or backward direction.
   *
   * @param current Current Action.
   * @param targetName Name of the target action.
   * @return ActionIF Target Action.
   * @throws ActionNotFoundException
   */
  private ActionIF jumpToAction(ActionIF current, String targetName)
  throws ActionNotFoundException
  {
    // Jumping to the current action changes no status and keeps the queued actions.
    if(current.getName().equals(targetName))
    {
      return current;
    }

    String listName = current.getParentAction().getName();
    // A fresh fifo drops everything queued before the jump, so scheduling continues from the
    // target's successors.
    fifo = new Fifo();

    ActionIF target = null;
    if(isJumpForward(current.getName(), targetName, listName))
    {
      target = jumpForward(current, targetName, listName);
    }
    else
    {
      target = jumpBackward(current, targetName, listName);
    }

    return target;
  }

  /**
   * Returns true if target action will be found in forward
   * direction.
   * @param currentName Name of current Action.
   * @param targetName Name of destination Action.
   * @param listName Name of ActionList.
   * @return true if target action will be found in forward
   * direction false otherwise.
   * @throws ActionNotFoundException
   */
  private boolean isJumpForward(  String currentName,
                                  String targetName,
                                  String listName)
  throws ActionNotFoundException
  {
    int inx = 0;
    int currentInx = -1;
    int targetInx = -1;
    Iterator it = actionList.iterator();
    while(it.hasNext())
    {
      ActionIF action = (ActionIF)it.next();
      // Null entries are skipped and not counted in the index.
      if(action == null)
      {
        continue;
      }

      // With duplicate names, the last occurrence gives the index.
      if(action.getName().equals(currentName))
      {
        currentInx = inx;
      }

      if(action.getName().equals(targetName))
      {
        targetInx = inx;
      }
      inx++;
    }

    // If both names are missing, one exception naming both is thrown instead of two separate ones.
    if(targetInx < 0 && currentInx < 0)
    {
      throw new ActionNotFoundException(currentName, targetName, listName);
    }

    if(targetInx < 0)
    {
      throw new ActionNotFoundException(targetName, listName);
    }

    if(currentInx < 0)
    {
      throw new ActionNotFoundException(currentName, listName);
    }

    // Example: for list A,B,C with current C and target A, 2 < 0 is false, so the jump goes
    // backward.
    if(currentInx < targetInx)
    {
      return true;
    }
    return false;
  }

  /**
   * Schedule the Action in forward direction.
   * @param current
   * @param targetName
   * @param listName Name of ActionList
   * @throws ActionNotFoundException
   * @return ActionIF
   */
  private ActionIF jumpForward( ActionIF current,
                                String targetName,
                                String listName)
  throws ActionNotFoundException
  {
    // The current action and every action after it up to the target are set to ignored; the target
    // is reset to init. Example: for A,B,C,D with current B and target D, B and C are ignored and
    // D is reset.
    boolean foundCurrent = false;

    Iterator it = actionList.iterator();
    while(it.hasNext())
    {
      ActionIF action = (ActionIF)it.next();

      if(action.getName().equals(current.getName()))
      {
        foundCurrent = true;
      }

      if(action.getName().equals(targetName))
      {
        if(!foundCurrent)
        {
          throw new ActionNotFoundException(current.getName(), listName);
        }
        action.setToInit();
        return action;
      }

      if(foundCurrent)
      {
        action.setToIgnored();
      }
    }

    if(!foundCurrent)
    {
      throw new ActionNotFoundException(current.getName(), listName);
    }

    throw new ActionNotFoundException(targetName, listName);
  }

  /**
   * Schedule the Action in backward direction.
   * @param current
   * @param targetName
   * @param listName Name of ActionList
   * @throws ActionNotFoundException
   * @return ActionIF
   */
  private ActionIF jumpBackward(ActionIF current,
                                String targetName,
                                String listName)
  throws ActionNotFoundException
  {
    // Everything from the target through the current action is reset to init. Example: for A,B,C,D
    // with current D and target B, B, C and D are reset and B is returned.
    ActionIF target = null;
    boolean foundTarget = false;
    Iterator it = actionList.iterator();
    while(it.hasNext())
    {
      ActionIF action = (ActionIF)it.next();
      if(action.getName().equals(targetName))
      {
        foundTarget = true;
        target = action;
      }

      if(action.getName().equals(current.getName()))
      {
        if(!foundTarget)
        {
          throw new ActionNotFoundException(targetName, listName);
        }
        action.setToInit();
        return target;
      }

      if(foundTarget)
      {
        action.setToInit();
      }
    }

    if(!foundTarget)
    {
      throw new ActionNotFoundException(targetName, listName);
    }

    throw new ActionNotFoundException(current.getName(), listName);
  }

  /**
   * Appends the startable successors of the action to the fifo.
   * @param action
   */
  void appendSuccsToFifo(ActionIF action)
  {
    ActionIF next = null;
    // Only startable successors are queued; the others are just logged. Queue order follows the
    // successor iteration order.
    Iterator it = action.getSuccessors();
    while(it.hasNext())
    {
      next = (ActionIF)it.next();
      if(next.isStartable())
      {
      	trc.debug(getClass(), LOG_MSG_007, new Object[]{ident, next.getName()});
        fifo.put(next);
      }
      else
      {
        log.info(getClass(), "msg.ctrl.0007",
                 new Object[]{next.getTypeStr(), next.getName()});
      }
    }
  }

  /**
   * Returns first ActionIF of the actionList.
   * @param actionList
   * @return ActionIF
   */
  public ActionIF getFirstAction(ActionListIF actionList)
  throws ActionExecutionException
  {
    ActionIF start = actionList.getStartAction();
    appendSuccsToFifo(start);

    // The first queued successor runs first and the rest stay queued. A start action without
    // startable successors makes the list fail.
    ActionIF current = fifo.isEmpty() ? null : (ActionIF)fifo.get();
    if(current == null)
    {
      int reasonCode = 1;
      trc.error(getClass(), "No action found in action list for {0} {1}",
                   actionList.getParentAction().getTypeStr(),
                   actionList.getParentAction().getName());
      throw new ActionExecutionException(actionList.getParentAction(), reasonCode);
    }

    return current;
  }

  public ActionIF getNextAction(ActionIF current)
  throws ActionExecutionException, RestartRequestException
  {
    // Successors are queued only when the current action lets them start. Taking from the front of
    // the fifo runs the actions breadth-first.
    if(current.allowsSuccStart())
    {
      appendSuccsToFifo(current);
      current = (ActionIF)fifo.saveGet();
      return current;
    }

    // A restart request is passed on as it is. Any other blocked action ends the list with an
    // ActionExecutionException naming the list and the action.
    if(   current.hasException()
       && current.getException() instanceof RestartRequestException )
    {
      RestartRequestException e = (RestartRequestException)current.getException();
      throw e;
    }

    log.info(getClass(), "msg.ctrl.0009",
                         current.getTypeStr(),
                         current.getName());

    ActionExecutionException e = new ActionExecutionException(actionList, current);
    throw e;
  }

  public boolean hasNextAction()
  {
    return (fifo.isEmpty() == false);
  }


  /**
   * If action is not startable any more then the fast forward mode switches
   * to the execution mode.
   *
   * @param Current Action.
   * @return ActionIF Current Action.
   * @throws ActionExecutionException
   */
  public ActionIF doFastForward(ActionIF current)
  throws ActionExecutionException
  {
    if(   (current.isStartable() == true)
       && (current.isSelected() == false)
      )
    {
    }

    // While fast-forward is on, composite actions and actions whose successors may start are only
    // traced. Any other action leaves fast-forward through the option dialog.
    if(isFastForward())
    {
      if(   (current.allowsSuccStart() == false)
         && (!current.isCompositeAction())
        )
      {
        trc.info(getClass(), LOG_MSG_006, new Object[]{ident, current.getName()});
        current = switchToExecutionMode(current);
      }
      else
      {
        trc.info(getClass(), LOG_MSG_011, new Object[]{ident, current.getName()});
      }
    }
    return current;
  }

  public boolean isFastForward()
  {
    return eC.isFastForward();
  }
}
