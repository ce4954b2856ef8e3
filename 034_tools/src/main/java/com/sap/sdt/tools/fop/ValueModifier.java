package com.sap.sdt.tools.fop;

import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

// ----------------------------------------------------------------------------

/**
 An instance of this class can be used to modify a single text file.

 @version $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fop/ValueModifier.java#1 $$
*/

public class ValueModifier
   implements MsgIdConstants
{

////////////////////////////////////////////////////////////////////////////
//
//  Static Variables
//  ~~~~~~~~~~~~~~~~
//
////////////////////////////////////////////////////////////////////////////

   /** RCS Version string. */
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fop/ValueModifier.java#1 $$";

   private static final String CONTAINER_NAME = "container";
   private static final String CONTAINER_ATTR_NAME = "name";
   private static final String CONTAINER_ATTR_VALUE = "fileoperation";

   private static final String XMLTAG_COMMENTPATT = "commentPattern";

   private static final String XMLTAG_TYPE_TASK = "task";
   private static final String XMLTAG_TASK_ATTR = "name";
   private static final String XMLTAG_TYPE_MODIFY = "modify";
   private static final String XMLTAG_TYPE_DELETE = "delete";
   private static final String XMLTAG_TYPE_ADD = "add";
   private static final String XMLTAG_TYPE_SET = "set";
   private static final String XMLTAG_TYPE_COMMENT = "comment";
   private static final String XMLTAG_TARGET_ATTR = "target";
   private static final String XMLTAG_VALUE = "value";
   private static final String XMLTAG_STRINGVALUE = "stringValue";
   private static final String XMLTAG_CONDITION = "condition";
   private static final String XMLTAG_DESCRIPTION = "description";

////////////////////////////////////////////////////////////////////////////
//
//  Constructors / destructors / initialisation
//  ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//
////////////////////////////////////////////////////////////////////////////

   /**
    Constructor for an empty modifier.
   */

   public ValueModifier()
   {
   }

   /**
    Constructor

    @param name The name of the file that contains the XML description of the changes

    @param taskName If not <code>null</code>, then use only info from the
    <code>task</code> tag with this name. If <code>null</code>,
    then use the global settings.

    @exception FileOperationException If creation fails for any reason.
   */

   public ValueModifier(String name, String taskName)
      throws FileOperationException
   {
      this(new File(name), taskName);
   }

   /**
    Constructor

    @param file The file that contains the XML description of the changes

    @param taskName If not <code>null</code>, then use only info from the
    <code>task</code> tag with this name. If <code>null</code>,
    then use the global settings.

    @exception FileOperationException If creation fails for any reason.
   */

   public ValueModifier(File file, String taskName)
      throws FileOperationException
   {
      this(getReader(file), taskName);
   }

   private static Reader
   getReader(File file)
      throws FileOperationException
   {
      try{
         return new BufferedReader(new FileReader(file));
      }
      catch (FileNotFoundException fnfe){
         throw new FileOperationException(
            new SDTFileNotFoundException(file.getAbsolutePath()));
      }
   }

   /**
    Constructor

    @param reader The reader that gives the XML description of the changes

    @param taskName If not <code>null</code>, then use only info from the
    <code>task</code> tag with this name. If <code>null</code>,
    then use the global settings.

    @exception FileOperationException If creation fails for any reason.
   */

   public ValueModifier(Reader reader, String taskName)
      throws FileOperationException
   {
      super();

      try{
         XMLElementFactoryIF facts;
         XMLElementIF xml;

         facts = XMLAdmin.getNewElementFactory();
         xml = facts.createXMLElement(reader);
         parse(xml, taskName);
      }
      catch (XMLException xme){
         throw new FileOperationException(xme);
      }
   }

   /**
    Constructor

    @param xml The XML element with the data

    @param taskName If not <code>null</code>, then use only info from the
    <code>task</code> tag with this name. If <code>null</code>,
    then use the global settings.

    @exception FileOperationException If creation failes for any reason.
   */

   public ValueModifier(XMLElementIF xml, String taskName)
      throws FileOperationException
   {
      super();

      try{
         parse(xml, taskName);
      }
      catch (XMLException xme){
         throw new FileOperationException(xme);
      }
   }

////////////////////////////////////////////////////////////////////////////
//
//  Instance Variables
//  ~~~~~~~~~~~~~~~~~~
//
////////////////////////////////////////////////////////////////////////////

   private LinkedList map = new LinkedList();
   private SingleValueModifier unspecMod = null;

////////////////////////////////////////////////////////////////////////////
//
//  Instance methods
//  ~~~~~~~~~~~~~~~~
//
////////////////////////////////////////////////////////////////////////////

   /**
      Set a description for this task.

      @param description The description
   */

   public void setDescription(String description)
   {
      this.description = description;
   }

   /**
      Get the task description set by {@link #setDescription(String)}.

      @return The task description.
   */

   public String getDescription()
   {
      return description;
   }

   private String description = null;

   /**
      Set the comment pattern.

      @param commentPattern The comment pattern
   */

   public void setCommentPattern(String commentPattern)
   {
      this.commentPattern = commentPattern;
   }

   /**
      Get the comment pattern, as it was set by {@link #setCommentPattern}.

      @return The comment pattern
   */

   public String getCommentPattern()
   {
      return commentPattern;
   }

   private String commentPattern = null;

   /**
    Add an entry to those that will be used on all matching files.

    @param mod The SingleValueModifier that describes the entry
   */

   public void add(SingleValueModifier mod)
      throws FileOperationException
   {
      // A modifier without a pattern is kept apart from the ordered list, and only one is allowed.
      // A second one fails with msg.fop.0019.
      if (mod.getPattern() == null){
         if (unspecMod != null){
            throw new FileOperationException("msg.fop.0019");
         }
         unspecMod = mod;
         return;
      }

      // The list stays ordered by hasLowerPrecedence against each existing entry. A result of 0
      // puts the new modifier directly after that entry, so it goes before any later entries that
      // also compare 0. A result of 1 steps back so it goes in front of that entry. Any other
      // result keeps scanning, and if nothing stops the scan the modifier is appended at the end.
      ListIterator it = map.listIterator();

      while (it.hasNext()){
         SingleValueModifier curr = (SingleValueModifier) it.next();

         int cmp = mod.hasLowerPrecedence(curr);
         if (cmp == 0){
            it.add(mod);
            return;
         }
         else if (cmp == 1){
            it.previous();
            it.add(mod);
            return;
         }
      }

      map.add(mod);
   }

   /**
    Find all {@link SingleValueModifier}s that match a specified string.

    @param value The value to match

    @return The matching modifiers; if none match, then <code>null</code>,
    not an empty array
   */

   public SingleValueModifier[] get(String value)
   {
      ArrayList matching = new ArrayList();

      Iterator it = map.iterator();

      while (it.hasNext()){
         SingleValueModifier mod = (SingleValueModifier) it.next();
         if (mod.matches(value)){
            matching.add(mod);
         }
      }

      // Callers must check for null; no match never yields an empty array.
      if (matching.size() == 0){
         return null;
      }
      else{
         return (SingleValueModifier[]) matching.toArray(new SingleValueModifier[matching.size()]);
      }
   }

   /**
    Get an iterator over all {@link SingleValueModifier}s in this

    @return The iterator
   */

   public Iterator iterator()
   {
      // The pattern-less modifier is not part of this iteration. A remove on this iterator changes
      // the internal list.
      return map.iterator();
   }

   /**
    Read the actual definition from an XML element
   */

   private void parse(XMLElementIF xml, String taskName)
      throws FileOperationException, XMLException
   {
      // Do we have a valid XML document?

      String name = xml.getName();
      String attr = xml.getAttrString(CONTAINER_ATTR_NAME);
      // The root tag and its name attribute are compared ignoring case. Child tags in parseTask
      // are compared with exact case.
      if (!name.equalsIgnoreCase(CONTAINER_NAME) ||
          !attr.equalsIgnoreCase(CONTAINER_ATTR_VALUE)){
         throw new FileOperationException("msg.fop.0010", name, attr);
      }

      // Find the task definition.

      boolean taskFound = false, hasTasks = false, hasGlobals = false;

      // Task elements and other elements cannot be mixed. Whichever kind comes first fixes the
      // mode, and the other kind then fails with msg.fop.0016. Task elements with a different name
      // are skipped without validation. Every task element whose name matches is parsed, and their
      // modifiers accumulate.
      Iterator it = xml.getSubElements();
      while (it.hasNext()){
         XMLElementIF sub = (XMLElementIF) it.next();
         name = sub.getName();

         if (name.equals(XMLTAG_TYPE_TASK)){
            if (hasGlobals){
               throw new FileOperationException("msg.fop.0016", name);
            }
            hasTasks = true;

            // Get the task name

            attr = sub.getAttrString(XMLTAG_TASK_ATTR);

            if (taskName != null && taskName.equals(attr)){
               parseTask(sub);
               taskFound = true;
            }
         }
         else{
            if (hasTasks){
               throw new FileOperationException("msg.fop.0016", name);
            }
            hasGlobals = true;
         }
      }

      // Special case: No task name nor task elements specified:
      // The enclosing container is the task definition.

      if (hasGlobals && taskName == null){
         parseTask(xml);
         taskFound = true;
      }

      // Check, if we really found one

      if (taskFound == false){
         throw new FileOperationException("msg.fop.0017", taskName);
      }
   }

   private void parseTask(XMLElementIF xml)
      throws FileOperationException, XMLException
   {
      Iterator it = xml.getSubElements();
      while (it.hasNext()){
         XMLElementIF sub = (XMLElementIF) it.next();
         String name = sub.getName();

         // Parse the task: Only modifiers are left

         if (name.equals(XMLTAG_TYPE_MODIFY)
             || name.equals(XMLTAG_TYPE_DELETE)
             || name.equals(XMLTAG_TYPE_ADD)
             || name.equals(XMLTAG_TYPE_SET)){
            parseChange(name, sub);
         }
         else if (name.equals(XMLTAG_DESCRIPTION)){
            // If a tag occurs more than once, the last occurrence wins.
            description = sub.getContentTrimmed();
         }
         else if (name.equals(XMLTAG_COMMENTPATT)){
            commentPattern = sub.getContentTrimmed();
         }
         else if (name.equals(XMLTAG_TYPE_COMMENT)){
            parseComment(sub);
         }
         else{
            throw new FileOperationException("msg.fop.0011", name);
         }
      }
   }

   private void parseChange(String type, XMLElementIF xml)
      throws FileOperationException, XMLException
   {
      String target = xml.getAttrString(XMLTAG_TARGET_ATTR);

      String value = null;
      boolean valueIsString = false;
      String condition = null;
      // This local shadows the task description field; it belongs to the single modifier only.
      String description = null;

      // Gather all subtags

      Iterator it = xml.getSubElements();

      while (it.hasNext()){
         XMLElementIF sub = (XMLElementIF) it.next();
         String name = sub.getName();
         String content = sub.getContentTrimmed();

         if (name.equalsIgnoreCase(XMLTAG_VALUE)){
            // An empty value tag yields "" rather than null, so the value still counts as present.
            // If several value or stringValue tags appear, the last one wins and decides
            // valueIsString.
            value = (content != null ? content : "");
            valueIsString = false;
         }
         else if (name.equalsIgnoreCase(XMLTAG_STRINGVALUE)){
            value = (content != null ? content : "");
            valueIsString = true;
         }
         else if (name.equalsIgnoreCase(XMLTAG_CONDITION)){
            condition = content;
         }
         else if (name.equalsIgnoreCase(XMLTAG_DESCRIPTION)){
            description = content;
         }
         else{
            throw new FileOperationException("msg.fop.0011", name);
         }
      }

      // Plausibility checks

      SingleValueModifier modifier;

      // A delete must not carry a value (msg.fop.0021), and every other type must carry one
      // (msg.fop.0020). Flags per type: modify is modified only, set is modified and added, add is
      // added only and must not have a condition (msg.fop.0014).
      if (type.equals(XMLTAG_TYPE_DELETE)){
         if (value != null){
            throw new FileOperationException(
               "msg.fop.0021",
               new String[] { type, target });
         }
         modifier = new SingleValueModifier(target);
      }
      else{
         if (value == null){
            throw new FileOperationException(
               "msg.fop.0020",
               new String[] { type, target });
         }
         modifier = new SingleValueModifier(target, value, valueIsString);

         if (type.equals(XMLTAG_TYPE_MODIFY)){
            modifier.setIsModified(true);
            modifier.setIsAdded(false);
         }
         else if (type.equals(XMLTAG_TYPE_SET)){
            modifier.setIsModified(true);
            modifier.setIsAdded(true);
         }
         else if (type.equals(XMLTAG_TYPE_ADD)){
            modifier.setIsModified(false);
            modifier.setIsAdded(true);
            if (condition != null){
               throw new FileOperationException("msg.fop.0014", condition);
            }
         }
         else{
            throw new FileOperationException("msg.fop.0012", type);
         }
      }

      // Bring the modifier into consistent state and finish the set up

      if (condition != null){
         modifier.setCondition(condition);
      }

      if (description != null){
         modifier.setDescription(description);
      }

      add(modifier);
   }

   private void parseComment(XMLElementIF xml)
      throws FileOperationException, XMLException
   {
      String comment = xml.getContentTrimmed();

      // A comment becomes a string value with no target. It is always added and never modified,
      // and only condition subtags are accepted.
      SingleValueModifier modifier =
         new SingleValueModifier(null, comment, true);

      // Gather all subtags

      Iterator it = xml.getSubElements();

      while (it.hasNext()){
         XMLElementIF sub = (XMLElementIF) it.next();
         String name = sub.getName();

         if (name.equalsIgnoreCase(XMLTAG_CONDITION)){
            String content = sub.getContentTrimmed();
            modifier.setCondition(content);
         }
         else{
            throw new FileOperationException("msg.fop.0011", name);
         }
      }

      // Proceed with created object

      modifier.setIsModified(false);
      modifier.setIsAdded(true);
      add(modifier);
   }

   /**
      Get a worker object.

      @return A new worker object
   */

   public Worker getWorker()
   {
      return new Worker();
   }

   /**
      Worker objects are used to determine the changes to be made.
   */

   public class Worker
   {
      /**
         Inhibit the worker from adding the given modifier to the results.

         SingleValueModifiers with is_add set to <code>false</code> will
         have no effect anyway.
      */

      public void add(SingleValueModifier modifier)
      {
         // Membership is decided by SingleValueModifier's equals and hashCode.
         seenValues.add(modifier);
      }

      private HashSet seenValues = new HashSet();

      /**
         Get all modifiers that have to be added, depending on what has
         already been added to this worker via {@link #add}.

         @return An iterator over all modifiers to be added
      */

      public Iterator getModifiersToAdd()
      {
         // seenValues is read lazily while iterating, so calls to add made during iteration still
         // affect entries not yet fetched.
         return new WorkerIterator(map.iterator(), unspecMod);
      }

      private class WorkerIterator
         implements Iterator
      {
         private Iterator it;
         private SingleValueModifier next;
         private SingleValueModifier last;

         public WorkerIterator(Iterator it, SingleValueModifier last)
         {
            this.it = it;
            this.last = last;
            // One entry is fetched ahead. Modifiers passed to add after this point do not suppress
            // an entry that has already been fetched.
            next = getNext();
         }

         public boolean hasNext()
         {
            // The pattern-less modifier is always handed out last. It is not checked against
            // getIsAdded or the modifiers passed to add.
            return next != null || last != null;
         }

         public Object next()
         {
            Object object;

            if (next != null){
               object = next;
               next = getNext();
            }
            else{
               object = last;
               last = null;
            }

            return object;
         }

         private SingleValueModifier getNext()
         {
            SingleValueModifier modi;

            for (;;){
               if (!it.hasNext()){
                  return null;
               }
               modi = (SingleValueModifier) it.next();
               if ( modi.getIsAdded() &&
                    !seenValues.contains(modi)){
                  return modi;
               }
            }
         }

         public void remove()
         {
            throw new UnsupportedOperationException();
         }
      }
   }

}

// ----------------------------------------------------------------------------
