package com.sap.sdt.lup.snote.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.snote.exceptions.NoteRevokeException;
import com.sap.sdt.lup.snote.request.Note;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * proxy for function module SCWB_API_NOTES_REVOKE (Revoke SAP Notes).
 */
public class SCWB_API_NOTES_REVOKE extends SnoteFunctionModule {

  /**
   * Function module name.
   */
  private static final String FUNCTION_MODULE = "SCWB_API_NOTES_REVOKE";

  /**
   * Creates a SCWB_API_NOTES_REVOKE function module instance.
   * @param client  the JCO client to use for function module execution
   * @throws NoSuchFunctionModuleException when the JCO repository could not retrieve the function module's repository info
   */
  public SCWB_API_NOTES_REVOKE(JCO.Client client) throws NoSuchFunctionModuleException
  {
    super(FUNCTION_MODULE, client);
  }

  /**
   * Creates a SCWB_API_NOTES_REVOKE function module instance.
   * @param client  the JCO client to use for function module execution
   * @param repository an IRepository to get the FM meta infos from
   * @throws NoSuchFunctionModuleException when the JCO repository could not retrieve the function module's repository info
   */
  public SCWB_API_NOTES_REVOKE(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException
  {
    super(FUNCTION_MODULE, client, repository);
  }

  /**
   * Revokes the start notes of the given request; a non-zero return code
   * is reported as a NoteRevokeException carrying the returned messages.
   */
  public void call(SnoteRequestIF req) throws NoteRevokeException{
    try{
      // Clear import parameters so values left from an earlier call on this instance are not sent
      // again.
      clearImportParameterList();

      // add notelist currently represented by list of req
      Note[] numbers = req.getNoteNumbers();
      JCO.Table target = getTableParameter("IT_NOTES");
      // The table may hold rows from an earlier call; clearing keeps only this request's notes.
      target.clear();
      // Only start notes are sent; if none is flagged, IT_NOTES goes out empty and the call still
      // runs.
      for(int i=0 ;i<numbers.length;i++)
        if(numbers[i].isNoteStart()){
          target.appendRow();
          target.setValue(numbers[i].getNoteNumber(),"NUMM");
       }

      setImportParameter(req.getId(),"IV_REQID");
      doExecute();

      //Define return structure
      JCO.Structure extMessage = getExportStructure("ES_MSG");
      // Read before the return code check because it becomes the top-level text of the exception.
      String message = extMessage.getString("MSGTXT");
      int rc = getReturnCode();
      switch(rc){
        case 0:break;
        default:
          NoteRevokeException revokeEx = new NoteRevokeException(rc,message);
          JCO.Table messages = getTableParameter("ET_MSG");
          // firstRow and the do-while read a row before testing, so an empty table must be skipped
          // here.
          if(messages.getNumRows()>0){
            messages.firstRow();
            do{
              String msgid   = messages.getString("MSGID");
              String msgnr   = messages.getString("MSGNO");
              String msgText = messages.getString("MSGTXT");
              NoteRevokeException childPatchEx = new NoteRevokeException(msgid,msgnr,msgText);
              revokeEx.addChild(childPatchEx);
            }while(messages.nextRow());
          }
       throw revokeEx;
      }
    }
    catch(DiagException e){
      // JCo and diagnosis failures are wrapped so callers only deal with NoteRevokeException.
      throw new NoteRevokeException(e);
    }
  }

}
