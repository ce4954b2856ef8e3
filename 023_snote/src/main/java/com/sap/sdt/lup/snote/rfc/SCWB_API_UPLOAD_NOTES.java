package com.sap.sdt.lup.snote.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.snote.exceptions.UploadException;
import com.sap.sdt.lup.snote.request.Note;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Proxy for function module SCWB_API_UPLOAD_NOTES (Upload SAP Notes).
 */
public class SCWB_API_UPLOAD_NOTES extends SnoteFunctionModule {

  /**
   * Function module name.
   */
  private static final String FUNCTION_MODULE = "SCWB_API_UPLOAD_NOTES";

  /**
   * Creates a SCWB_API_UPLOAD_NOTES function module instance.
   * @param client  the JCO client to use for function module execution
   * @throws NoSuchFunctionModuleException when the JCO repository could not retrieve the function module's repository info
   */
  public SCWB_API_UPLOAD_NOTES(JCO.Client client) throws NoSuchFunctionModuleException
  {
    super(FUNCTION_MODULE, client);
  }

  /**
   * Creates a SCWB_API_UPLOAD_NOTES function module instance.
   * @param client  the JCO client to use for function module execution
   * @param repository an IRepository to get the FM meta infos from
   * @throws NoSuchFunctionModuleException when the JCO repository could not retrieve the function module's repository info
   */
  public SCWB_API_UPLOAD_NOTES(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException
  {
    super(FUNCTION_MODULE, client, repository);
  }

  /**
   * Uploads the notes of the given request; a non-zero return code
   * is reported as an UploadException.
   */
  public void call(SnoteRequestIF req) throws UploadException
  {
    try{
      clearImportParameterList();

      // add notelist currently represented by list of req
      Note[] numbers = req.getNoteNumbers();
      JCO.Table target = getTableParameter("IT_NOTES");
      target.clear();
      // Unlike the revoke call, every note is sent, not only start notes.
      for(int i=0 ;i<numbers.length;i++){
        target.appendRow();
        target.setValue(numbers[i].getNoteNumber(),"NUMM");
      }

      // add filenames currently represented by list of req
      target = getTableParameter("IT_FILENAME");
      // Filled from the same array in the same order, so row i here matches row i of IT_NOTES;
      // both loops must keep the same order and the same filter.
      target.clear();
      for(int i=0 ;i<numbers.length;i++){
        target.appendRow();
        target.setValue(numbers[i].getNoteAbsolutePath(),"FILENAME");
      }

      setImportParameter(req.getId(),"IV_REQID");
      doExecute();

      //Define return structure
      JCO.Structure extMessage = getExportStructure("ES_MSG");
      String message = extMessage.getString("MSGTXT");
      int rc = getReturnCode();

      // react on RC
      switch(rc){
        case 0:
          break;
        // Each child exception carries only the note number read from the NUMM column.
        case 4://the missing notes are returned in ET_MISSING_NOTES
          UploadException ex = new UploadException(rc,message);
          JCO.Table missingNotes = getTableParameter("ET_MISSING_NOTES");
          // firstRow and the do-while read a row before testing, so an empty table must be
          // skipped.
          if(missingNotes.getNumRows()>0){
            missingNotes.firstRow();
            do{
              String note = missingNotes.getString("NUMM");
              UploadException childEx = new UploadException(note);
              ex.addChild(childEx);
            }while(missingNotes.nextRow());
          }
          throw ex;
        // Any other non-zero code yields an exception with the message only, without children.
        default:
          throw new UploadException(rc,message);
      }
    }
    catch(DiagException e){
      // JCo and diagnosis failures are wrapped so callers only deal with UploadException.
      throw new UploadException(e);
    }
  }
}
