package com.sap.sdt.server.corext.note.resources;

/**
 * Keys read by NotesManager. NOTES_NUMBER_LENGTH is read as an int; the other keys are read as
 * strings.
 */
public interface NotesResourceConstants
{
  // Name of notes URL for search.
  public static final String NOTES_SEARCH_URL = "NOTES_SEARCH_URL";

  // Name of notes URL when note number is known.
  public static final String NOTES_NUMBER_URL = "NOTES_NUMBER_URL";

  // Length of note number.
  public static final String NOTES_NUMBER_LENGTH = "NOTES_NUMBER_LENGTH";

  // Name of alternate text in HTTP page.
  public static final String NOTES_ALT_TEXT = "NOTES_ALT_TEXT";
}
