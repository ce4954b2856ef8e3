/*
 * Collects shadow and standard table lists from every createTable request in a run and writes them
 * to two config files at the end. initialize deletes any earlier output files and creates empty
 * accumulators. executeRequest merges each request's lists into them. finalize saves both files,
 * then adds the standard tables to ResetTableList.xml when that file exists. The calls must come
 * in that order, since the accumulators are null until initialize runs.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.InvalidTableNameException;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableIteratorIF;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.tables.TableLoadException;
import com.sap.sdt.tools.tables.TableSaveException;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;

import java.io.File;

public class CreateTableReqExecutor extends AbstractReqExecutor implements
		ReqConstantsIF, MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/CreateTableReqExecutor.java#1 $";

	/**
	 * Accumulators shared between executeRequest and finalize; they grow across all requests of
	 * one run.
	 */
	public TableListIF createShadowTableList = null;
	public TableListIF createStandardTableList = null;

	protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx)
			throws ExecutionFailedException, ExecutionAbortedException {
		CreateTableReqDesc desc = (CreateTableReqDesc) reqDesc;

		TableListIF shadowTableList = desc.getCreateShadowTableList();
		// Merges the request's lists into the run totals, so the sizes logged below are
		// cumulative, not per request.
		this.createShadowTableList.add(shadowTableList);
		TableListIF standardTableList = desc.getCreateStandardTableList();
		this.createStandardTableList.add(standardTableList);

		this.log.info(getClass(), "msg.j2ee.aserv.req.0051", ""
				+ this.createShadowTableList.size(), "shadow");
		this.log.info(getClass(), "msg.j2ee.aserv.req.0051", ""
				+ this.createStandardTableList.size(), "standard");
	}

	public String getServiceName() {
		return "createTable";
	}

	protected void updateResetTableList(PhaseContextIF ctx)
			throws InvalidTableNameException, TableLoadException,
			TableSaveException {
		// An absent reset list is not created; the update is skipped after logging its path.
		File resetTablesFile = ctx.getConfigFile("ResetTableList.xml");
		if (!resetTablesFile.exists()) {
			this.log.info(getClass(), "msg.j2ee.aserv.req.0053",
					resetTablesFile.getAbsolutePath());
			return;
		}
		TableListIF resetTableList = TableListFactory.get(ctx
				.getConfigFile("ResetTableList.xml"));
		for (TableIteratorIF tableIterator = this.createStandardTableList
				.tableIterator(); tableIterator.hasNext();) {
			TableIF table = tableIterator.next();
			// Reset entries carry only the table name, with no config file.
			TableIF resetTable = TableListFactory.getTable(table.getName(),
					null);
			resetTableList.add(resetTable);
		}
		// Writes the loaded list back, now extended by every standard table of this run.
		resetTableList.save();
	}

	public boolean initialize(PhaseContextIF ctx)
			throws ExecutionFailedException, ExecutionAbortedException {
		File createStandardTableFileName = ctx
				.getConfigFile("CreateTableStandardSchema.xml");
		if (createStandardTableFileName.exists()) {
			this.log.info(getClass(), "msg.j2ee.aserv.req.0045",
					createStandardTableFileName.getAbsolutePath());
			// Removes output left from an earlier run, so no such file survives if finalize does
			// not save.
			createStandardTableFileName.delete();
		}
		this.createStandardTableList = TableListFactory.get();

		File createShadowTableFileName = ctx
				.getConfigFile("CreateTableShadowSchema.xml");
		if (createShadowTableFileName.exists()) {
			this.log.info(getClass(), "msg.j2ee.aserv.req.0045",
					createShadowTableFileName.getAbsolutePath());
			createShadowTableFileName.delete();
		}
		this.createShadowTableList = TableListFactory.get();

		return true;
	}

	@Override
	public boolean finalize(PhaseContextIF ctx) throws ExecutionFailedException,
			ExecutionAbortedException {
		try {
			this.createShadowTableList.save(ctx
					.getConfigFile("CreateTableShadowSchema.xml"));
			this.log.info(getClass(), "msg.j2ee.aserv.req.0046",
					"CreateTableShadowSchema.xml");

			// The standard list is saved before the reset list is updated, so a failure in the
			// update leaves the standard file written but its log message unwritten.
			this.createStandardTableList.save(ctx
					.getConfigFile("CreateTableStandardSchema.xml"));
			updateResetTableList(ctx);
			this.log.info(getClass(), "msg.j2ee.aserv.req.0046",
					"CreateTableStandardSchema.xml");
		} catch (TableSaveException e) {
			ExecutionFailedException ex = new ExecutionFailedException(
					getServiceName());
			ex.addChild(e);
			throw ex;
		} catch (InvalidTableNameException e) {
			ExecutionFailedException ex = new ExecutionFailedException(
					getServiceName());
			ex.addChild(e);
			throw ex;
		} catch (TableLoadException e) {
			ExecutionFailedException ex = new ExecutionFailedException(
					getServiceName());
			ex.addChild(e);
			throw ex;
		}
		return super.finalize(ctx);
	}
}
