/*
 * Reads the XML definition of one dialog and turns it into a DialogEliminatorContainer that
 * delegates to the eliminators it finds. parse looks for an "eliminators" child, and
 * parseEliminators sends each of that child's elements either to simple parsing, built from
 * attributes, or to custom parsing, where the class is loaded by name and constructed by
 * reflection. Any other element name aborts the whole build. Syntax and attribute errors surface
 * as DialogEliminatorParseException, and class-loading or construction errors as
 * DialogEliminatorLoadException.
 */
package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAttributeNotFoundException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builder which creates dialog eliminators according to an XMLElement
 *
 */
public class DialogEliminatorBuilder extends AbstractLoggingEnabled {
   /**
    * Dialog name used only as a parameter of the parse exceptions, so that errors point to the
    * dialog being configured.
    */
   private String dialogName;

   private static final String XML_ELEM_ELIMINATORS   = "eliminators";
   private static final String XML_ELEM_SIMPLE        = "SimpleEliminator";
   private static final String XML_ELEM_CUSTOM        = "CustomEliminator";
   private static final String XML_ATT_ELIM_NAME      = "name";
   private static final String XML_ELEM_ARG           = "argument";
   private static final String XML_ELEM_CLASS         = "EliminatorClass";

   /**
    * Constructor
    * 
    *
    * @param log logger
    * @param dialogName name of dialog
    */
   public DialogEliminatorBuilder (LoggerIF log, String dialogName) {
      super (log);
      this.dialogName = dialogName;
   }

   /**
    * Parse
    * 
    *
    * @param elem XMLElement with definition of plugin
    * @return DialogEliminatorIF
    * @exception DialogEliminatorParseException Exception while parsing
    * @exception DialogEliminatorLoadException Exception while loading
    */
   public DialogEliminatorIF parse(XMLElementIF elem)
   throws DialogEliminatorParseException, DialogEliminatorLoadException {
      // Returns on the first matching child, so any later "eliminators" element is ignored.
      Iterator it = elem.getSubElements();
      while (it.hasNext()) {
         XMLElementIF subElem = (XMLElementIF)it.next();
         if (XML_ELEM_ELIMINATORS.equals(subElem.getName())) {
            return new DialogEliminatorContainer(this.log, parseEliminators(subElem));
         }
      }

      // Without an "eliminators" element the container is empty, and its canBeOmitted then returns
      // false because it starts from elims.length > 0.
      return new DialogEliminatorContainer();
   }

   private DialogEliminatorIF[] parseEliminators(XMLElementIF elem)
   throws DialogEliminatorParseException, DialogEliminatorLoadException {
      List<DialogEliminatorIF> elimList = new ArrayList<DialogEliminatorIF>();

      Iterator it = elem.getSubElements();
      while (it.hasNext()) {
         XMLElementIF subElem = (XMLElementIF)it.next();
         if (XML_ELEM_SIMPLE.equals(subElem.getName())) {
            elimList.add(parseSimpleEliminator(subElem));
         } else if (XML_ELEM_CUSTOM.equals(subElem.getName())) {
            elimList.add(parseCustomEliminator(subElem));
         } else {
            // One unrecognised element fails the whole dialog, and no partial list is returned;
            // the error names the found element and XML_ELEM_CUSTOM.
            throw new DialogEliminatorParseException(this.dialogName,
                                                     new WrongSyntaxException(subElem.getName(),
                                                                              XML_ELEM_CUSTOM));
         }
      }

      // The array keeps the document order, which is the order in which the container later calls
      // the eliminators.
      DialogEliminatorIF[] result = new DialogEliminatorIF[elimList.size()];
      return elimList.toArray(result);
   }

   private DialogEliminatorIF parseSimpleEliminator(XMLElementIF elem)
   throws DialogEliminatorParseException {
      // Stays null if reading the name attribute fails, so that exception reports no eliminator
      // name.
      String elimName = null;
      try {
         elimName = elem.getAttrString(XML_ATT_ELIM_NAME);

         String dialogFieldName = elem.getAttrString("dialogFieldName"); //$NON-NLS-1$
         String catalogPropertyKey = elem.getAttrString("catalogProperty"); //$NON-NLS-1$
         // A missing trim attribute is tolerated and means false; a missing name, dialogFieldName
         // or catalogProperty attribute ends in the DiagException handler below.
         boolean trim = false;
         try {
            trim = elem.getAttrBoolean("trim"); //$NON-NLS-1$
         } catch (XMLAttributeNotFoundException xanfe) {
            TracerAdmin.getTracer().debug(this.getClass(),
                                            "The trim attribute is missing, assuming it is false"); //$NON-NLS-1$
         }
         return new SimpleDialogEliminator(this.log, elimName, dialogFieldName, catalogPropertyKey, trim);

      } catch (DiagException e) {
         throw new DialogEliminatorParseException(this.dialogName,
                                                  elimName,
                                                  e);
      }
   }

   private DialogEliminatorIF parseCustomEliminator(XMLElementIF elem)
   throws DialogEliminatorParseException, DialogEliminatorLoadException {
      String elimName = null;
      List<String> argList = new ArrayList<String>();
      String className = null;

      try {
         elimName = elem.getAttrString(XML_ATT_ELIM_NAME);

         // parse sub elements

         Iterator it = elem.getSubElements();
         while (it.hasNext()) {
            XMLElementIF subElem = (XMLElementIF)it.next();
            String subElemName = subElem.getName();

            if (XML_ELEM_ARG.equals(subElemName)) {

               // Argument values are kept in document order and become the constructor parameters
               // that follow the logger and the name.
               String argValue = subElem.getAttrString("value"); //$NON-NLS-1$
               argList.add(argValue);

            } else if (XML_ELEM_CLASS.equals(subElemName)) {

               // If several EliminatorClass elements appear, the last one wins.
               className = subElem.getContent();
            } else {

               // Any other child element name is a syntax error, which is turned into a parse
               // exception below.
               throw new WrongSyntaxException(XML_ELEM_ARG + ", " + XML_ELEM_CLASS); //$NON-NLS-1$
            }
         }

      } catch (DiagException e) {
         throw new DialogEliminatorParseException(this.dialogName,
                                                  elimName,
                                                  e);
      }

      try {

         // constructor arguments: logger, eliminator name, then all argument values
         Object[] args = new Object[2 + argList.size()];
         int index = 0;
         args[index++] = this.log;
         args[index++] = elimName;
         for (int i = 0; i < argList.size(); i++) {
            args[index++] = argList.get(i);
         }

         // A null className, when no EliminatorClass element was given, makes Class.forName throw;
         // the catch-all handler turns that into a load exception.
         Class clazz = Class.forName(className);
         // Types are taken from the runtime classes of the arguments, so every slot after the
         // first is String.
         Class[] parameterTypes = getParameterTypes(args);
         // The logger's runtime class is a concrete implementation, so slot 0 is forced to
         // LoggerIF. With three argument elements, for example, the lookup seeks (LoggerIF,
         // String, String, String, String), which matches ExtractRomDialogEliminator's
         // constructor.
         parameterTypes[0] = LoggerIF.class;
         // getConstructor finds only public constructors with exactly these parameter types; a
         // count or type mismatch throws NoSuchMethodException.
         Constructor constructor = clazz.getConstructor(parameterTypes);
         Object o = constructor.newInstance(args);
         // A class that does not implement DialogEliminatorIF fails here with ClassCastException,
         // which is also reported as a load error.
         return (DialogEliminatorIF)o;

      } catch (Exception e) {
         // Every reflection or construction failure is wrapped together with the eliminator name.
         throw new DialogEliminatorLoadException(elimName, e);
      }
   }


   private Class[] getParameterTypes(Object[] args) {
      Class[] result = new Class[args.length];

      for (int i = 0; i < args.length; i++) {
         // Uses exact runtime classes, not supertypes; the caller adjusts the logger slot
         // afterwards.
         result[i] = args[i].getClass();
      }

      return result;
   }


}
