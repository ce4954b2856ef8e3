package com.sap.sdt.server.corext.proc.resources;

/**
 * Resource keys of the process start dialog. The button keys also serve as the command strings
 * that ProcessStartListener compares.
 */
public interface ProcessResourceConstants
{
  // Name of dialog text which asks for execution options.
  public static final String TEXT_EXECOPTS = "TEXT_EXECOPTS";

  // Name of dialog label for tool path.
  public static final String PATH_PROGRAM = "PATH_PROGRAM";

  // Name of dialog label for working directory path.
  public static final String PATH_WORKDIR = "PATH_WORKDIR";

  // Name of dialog label for tool options.
  public static final String FIELD_OPTIONS = "FIELD_OPTIONS";

  // Name of dialog button which clears the dialog.
  public static final String BUTTON_CLEAR = "BUTTON_CLEAR";

  // Name of dialog button which starts the execution.
  public static final String BUTTON_EXECUTE = "BUTTON_EXECUTE";
}
