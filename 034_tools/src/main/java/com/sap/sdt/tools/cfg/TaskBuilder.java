/*
 * Turns a task XML element into a Task, and a set of operation data maps back into a task element,
 * sending each operation to an OperationBuilderIF looked up by element name. The builder map is
 * filled through addOperationBuilder, as OperationInitializer does for the standard operations,
 * and needs an entry for each operation name before buildTask or exportTask meets it. One shared
 * instance is reached through getInstance, and setLogger pushes its logger to every builder
 * registered at that moment.
 */
package com.sap.sdt.tools.cfg;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TaskBuilder implements TaskBuilderIF, MsgIdConstants {

   static final public String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/TaskBuilder.java#1 $";

   static private final String TASK_ELEMENT_NAME = "task";

   static private final String DESCRIPTION_ELEMENT_NAME = "description";

   static private final String NAME_ATTR_NAME = "name";

   static private final String TYPE_ATTR_NAME = "type";

   static private final String OPERATION_DATA = "data";

   static private TracerIF trc = TracerAdmin.getTracer();

   /**
    * Created on the first call to getInstance.
    */
   static private TaskBuilderIF taskBuilder = null;

   /**
    * Element name to builder; registering a name again replaces the earlier builder.
    */
   private HashMap builders = new HashMap();

   private LoggerIF log = new NullLogger();

   private TaskBuilder() {
      super();

   }

   public OperationBuilderIF getOperationBuilder(String elemName) {
      SDT.check(elemName != null && !elemName.equals(""), "elemName != null && !elemName.equals(\"\")");

      // Null when no builder is registered under the name.
      return (OperationBuilderIF) builders.get(elemName);
   }

   public void addOperationBuilder(String elemName, OperationBuilderIF builder) {
      SDT.check(elemName != null && !elemName.equals(""), "elemName != null && !elemName.equals(\"\")");
      SDT.check(builder != null, "builder != null");

      builders.put(elemName, builder);
   }

   public void removeOperationBuilder(String elemName) {
      SDT.check(elemName != null && !elemName.equals(""), "elemName != null && !elemName.equals(\"\")");

      builders.remove(elemName);
   }

   public TaskIF buildTask(XMLElementIF elem, MacroProviderIF macroProvider, Map info) throws BuildException {
      SDT.check(elem != null && elem.getName().equals(TASK_ELEMENT_NAME),
               "elem != null && elem.getName().equals(TASK_ELEMENT_NAME)");

      trc.entering(this.getClass(), "buildTask()", new String[]{elem.getName()});

      // Both attributes are required; Task additionally rejects empty values.
      String name = elem.getAttrStringNull(NAME_ATTR_NAME);
      SDT.check(name != null, "name != null");

      String type = elem.getAttrStringNull(TYPE_ATTR_NAME);
      SDT.check(type != null, "type != null");

      TaskIF task = new Task(name, type);

      // Children are handled in document order, which becomes the task's execution order.
      Iterator it = elem.getSubElements();
      while (it.hasNext()) {
         XMLElementIF childElem = (XMLElementIF) it.next();
         String childName = childElem.getName();
         if (childName.equals(DESCRIPTION_ELEMENT_NAME)) {
            String desc = childElem.getContent();
            ((Task) task).addDescription(desc);
         } else {
            OperationBuilderIF builder = (OperationBuilderIF) builders.get(childName);
            if (builder == null) {
               // An unknown element aborts the whole build and no task is returned.
               throw new BuildException("msg.tools.cfg.17", new String[] { childName });
            }
            // Every operation of the task gets the same macro provider and info map; addOperation
            // may still reject the result when its type is not allowed for the task type.
            OperationIF op = builder.buildOperation(childElem, macroProvider, info);
            ((Task) task).addOperation(op);
         }
      }

      trc.exiting(this.getClass());

      return task;
   }

   public XMLElementIF exportTask(Set operations, String name, String type) throws BuildException {
      SDT.check(name != null, "Task name is null.");
      SDT.check(name != null, "Task type is null.");

      trc.entering(this.getClass(), "exportTask(operations,{0},{1})", new String[]{name, type});

      XMLElementIF task = XMLAdmin.createXMLElement();
      task.setName(TASK_ELEMENT_NAME);
      task.setAttr(NAME_ATTR_NAME, name);
      task.setAttr(TYPE_ATTR_NAME, type);

      // Set iteration order decides the order of the exported children; each element must be a
      // Map.
      Iterator it = operations.iterator();
      while (it.hasNext()) {
         Map opData = (Map) it.next();

         // Description
         if (opData.containsKey("description")) {
            // A description entry is appended before the operation element built from the same
            // map.
            String childName = opData.get("description").toString();
            XMLElementIF description = XMLAdmin.createXMLElement();
            description.setName(DESCRIPTION_ELEMENT_NAME);
            description.setContent(childName);
            task.add(description);
         }

         // Operation
         if (opData.containsKey("name")) {
            String operationName = opData.get("name").toString();
            OperationBuilderIF builder = (OperationBuilderIF) builders.get(operationName);
            if (builder == null) {
               throw new BuildException("msg.tools.cfg.28", new String[] { operationName });
            }

            // A builder may return null, in which case the map adds no operation element.
            XMLElementIF op = builder.exportOperation(opData);
            if (op != null) {
               task.add(op);
            }
         } else {
            // A map without "name" fails the whole export, even after its description was
            // appended.
            throw new BuildException("msg.tools.cfg.27", new String[] { name });
         }
      }

      trc.exiting(this.getClass());

      return task;
   }

   public LoggerIF getLogger() {
      return log;
   }

   public void setLogger(LoggerIF logger) {
      // Builders registered after this call keep whatever logger they had.
      log = logger;
      Collection values = builders.values();
      Iterator it = values.iterator();
      while (it.hasNext()) {
         OperationBuilderIF builder = (OperationBuilderIF) it.next();
         builder.setLogger(logger);
      }
   }

   static public TaskBuilderIF getInstance() {
      if (taskBuilder == null) {
         taskBuilder = new TaskBuilder();
      }
      return taskBuilder;
   }

} // end class TaskBuilder
