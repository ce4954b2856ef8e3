package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.CopyAction;
import com.sap.sdt.tools.tables.IndexListIF;
import com.sap.sdt.tools.tables.InvalidTableNameException;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * To build a  ShadowTableReqDesc from a XML request description.
 *
 */
public class ShadowTableReqDescBuilder extends AbstractReqDescBuilder {

    /*
     Internal version id
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/ShadowTableReqDescBuilder.java#1 $";


   /**
    * The XML element name of the TableList element
    */
   public static final String XML_ELEM_TABLE_LIST = "tableList";
   /**
    * The XML element name of each tables element
    */
   public static final String XML_ELEM_SHADOW_TABLE = "shadowTable";

   /**
    * The XML element name of each index element
    */
   public static final String XML_ELEM_INDEX = "index";

   /**
    * The XML attribute name of a tables name
    */
   public static final String XML_ATT_NAME = "name";

   /**
    * The XML attribute name of a tables name which
    * was created to shadow the real table.
    */
   public static final String XML_ATT_SHADOW_NAME = "shadowName";


   /**
    * The XML attribute name which describes where the SCA archive
    * for a shadow table is located
    */
   public static final String XML_ATT_SCA_ARCHIVE_PATH = "scaArchivePath";

   /**
    * The XML attribute name of the backup table name.
    */
   public static final String XML_ATT_BACKUP_TABLE_NAME = "backupName";

   /**
    * The XML attribute name of the destination table name.
    * If it is missing or empty, the table name is used.
    */
   public static final String XML_ATT_DESTINATION_TABLE_NAME = "dstTableName";

   /**
    * The XML attribute name of the the sda archive name
    * which contains the extracted sda archive of this table.
    */
   public static final String XML_ATT_SDA_ARCHIVE = "sdaArchive";

   /**
    * The XML attribute name of the the sda archive entry name
    * of the table in the sdaArchive.
    */
   public static final String XML_ATT_ARCHIVE_ENTRY = "archiveEntry";


   /**
    * The XML attribute name of the copy action to
    * be executed for this table
    */
   public static final String XML_ATT_COPY_ACTION = "copyAction";



   /**
    * Create a RegDesc according to the information in the XML subtree
    * Assumes the following format:<p>
    * <pre>
    * &lt;tableList>
    *    &lt;shadowTable name="TABLE1" shadowName="TABLE1S" backupName="TABLE1B"
    *          sdaArchive="archive1" archiveEntry="entry1">
    *       &lt;index name="INDEX1" shadowName="INDEX1S"/>
    *       &lt;!-- rest possible index structures for this table -->
    *    &lt;/shadowTable>
    *    &lt;!-- rest possible shadowTables -->
    * &lt;/tableList>
    * </pre>
    * <p>
    * A &lt;tableList> contains &lt;shadowTable> elements,
    * each of which have 0 or more &lt;index> sub-elements.
    * The name of the table is given by the name attribute.
    * The attributes dstTableName, scaArchivePath and copyAction are optional.
    * <p>
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder#createReqDesc(XMLElementIF, String)
    */
   protected AbstractReqDesc createReqDesc(XMLElementIF xElem, String taskName) throws ReqDescBuilderException {
      // Any unexpected element aborts the whole request, so no partial list is ever returned.
      // Every checked exception raised below is a DiagException and is rethrown with the task
      // name.
      try {
         ShadowTableReqDesc desc = new ShadowTableReqDesc();
         Iterator subElems;
         TableListIF tableList = TableListFactory.get();
         int count = 0;

         String tokenFound = xElem.getName();

         // The root element must be tableList. Otherwise a WrongSyntaxException names the token
         // that was found and the one that was expected.
         if (!XML_ELEM_TABLE_LIST.equals(tokenFound)) {
            throw new WrongSyntaxException(tokenFound, XML_ELEM_TABLE_LIST);
         }

         subElems = xElem.getSubElements();
         while (subElems.hasNext()) {
         XMLElementIF subElem = (XMLElementIF)subElems.next();
         tokenFound = subElem.getName();

            // Every direct child must be a shadowTable element. Comments or other elements in
            // between are rejected.
            if (!XML_ELEM_SHADOW_TABLE.equals(tokenFound)) {
               throw new WrongSyntaxException(tokenFound, XML_ELEM_SHADOW_TABLE);
            }
            else {
            // name, shadowName, backupName, sdaArchive and archiveEntry are read with
            // getAttrString. Only scaArchivePath, dstTableName and copyAction use
            // getAttrStringNull and may come back null.
            String tableName = subElem.getAttrString(XML_ATT_NAME);
            String shadowTableName = subElem.getAttrString(XML_ATT_SHADOW_NAME);
            String scaArchivePath = subElem.getAttrStringNull(XML_ATT_SCA_ARCHIVE_PATH);
            String backupTable = subElem.getAttrString(XML_ATT_BACKUP_TABLE_NAME);

            String destTableName = subElem.getAttrStringNull(XML_ATT_DESTINATION_TABLE_NAME);

            // A missing or empty destination falls back to the table name. For example,
            // name="TABLE1" without dstTableName gives the destination "TABLE1".
            if (destTableName == null || destTableName.equals("")) {
               destTableName = tableName;
                     }

            String sdaArchive = subElem.getAttrString(XML_ATT_SDA_ARCHIVE);
            String archiveEntry = subElem.getAttrString(XML_ATT_ARCHIVE_ENTRY);


            String copyAction = subElem.getAttrStringNull(XML_ATT_COPY_ACTION);

            // Only a missing copyAction yields NONE. Any value that is present is handed to
            // parseCopyAction.
            CopyAction action = CopyAction.NONE;
            if (copyAction != null) {
               action = CopyAction.parseCopyAction(copyAction);
            }



            // The index list must be built before the table, because getTable takes it as an
            // argument. Its indexes are bound to the table name, not to the shadow name.
            IndexListIF indexList = buildIndexList(tableName, subElem);

            // The argument order is: name, shadow, destination, backup, SCA path, SDA archive,
            // archive entry, action, indexes. Swapping two of the String arguments would not be
            // caught by the compiler.
            TableIF table = TableListFactory.getTable(tableName, shadowTableName, destTableName,
                        backupTable, scaArchivePath, sdaArchive, archiveEntry, action, indexList);
            tableList.add(table);
            count++;
            log.info(getClass(), "msg.j2ee.aserv.req.0015", taskName, tableName);
            }
         }
         desc.setShadowTableList(tableList);
         return desc;
      }
      catch(DiagException e) {
         throw new ReqDescBuilderException(taskName, e);
      }
   }

   /**
    * Create a list of indexes which are related with the
    * <code>tableName</code>. Each index has to have a attribute
    * <code>name</code> which describes the name of the index.
    * <xmp>
    *
    * <index name="INDEX1" shadowName="INDEX1S"/>
    * <index name="INDEX2" shadowName="INDEX2S"/>
    *
    * </xmp>
    * @param tableName name of the table which should own the indexes
    * @param elem the element which holds all index in its subtree
    */
   protected IndexListIF buildIndexList(String tableName, XMLElementIF elem) throws XMLException, InvalidTableNameException, WrongSyntaxException {
   // Only index children are allowed, and any other element fails the request. A shadowTable
   // without children gives an empty index list.
   IndexListIF indexList = TableListFactory.getIndexList();
   Iterator subElems = elem.getSubElements();

      while (subElems.hasNext()) {
      XMLElementIF subElem = (XMLElementIF)subElems.next();
      String tokenFound = subElem.getName();

         if (!XML_ELEM_INDEX.equals(tokenFound)) {
            throw new WrongSyntaxException(tokenFound, XML_ELEM_INDEX);
         }
         else {
         String name = subElem.getAttrString(XML_ATT_NAME);
         String shadowName = subElem.getAttrString(XML_ATT_SHADOW_NAME);

         indexList.add(TableListFactory.getIndex(tableName, name, shadowName));
         }
      }

   return indexList;
   }

   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder#getServiceName()
    */
   public String getServiceName() {
      return ReqConstantsIF.SHADOW_TABLE_SERVICE;
   }

}
