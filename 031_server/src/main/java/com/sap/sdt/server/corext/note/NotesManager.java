package com.sap.sdt.server.corext.note;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.note.resources.NotesResourceConstants;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.util.diag.JavaException;

import java.net.MalformedURLException;

public class NotesManager extends BuiltinManager implements NotesResourceConstants
{
  /**
   * Field initializers run before this body. On a stopped service the URLs therefore stay null and
   * numberLength stays 0, and showUrl shows the not-started notice instead.
   */
  NotesManager(NotesService service)
  {
    super(service);

    // Read the resource values only while the service is started.
    if (service.isStarted())
    {
      searchUrlStr = pA.get(NOTES_SEARCH_URL);
      numberUrlStr = pA.get(NOTES_NUMBER_URL);
      // With the default of -1, the padding loop in showNote never runs.
      numberLength = pA.get(NOTES_NUMBER_LENGTH, -1);
    }
  }

  public void showNote(ClientInfo clientInfo) throws NotesServiceException
  {
    showUrl(clientInfo, searchUrlStr);
  }

  public void showNote(ClientInfo clientInfo, String note, char lang)
   throws NotesServiceException
  {
    // Fill note number with zeros.
    String suffix = note;
    // Left-pads with zeros up to numberLength. With length 10, "123" becomes "0000000123". A
    // number that is already as long or longer is kept unchanged.
    for (int i = numberLength - suffix.length(); i > 0; --i)
    {
      suffix = "0" + suffix;
    }
    String urlString = numberUrlStr + suffix;
    // Append the language only if one is given.
    if (lang != 0)
    {
      urlString += lang;
    }
    logger.info(getClass(), "Displaying note for URL '{0}'.", urlString);
    // Show the note URL.
    showUrl(clientInfo, urlString);
  }

  private void showUrl(ClientInfo clientInfo, String urlStr)
   throws NotesServiceException
  {
    // The not-started check comes first, before the resources are read, so a stopped service never
    // opens a URL.
    if (!service.isStarted())
    {
      showNotStarted(clientInfo);
      return;
    }
    try
    {
      // If ALT_TEXT is not set, we use the urlStr as alternate text.
      String altText = pA.get(NOTES_ALT_TEXT, urlStr);
      SDTServerAdmin sA = SDTServerAdmin.getInstance();
      sA.showDocument(clientInfo.getID(), urlStr, altText);
    }
    catch (MalformedURLException murlE)
    {
      throw new NotesServiceException(new JavaException(murlE));
    }
  }

  // Instance attributes

  private String searchUrlStr = null;
  private String numberUrlStr = null;
  private int numberLength;
}
