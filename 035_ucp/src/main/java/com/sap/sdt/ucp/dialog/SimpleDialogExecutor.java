package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.OneMacroProvider;
import com.sap.sdt.util.validate.ValidatorIF;

/**
 * General dialog executor for information or warning messages. A default
 * substitution text is given.
 */
public class SimpleDialogExecutor extends DialogExecutor {

  /**
   * Constructor SimpleDialogExecutor.
   * 
   * @param dialogName
   * @param dialogFactory
   * @param log
   * @param vh
   */
  public SimpleDialogExecutor(String dialogName, DialogFactoryIF dialogFactory,
    LoggerIF log, VariableHandlerIF vh) {
    super(dialogName, dialogFactory, log, vh);
  }

  /**
   * Constructor SimpleDialogExecutor.
   * 
   * @param dialogName
   * @param dialogFactory
   * @param log
   * @param vh
   */
  public SimpleDialogExecutor(String dialogName, DialogFactoryIF dialogFactory,
    LoggerIF log, LocalVariableHandlerIF vh) {
    super(dialogName, dialogFactory, log, vh);
  }

  /**
   * Constructor SimpleDialogExecutor.
   * 
   * @param dialogName
   * @param dialogFactory
   * @param log
   * @param dm
   */
  public SimpleDialogExecutor(String dialogName, DialogFactoryIF dialogFactory,
    LoggerIF log, DataModelIF dm) {
    super(dialogName, dialogFactory, log, dm);
  }

  @Override
  public void execute() throws DialogCancelledException, DialogExecutionException {
    // A null validator is passed on. The execute(ValidatorIF) below does not use its validator.
    execute(null);
  }

  @Override
  protected MacroProviderIF getMacroHandler() {
    // Every macro is resolved to this fixed placeholder text, so no real substitution values are
    // needed.
    return new OneMacroProvider(" [ SUBSTITUTION TEXT ]");
  }

  @Override
  public void execute(ValidatorIF validator) throws DialogCancelledException,
    DialogExecutionException {
    try {
      boolean finished = false;
      // The loop body runs once. It either sets finished or throws, so it never repeats.
      do {
        DialogIF dialog = getDialog();
        dialog.process();
        // A dialog that was not confirmed counts as cancelled
        if (!dialog.isConfirmed()) throw new DialogCancelledException(dialog);
        finished = true;
      } while (!finished);
    } catch (DialogCancelledException ex) {
      throw ex;
    } catch (DiagException ex) {
      // Any other diagnostic failure is wrapped together with the dialog name.
      throw new DialogExecutionException(getDialogName(), ex);
    }
  }
}
