package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;

/**
 * Decides whether a dialog can be skipped
 *
 */
public interface DialogEliminatorIF {

   /** dialog /OkCancel */
   public static final String OK_CANCEL = "/OkCancel"; //$NON-NLS-1$
   /** dialog Continue */
   public static final String CONTINUE  = "Continue"; //$NON-NLS-1$

   /**
    * Method getName
    * 
    *
    * @return
    *
    */
   public String getName();


   /**
    * Method getDialogName
    * 
    *
    * @return
    *
    */
   public String getDialogName();


   /**
    * Method init
    * 
    *
    * @param dialogName
    * @param sic
    * @param dm
    *
    */
   public void init(String dialogName,
                    LocalSharedInputCatalogIF sic,
                    DataModelIF dm);

   /**
    * Method init
    * 
    *
    * @param dialogName
    * @param sic
    * @param vh
    *
    */
   public void init(String dialogName,
                    LocalSharedInputCatalogIF sic,
                    LocalVariableHandlerIF vh);

   /**
    * Can the dialog be omitted?
    *
    * @return boolean
    * @exception ShareInputException  Error in shared input catalog.
    *
    */
   public boolean canBeOmitted() throws ShareInputException;

   /**
    * Takes data from shared input catalog if possible for all fields
    * 
    * @throws ShareInputException error in shared input catalog.
    *
    */
   public void takeSharedInput() throws ShareInputException;

   /**
    * Don't take from shared catalog but put shared catalog values always in dialog fields
    * @throws ShareInputException
    */
   public void forceTakeSharedInput() throws ShareInputException;

   /**
    * Puts values of the dialog fields of the current dialog into the shared input catalog
    * @throws ShareInputException error in shared input catalog.
    *
    */
   public void shareInput() throws ShareInputException;

}
