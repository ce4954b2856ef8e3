/*
 * Parses a tableList XML element into a CreateTableReqDesc, sorting each createTable child into a
 * shadow or standard table list by its schema attribute. Any unexpected element name or schema
 * value aborts the whole parse. Diagnostic errors are rethrown as ReqDescBuilderException tagged
 * with the task name.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class CreateTableReqDescBuilder extends AbstractReqDescBuilder {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/CreateTableReqDescBuilder.java#1 $";
	public final static String XML_ELEM_TABLE_LIST = "tableList";
	public final static String XML_ELEM_CREATE_TABLE = "createTable";
	public final static String XML_ATT_NAME = "name";
	public final static String XML_ATT_CONFIG_FILE = "configFile";
	public final static String XML_ATT_SCHEMA = "schema";
	public final static String XML_ATT_SCHEMA_VALUE_STANDARD = "standard";
	public final static String XML_ATT_SCHEMA_VALUE_SHADOW = "shadow";

	protected AbstractReqDesc createReqDesc(XMLElementIF xElem, String taskName)
			throws ReqDescBuilderException {
		try {
			CreateTableReqDesc desc = new CreateTableReqDesc();
			// Both lists start empty, so a tableList with no children yields a descriptor holding
			// two empty lists.
			TableListIF shadowTableList = TableListFactory.get();
			TableListIF standardTableList = TableListFactory.get();
			String tokenFound = xElem.getName();
			if (!XML_ELEM_TABLE_LIST.equals(tokenFound)) {
				throw new WrongSyntaxException(tokenFound, XML_ELEM_TABLE_LIST);
			}

			// Every child must be createTable; the first other name throws, discarding tables
			// already collected.
			for (Iterator it = xElem.getSubElements(); it.hasNext();) {
				XMLElementIF subElem = (XMLElementIF) it.next();
				tokenFound = subElem.getName();
				if (!XML_ELEM_CREATE_TABLE.equals(tokenFound)) {
					throw new WrongSyntaxException(tokenFound,
							XML_ELEM_CREATE_TABLE);
				}

				String tableName = subElem.getAttrString(XML_ATT_NAME);
				String configFileName = subElem
						.getAttrString(XML_ATT_CONFIG_FILE);
				String schema = subElem.getAttrString(XML_ATT_SCHEMA);

				// Each table is built from its name and config file; for example name T1,
				// configFile c.xml, schema shadow puts T1 in the shadow list only.
				TableIF table = TableListFactory
						.getTable(tableName, configFileName);
				// Schema values are compared case-sensitively, so Shadow or STANDARD is rejected.
				if (schema.equals(XML_ATT_SCHEMA_VALUE_STANDARD)) {
					standardTableList.add(table);
				} else if (schema.equals(XML_ATT_SCHEMA_VALUE_SHADOW)) {
					shadowTableList.add(table);
				} else {
					throw new WrongSyntaxException(tokenFound, schema);
				}
				this.log.info(getClass(), "msg.j2ee.aserv.req.0050",
						new String[] { table.getName(), schema });
			}
			desc.setCreateShadowTableList(shadowTableList);
			desc.setCreateStandardTableList(standardTableList);
			return desc;
		} catch (DiagException x) {
			throw new ReqDescBuilderException(taskName, x);
		}
	}

	public String getServiceName() {
		return "createTable";
	}
}
