package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerInstantiateException;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.request.SDTRequestIF;

import java.util.List;
import java.util.Set;

/**
 * Interface to the factory of {@link SDTRequestHandlerIF}s.
 */
public interface SDTRequestHandlerFactoryIF {

	/**
	 * @return the set of {@link SDTRequestIF} types registered in this framework.
	 */
	public Set<String> getRequestTypes();

	/**
	 * @return a {@link List} of {@link HandlerEntry} objects, which have the
	 * plug-in descriptions for each registered request handler.
	 */
	public List<HandlerEntry> getHandlerEntries();

	/**
	 * Retrieve the request handler object for the given <b>request type</b>.
	 * The actual instantiation of the handler class is done in
	 * {@link #getInstantiatedHandler(String)}.
	 * 
	 * @param type The type of the request for which the handler is requested.
	 * @return The {@link SDTRequestHandlerIF} for the given type.
	 */
	public SDTRequestHandlerIF getHandler(String type);

	/**
	 * @param type The type of the request for which the handler is requested.
	 * @return The instantiated {@link SDTRequestHandlerIF} for the given type.
	 * @throws SDTRequestHandlerInstantiateException If given type is unknown or
	 * instantiating the related handler class fails.
	 */
	public SDTRequestHandlerIF getInstantiatedHandler(String type)
			throws SDTRequestHandlerInstantiateException;

	/**
	 * This method determines the request handler for the given request.
	 * 
	 * @param request the request for which the handler is requested.
	 * @return the request handler for the request.
	 @throws SDTRequestHandlerManagerInstantiateException
	 *             If instantiating the handler manager fails.
	 @throws SDTRequestHandlerPropertiesException
	 *             If creating the unique instance for the
	 *             {@link SDTRequestHandlerIF} fails.
	 */
	public SDTRequestHandlerIF getHandler(SDTRequestIF request) throws SDTRequestHandlerManagerInstantiateException, SDTRequestHandlerPropertiesException;

	/**
	 * Get the handler for the given plugin ID.
	 * 
	 * @param id The id of the plugin for which we need to get the handler object.
	 * @return the {@link SDTRequestHandlerIF} object matching the given ID.
	 */
	public SDTRequestHandlerIF getHandlerFromID(String id);

	/**
	 * This method removes all stored HandlerEntry entries and resets the factory.
	 */
	public void clear();
}
