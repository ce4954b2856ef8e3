package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.PasswordVariable;
import com.sap.sdt.tools.var.VariableFactory;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;
import com.sap.sdt.util.value.ValueFactory;

/**
 * Common abstract base class for all dialog eliminators
 *
 */
public abstract class AbstractDialogEliminator extends AbstractLoggingEnabled
                                               implements DialogEliminatorIF {
   /**
    * class tracer
    */
   protected static TracerIF tracer = TracerAdmin.getTracer();


   /**
    * The name is fixed at construction. The catalog, dialog name, variable handler and data model
    * stay null until one of the init overloads runs.
    */
   private String name;
   private LocalSharedInputCatalogIF sic;
   private String dialogName;
   private LocalVariableHandlerIF vh;
   private DataModelIF dm;

   /**
    * Constructor
    * 
    * @param log      logger
    * @param name     name of dialog eliminator
    */
   protected AbstractDialogEliminator(LoggerIF log,
                                      String name) {
      super(log);
      this.name = name;
      this.sic = null;
      this.dialogName = null;
      this.vh = null;
      this.dm = null;
   }


   /**
    * Method getName
    *
    * @return
    *
    */
   public final String getName() {
      return this.name;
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
   public final void init(String dialogName,
                          LocalSharedInputCatalogIF sic,
                          DataModelIF dm) {
      // This overload sets the data model and leaves any variable handler untouched. Field access
      // prefers the data model whenever one is set.
      this.dialogName = dialogName;
      this.sic = sic;
      this.dm = dm;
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
   public final void init(String dialogName,
                          LocalSharedInputCatalogIF sic,
                          LocalVariableHandlerIF vh) {
      // This overload sets the variable handler and leaves any data model untouched. If a data
      // model was set earlier, it still takes precedence.
      this.dialogName = dialogName;
      this.sic = sic;
      this.vh = vh;
   }

   /**
    * Method getSharedInputCatalog
    *
    * @return
    *
    */
   protected final LocalSharedInputCatalogIF getSharedInputCatalog() {
      return this.sic;
   }

   /**
    * Method getDialogName
    *
    * @return
    *
    */
   public final String getDialogName() {
      return this.dialogName;
   }

   /**
    * Don't take from shared catalog but put shared catalog values always in dialog fields.
    * Does nothing by default; subclasses may redefine it.
    */
   public void forceTakeSharedInput() throws ShareInputException {
   }

   /**
    * Does the dialog eliminator work with a variable handler?
    * 
    *
    * @return
    *
    */
   protected final boolean hasVariableHandler() {
      return (this.vh != null);
   }

   /**
    * Method getVariableHandler
    *
    * @return
    *
    */
   protected final LocalVariableHandlerIF getVariableHandler() {
      return this.vh;
   }

   /**
    * Does the dialog eliminator work with a data model?
    * 
    *
    * @return
    *
    */
   protected final boolean hasDataModel() {
      return (this.dm != null);
   }

   /**
    * Method getDataModel
    *
    * @return
    *
    */
   protected final DataModelIF getDataModel() {
      return this.dm;
   }

   /**
    * Method getDialogFieldValue
    * 
    *
    * @param name
    * @return
    * @throws DialogFieldValueGetException
    *
    */
   protected final Object getDialogFieldValue(String name) throws DialogFieldValueGetException {
      try {
         Object value;
         // Requires that init supplied a data model or a variable handler. When both were
         // supplied, the data model wins.
         if (hasDataModel()) {
            value = getDataModel().getDescendantValue(name);
         } else {
            value = getVariableHandler().getVariable(name).getValue();
         }

         return value;

      } catch (DiagException e) {
         // Diagnostic failures are rewrapped with the dialog and field name, so the message
         // identifies the affected field.
         throw new DialogFieldValueGetException(getDialogName(),
                                                name,
                                                e);
      }
   }

   /**
    * Method setDialogFieldValue
    * 
    *
    * @param name
    * @param value
    * @throws DialogFieldValueSetException
    *
    */
   protected final void setDialogFieldValue(String name, Object value)
   throws DialogFieldValueSetException {
      try {
         if (hasDataModel()) {
            getDataModel().setDescendantValue(name, value);
         } else {
            // By default the variable type follows the value. Only a string written to a field
            // whose current value has type "Password" becomes a PasswordVariable.
            VariableIF var = VariableFactory.getVariable(name, value);
            try {
               // The type check reads the field's current value, so the field is read before it is
               // overwritten.
               if(value instanceof String && isPasswordDialogField(name)) {
                  var = new PasswordVariable(name, (String) value);
               }
            } catch (DialogFieldValueGetException e) {
               //type of dialog field can't be determined, keep the default variable
            }

            getVariableHandler().setVariable(var);
         }

      } catch (DiagException e) {
         throw new DialogFieldValueSetException(getDialogName(),
                                                name,
                                                e);
      }
   }

   /**
    * Method getDialogFieldType
    * 
    *
    * @param name
    * @return
    * @throws DialogFieldValueGetException
    *
    */
   protected final String getDialogFieldType(String name) throws DialogFieldValueGetException {

      Object value = getDialogFieldValue(name);
      // The type is taken from the value the field holds now, not from a value about to be
      // written.
      return ValueFactory.getValueType(value);
   }

   /**
    * Method isPasswordDialogField
    * 
    *
    * @param name
    * @return
    * @throws DialogFieldValueGetException
    *
    */
   protected final boolean isPasswordDialogField(String name)
   throws DialogFieldValueGetException {

      String type = getDialogFieldType(name);

      // Fixed string comparison, so a null type yields false.
      return ("Password".equals(type));
   }
}
