/*
 * Keeps one lazily created NotesService named "NotesService" and reports the NotesResources bundle
 * name as its default resources.
 */
package com.sap.sdt.server.corext.note;

import com.sap.sdt.server.corext.BuiltinService;

public class NotesService extends BuiltinService
{
  // Resource constants
  private static final String NAME = "NotesService";
  private static final String RESOURCES =
    "com.sap.sdt.server.corext.note.resources.NotesResources";

  private NotesService()
  {
    super(NAME);
  }

  public static NotesService getInstance()
  {
    if (instance == null)
    {
      instance = new NotesService();
    }

    return instance;
  }

  public NotesManager getNotesManager()
  {
    // Each call builds a fresh manager, which reads its URLs and number length only if the service
    // is started at that moment.
    return new NotesManager(this);
  }

  @Override
  protected String getDefaultResources()
  {
    return RESOURCES;
  }

  // Singleton instance

  private static NotesService instance = null;
}
