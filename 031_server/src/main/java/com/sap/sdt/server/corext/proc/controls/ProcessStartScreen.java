package com.sap.sdt.server.corext.proc.controls;

import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.services.controls.BuiltinScreen;
import com.sap.sdt.server.corext.proc.ProcessManager;
import com.sap.sdt.server.corext.proc.resources.ProcessResourceConstants;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.util.proc.Environment;
import com.sap.sdt.util.proc.ProcessInfo;

import java.io.File;

public class ProcessStartScreen extends BuiltinScreen implements ProcessResourceConstants
{
  private SDTPathField      toolPath;
  private SDTPathField      workDir;
  private SDTTextField      options;
  /**
   * Initialized while the screen is constructed, so the manager's ProcInfo must already be set.
   * The environment cannot be edited and is copied as is into the submitted info.
   */
  private Environment       env = getManager().getProcInfo().getEnv();

  public ProcessStartScreen(ProcessManager manager, ClientInfo clientInfo)
  {
    super(manager, clientInfo);
  }

  @Override
  protected SDTPanel createPanel()
  {
    SDTPanel panel = new SDTPanel();
    // Set label text
    SDTStyledText label = new SDTStyledText(false);
    label.setText(pA.get(TEXT_EXECOPTS));

    toolPath = createPathField(PATH_PROGRAM);
    workDir = createPathField(PATH_WORKDIR);
    options = createTextField(FIELD_OPTIONS);

    ProcessInfo procInfo = getManager().getProcInfo();
    // Set path of tool to execute.
    String cmd = procInfo.getCmd();
    toolPath.setText(cmd);
    // Enable tool path dialog if we are missing the tool path.
    toolPath.setEnabled(cmd == null);
    // Set working directory if set by caller; the path field is enabled only if none is set.
    File wD = procInfo.getWorkDir();
    // A path given by the caller is shown read-only. Only a missing command or working directory
    // lets the user pick one.
    workDir.setText(wD != null ? wD.getPath() : null);
    workDir.setEnabled(wD == null);
    // Set default options.
    options.setText(procInfo.getOptions());

    panel.add(label);
    panel.add(toolPath);
    panel.add(workDir);
    panel.add(options);
    return panel;
  }

  @Override
  protected void createListener()
  {
    listener = new ProcessStartListener(this);
  }

  @Override
  protected SDTButton[] createButtons()
  {
    SDTButton clear = createButton(BUTTON_CLEAR);
    SDTButton execute = createButton(BUTTON_EXECUTE);
    // Set the Execute button as default button.
    view.setDefaultButton(execute);

    return new SDTButton[]{ clear, execute };
  }

  /**
   * Only enabled path fields are cleared, so paths fixed by the caller survive a Clear. The
   * options are always cleared.
   */
  void clear()
  {
    if (toolPath.isEnabled())
    {
      toolPath.setText(null);
    }
    if (workDir.isEnabled())
    {
      workDir.setText(null);
    }
    options.setText(null);
  }

  void handleProcInfo()
  {
    // Builds a new ProcessInfo instead of changing the one the screen was built from.
    ProcessInfo procInfo = new ProcessInfo();
    procInfo.setCmd(toolPath.getText());
    // The working directory is always wrapped in a File, whatever the field text is.
    procInfo.setWorkDir(new File(workDir.getText()));
    procInfo.setOptions(options.getText());
    // Now set environment and notify observer that we are done
    procInfo.setEnv(env);
    // The new info is stored before observers are notified, so they can read it through
    // getProcInfo.
    getManager().setProcInfo(procInfo);
    getManager().notifyObservers(clientInfo);

    hide();
  }

  private ProcessManager getManager()
  {
    return (ProcessManager) manager;
  }
}
