package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListIF;
import com.sap.sdt.ucp.aserv.exception.IllegalTypeException;
import com.sap.sdt.ucp.aserv.exception.RequestListNotFoundException;
import com.sap.sdt.ucp.aserv.exception.UnknownTypeException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collects upgrade and component package requests and builds one merged request list per upgrade
 * package. setLogger must be called before any lookup, because logger starts as null.
 */
public class ApplPackRequestAdmin implements MsgIdConstants, LoggingEnabledIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/ApplPackRequestAdmin.java#1 $";

	/**
	 * The union of the request types of every package registered so far.
	 */
	private Set<String> knownReqTypes = new HashSet<String>();
	private LoggerIF logger = null;
	private ApplPackListIF applPackList = null;
	private List<ApplPackRequestIF> upgradeApplPackRequests = new ArrayList<ApplPackRequestIF>();
	private List<ApplPackRequestIF> componentApplPackRequests = new ArrayList<ApplPackRequestIF>();
	private ApplRequestFilter filter = null;

	
	/**
	 * applPackList stays null here, so addComponentApplPackRequest cannot be used with this
	 * constructor.
	 */
	public ApplPackRequestAdmin()
	{
		this(null);
	}
	
	public ApplPackRequestAdmin(ApplPackListIF applPackList)
	{
		this.applPackList = applPackList;
	}

	protected void addReqTypeToKnown(String reqType)
	{
		knownReqTypes.add(reqType);
	}
	
	
	protected void addReqTypesToKnown(Set<String> reqTypes)
	{
		knownReqTypes.addAll(reqTypes);
	}
	
	protected boolean isKnownReqType(String reqType)
	{
		return knownReqTypes.contains(reqType);
	}
	

	
	/**
	 * Neither validity nor duplicates are checked here. A duplicate yields a second result list in
	 * getRequestListsForType.
	 */
	protected void addUpgradeApplPackRequest(ApplPackRequestIF aPack)
	{
		upgradeApplPackRequests.add(aPack);
		addReqTypesToKnown(aPack.getKnownReqTypes());
	}

	protected  boolean isValidApplPack(ApplPackRequestIF aPack)
	{
		return aPack != null && applPackList.contains(aPack);
	}
	
	/**
	 * A null package, or one not in applPackList, is dropped without notice and its types are not
	 * recorded as known.
	 */
	protected void addComponentApplPackRequest(ApplPackRequestIF aPack)
	{
		if (isValidApplPack(aPack))
		{
			componentApplPackRequests.add(aPack);
			addReqTypesToKnown(aPack.getKnownReqTypes());
		}
	}

	
	/**
	 * Every registered component equal to applPackRequest adds its list of this type. Components
	 * without such a list are skipped. The result is empty, never null, when nothing matches.
	 */
	public List<RequestListIF> getComponentRequestLists(
			ApplPackRequestIF applPackRequest, String type)
	{
		logger.info(this.getClass(),"msg.ucp.aserv.build.0024",applPackRequest.getName(),type);
		List<RequestListIF> result = new ArrayList<RequestListIF>();

		ApplPackRequestIF aPack = null;
		for (Iterator it = componentApplPackRequests.iterator(); it.hasNext();)
		{
			aPack = (ApplPackRequestIF)it.next();
			if (aPack.equals(applPackRequest))
				try
				{
					result.add(aPack.getRequestList(type));
					logger.info(this.getClass(),"msg.ucp.aserv.build.0025",applPackRequest.getName(),type);
				}
				catch (RequestListNotFoundException ex)
				{
					// ignore Exception
				}
		}
		return result;
	}
	
	
	
	/**
	 * Returns all {@link RequestListIF}s which contain requests of type <code>type</code>.
	 * If <code>type</code> is not amongst the known request types an
	 * empty list is returned.
	 * <br>For each upgrade <code>ApplPack</code> one <code>RequestList</code>
	 * is returned.
	 * 
	 * @param type the type of requests to be retrieved.
	 * @return For each {@link ApplPackRequestIF} a suitable 
	 * 			{@link RequestListIF} can be delivered. 
	 * @throws UnknownTypeException if a request of a different type
	 *  is met while collecting the requests.
	 */
	public List<RequestListIF> getRequestListsForType(String type)
		throws UnknownTypeException
	{
		List<RequestListIF> result = new ArrayList<RequestListIF>();
		// Returns early for an unknown type, so no package is inspected.
		if (!isKnownReqType(type))
			return result;
		
		ApplPackRequestIF aPack = null;
		RequestListIF pReq = null;
		// getRequestList handles a missing own list itself. Because of that, each upgrade package
		// normally contributes one list, possibly empty.
		for (Iterator it = upgradeApplPackRequests.iterator(); it.hasNext();)
		{
			aPack = (ApplPackRequestIF)it.next();
			try
			{
				pReq = getRequestList(type, aPack); 
				result.add(pReq);
			}
			catch (RequestListNotFoundException ex)
			{
				// ignore the Exception - the ApplPack simply has no appropriate
				// request
			}
			catch (IllegalTypeException e)
			{
				// A request of another type aborts the whole query, and no partial result is
				// returned.
				throw new UnknownTypeException(type,e);
			}
		}
		return result;
	}
	
	
	
	/**
	 * Return the {@link RequestListIF} for the {@link ApplPackRequestIF}
	 * <code>upgradeRequest</code>. Due to the concept of composite packages
	 * we can't just pick the request with type <code>type</code> in the
	 * corresponding <code>upgradeRequest</code>.<br>
	 * Instead we have to collect all requests of type <code>type</code>
	 * within the <code>upgradeRequest</code> and all its subordinate
	 * <code>componentRequests</code>.
	 * All requests of type <code>type</code> within those are added into 
	 * the result.
	 * 
	 * @param type
	 * @param upgradeRequest
	 * @return {@link RequestListIF} the resulting <code>RequestList</code> where
	 *  applPackRequest is <code>upgradeRequest</code>.
	 * @throws RequestListNotFoundException
	 */
	private RequestListIF getRequestList(String type, ApplPackRequestIF upgradeRequest)
		throws RequestListNotFoundException, IllegalTypeException
	{
		logger.info(this.getClass(),"msg.ucp.aserv.build.0023",type,upgradeRequest.getName()+"/"+upgradeRequest.getName());
		// The type is fixed before adding, so addRequest throws IllegalTypeException on any
		// mismatching request.
		AnyRequestList resultList = new AnyRequestList(type);
		resultList.setApplPackRequest(upgradeRequest);

		try
		{
			// get all requests of type <code>type</code>.
			RequestListIF reqList = upgradeRequest.getRequestList(type);
			RequestIF request = null;
			for (Iterator<RequestIF> it = reqList.iterator(); it.hasNext();)
			{
				request = it.next();
				// Requests from the package itself go in first, and component requests follow. The
				// filter applies to both.
				if (acceptFilter(request))
					resultList.addRequest(request);
				else
					logger.info(this.getClass(),"msg.ucp.aserv.build.0026",
									new Object[] {
										upgradeRequest.getName(),
										type,
										filter.getName()
					});

			}
		}
		// the package itself may have no list of this type
		catch (RequestListNotFoundException e) { /* ignore */ }
		
		// Now add all requests of type <code>type</code> defined in all the components
		// to the usual place of ourself.
		List<RequestListIF>compRequestList = getComponentRequestLists(upgradeRequest,type);
		if (!compRequestList.isEmpty())
		{
			RequestIF request = null;
			for (RequestListIF compList:compRequestList)
			{
				for (Iterator<RequestIF> it = compList.iterator(); it.hasNext();)
				{
					request = it.next();
					if (acceptFilter(request))
						resultList.addRequest(request);
					else
						logger.info(this.getClass(),"msg.ucp.aserv.build.0026",
										new Object[] {
											upgradeRequest.getName(),
											type,
											filter.getName()
						});
				}
			}
		}
		
		return resultList;
	}
	
	

	
	/**
	 * Gets the {@link LoggerIF}.
	 * 
	 * @return Returns the logger.
	 */
	public LoggerIF getLogger()
	{
		return logger;
	}
	
	/**
	 * Sets the {@link LoggerIF}.
	 * 
	 * @param logger The logger to set.
	 */
	public void setLogger(LoggerIF logger)
	{
		this.logger = logger;
	}
	
	/**
	 * Tests whether the set {@link ApplRequestFilter} accepts the given
	 * <code>RequestIF</code>.
	 * 
	 * @param request
	 * @return true if no filter is set or the filter accepts the request.
	 */
	private boolean acceptFilter(RequestIF request)
	{
		if (filter == null)
			return true;
		return filter.accept(request);
	}

	/**
	 * Sets the {@link ApplRequestFilter}.
	 * 
	 * @param filter The filter to set.
	 */
	public void setFilter(ApplRequestFilter filter)
	{
		this.filter = filter;
	}
}
