package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;

/**
 * Container which delegates to several dialog eliminators
 *
 */
class DialogEliminatorContainer extends AbstractLoggingEnabled
                                implements DialogEliminatorIF, MsgIdConstants {

   /**
    * Array order is the order in which every operation reaches the eliminators.
    */
   private DialogEliminatorIF[] elims;

   /**
    * Constructor for empty eliminator container
    * 
    */
   DialogEliminatorContainer() {
      // Empty container with a NullLogger. getName and getDialogName return null, and canBeOmitted
      // returns false.
      this(new NullLogger(),
           new DialogEliminatorIF[0]);
   }

   /**
    * Constructor
    * 
    *
    * @param log logger
    * @param elims dialog eliminators
    */
   public DialogEliminatorContainer(LoggerIF log,
                                    DialogEliminatorIF[] elims) {
      super(log);
      this.elims = elims;
   }

   /**
    * Method getName
    *
    * @return
    *
    */
   public String getName() {
      // The container reports the first eliminator's name and dialog name.
      return this.elims.length > 0 ? this.elims[0].getName() : null;
   }


   /**
    * Method getDialogName
    *
    * @return
    *
    */
   public String getDialogName() {
      return this.elims.length > 0 ? this.elims[0].getDialogName() : null;
   }


   /**
    * Can the dialog be omitted?
    *
    * @return boolean
    * @exception ShareInputException Error while determining whether the dialog can be omitted
    *
    */
   public boolean canBeOmitted() throws ShareInputException  {
      // Every eliminator must agree, and an empty container gives false. The loop doesn't stop
      // early, so each eliminator is queried and logged. Example: answers true, false, true yield
      // false with three log entries.
      boolean result = this.elims.length > 0;

      for (int i = 0; i < this.elims.length; i++) {
         if (this.elims[i].canBeOmitted()) {
            this.log.info(this.getClass(),
                                    MELIML003,
                                    this.elims[i].getName(),
                                    this.elims[i].getDialogName());
         } else {
            result = false;
            this.log.info(this.getClass(),
                                    MELIML004,
                                    this.elims[i].getName(),
                                    this.elims[i].getDialogName());
         }
      }

      return result;
   }



   /**
    * Method takeSharedInput
    * 
    *
    * @throws ShareInputException
    *
    */
   public void takeSharedInput() throws ShareInputException  {
      // take shared data for all dialog eliminators
      for (int i = 0; i < this.elims.length; i++) {
         //only eliminators which can omit the dialog take shared input
         if(this.elims[i].canBeOmitted()) {
            // canBeOmitted is asked again here, so eliminators are queried once more after a
            // preceding canBeOmitted call.
            this.elims[i].takeSharedInput();
         }
      }
   }

   /**
    * Method forceTakeSharedInput
    * 
    *
    * @throws ShareInputException
    *
    */
   public void forceTakeSharedInput() throws ShareInputException  {
      // take shared data for all dialog eliminators
      for (int i = 0; i < this.elims.length; i++) {
         // Calls takeSharedInput on every eliminator regardless of its canBeOmitted answer.
         this.elims[i].takeSharedInput();
      }
   }

   /**
    * Method shareInput
    * 
    *
    * @throws ShareInputException
    *
    */
   public void shareInput() throws ShareInputException  {
      // put data in shared catalog for all dialog eliminators
      for (int i = 0; i < this.elims.length; i++) {
         this.elims[i].shareInput();
      }
   }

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
                    DataModelIF dm) {
      // Every eliminator receives the same dialog name, catalog and data model.
      for (int i = 0; i < this.elims.length; i++) {
         this.elims[i].init(dialogName, sic, dm);
      }
   }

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
                    LocalVariableHandlerIF vh) {
      for (int i = 0; i < this.elims.length; i++) {
         this.elims[i].init(dialogName, sic, vh);
      }
   }
}
