/*
 * Client proxy for the SOAP service whose request and response elements live in the
 * urn:SAPHostControl namespace. Each of the twenty operations has two methods: one takes the
 * generated request bean, sends it as a document/literal element through the inherited transport
 * binding and returns the response bean; the other builds that bean from plain arguments and
 * returns one field of the response. The constructor fixes a default endpoint, installs a MIME
 * HTTP binding and registers an empty protocol list and feature context under each operation name,
 * and every call later looks these up by the same string. The parameter arrays and binding
 * configuration are inherited fields that each call overwrites, so a stub instance carries one
 * call at a time. Twelve operations declare an OperationException fault that surfaces as a checked
 * exception; SOAP faults pass through unchanged and any other failure becomes a RemoteException.
 */
package com.sap.sdt.hostctrl;

import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.BaseGeneratedStub;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.ClientTransportBinding;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.PropertyContext;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.ProtocolList;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.ServiceParam;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.soapbinding.MimeHttpBinding;
import com.sap.sdt.hostctrl.types.ACOperation;
import com.sap.sdt.hostctrl.types.CIMObject;
import com.sap.sdt.hostctrl.types.Database;
import com.sap.sdt.hostctrl.types.InstanceSelector;
import com.sap.sdt.hostctrl.types.InstanceServiceOperation;
import com.sap.sdt.hostctrl.types.OperationOptions;
import com.sap.sdt.hostctrl.types.OperationResult;
import com.sap.sdt.hostctrl.types.Property;
import com.sap.sdt.hostctrl.types.SAPInstance;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;

/**
 * SAPHostControlStub java implementation of the wsdl to Java
 */
public class SAPHostControlStub extends BaseGeneratedStub implements SAPHostControlInterface {

	/**
	 * Registry that every call hands to the transport binding just before startOperation. It is
	 * null after construction and stays null until _setTypeRegistry sets it or
	 * _setTransportBinding adopts the registry of a new binding, so calls made before either of
	 * these pass a null registry to the binding.
	 */
	private TypeMappingRegistryImpl typeRegistry;

	/**
	 * Prepares a stub that needs no further setup to issue calls: default endpoint, a fresh
	 * MimeHttpBinding as transport, and one entry per operation in the inherited localProtocols
	 * and localFeatures maps. Each of the twenty keys must match exactly the string that the
	 * matching call method later passes to _buildOperationContext and _getOperationProtocols, so a
	 * new operation needs its pair added here too. No type registry is set here.
	 */
	public SAPHostControlStub() {
		super();
		// A fixed local URL on port 1128 that holds until something replaces it; every call reads
		// the endpointUrl property back from the binding configuration once the transport returns
		// and passes it to _setEndpoint, so later calls start from that value.
		_setEndpoint("http://localhost:1128/SAPHostControl.cgi");
		// Assigned directly to the inherited field, which skips the registry synchronisation done
		// in _setTransportBinding; that is harmless here because the stub has no registry yet to
		// push or adopt.
		transportBinding = new MimeHttpBinding();
		// Both objects are new and empty, so no operation starts with any protocol or feature of
		// its own; callers who want one per operation put it into these entries, and the list
		// stored here is what _getOperationProtocols returns for the call of the same name.
		localProtocols.put("ListInstances", new ProtocolList());
		localFeatures.put("ListInstances", new PropertyContext());
		localProtocols.put("StartInstance", new ProtocolList());
		localFeatures.put("StartInstance", new PropertyContext());
		localProtocols.put("StopInstance", new ProtocolList());
		localFeatures.put("StopInstance", new PropertyContext());
		localProtocols.put("CallServiceOperation", new ProtocolList());
		localFeatures.put("CallServiceOperation", new PropertyContext());
		localProtocols.put("ACOSPrepare", new ProtocolList());
		localFeatures.put("ACOSPrepare", new PropertyContext());
		localProtocols.put("GetOperationResults", new ProtocolList());
		localFeatures.put("GetOperationResults", new PropertyContext());
		localProtocols.put("CancelOperation", new ProtocolList());
		localFeatures.put("CancelOperation", new PropertyContext());
		localProtocols.put("IsOperationFinished", new ProtocolList());
		localFeatures.put("IsOperationFinished", new PropertyContext());
		localProtocols.put("ExecuteOperation", new ProtocolList());
		localFeatures.put("ExecuteOperation", new PropertyContext());
		// The CIM and computer-system operations take only a Property array in their convenience
		// form; the entries registered here are no different from those of the instance operations
		// above.
		localProtocols.put("GetCIMObject", new ProtocolList());
		localFeatures.put("GetCIMObject", new PropertyContext());
		localProtocols.put("GetComputerSystem", new ProtocolList());
		localFeatures.put("GetComputerSystem", new PropertyContext());
		// Database operations are registered in the same way; GetDatabaseStatus gets its entries
		// even though this class offers it only in the bean-taking form.
		localProtocols.put("ListDatabases", new ProtocolList());
		localFeatures.put("ListDatabases", new PropertyContext());
		localProtocols.put("GetDatabaseStatus", new ProtocolList());
		localFeatures.put("GetDatabaseStatus", new PropertyContext());
		localProtocols.put("StartDatabase", new ProtocolList());
		localFeatures.put("StartDatabase", new PropertyContext());
		localProtocols.put("StopDatabase", new ProtocolList());
		localFeatures.put("StopDatabase", new PropertyContext());
		localProtocols.put("AttachDatabase", new ProtocolList());
		localFeatures.put("AttachDatabase", new PropertyContext());
		localProtocols.put("DetachDatabase", new ProtocolList());
		localFeatures.put("DetachDatabase", new PropertyContext());
		localProtocols.put("GetDatabaseProperties", new ProtocolList());
		localFeatures.put("GetDatabaseProperties", new PropertyContext());
		localProtocols.put("SetDatabaseProperty", new ProtocolList());
		localFeatures.put("SetDatabaseProperty", new PropertyContext());
		localProtocols.put("LiveDatabaseUpdate", new ProtocolList());
		localFeatures.put("LiveDatabaseUpdate", new PropertyContext());
	}

	/**
	 * Replaces the transport binding and then reconciles type registries in two directions so the
	 * stub and the binding end up using the same one where either side had one. With stub registry
	 * R and a new binding that has none, the binding receives R; with no stub registry and a
	 * binding holding S, the stub adopts S; with both set, neither changes, because the second
	 * test is reached only after the first leaves the stub's value in place; with neither, nothing
	 * happens.
	 */
	public void _setTransportBinding(ClientTransportBinding binding) {
		super._setTransportBinding(binding);
		// Runs after the base class has taken the new binding, which is why it reads
		// transportBinding rather than the argument.
		if (transportBinding.getTypeMappingRegistry() == null && typeRegistry != null) {
			transportBinding.setTypeMappingRegistry(typeRegistry);
		}
		// The cast means the binding's registry has to be a TypeMappingRegistryImpl; any other
		// implementation makes this line throw ClassCastException after the binding has already
		// been replaced.
		if (typeRegistry == null && transportBinding.getTypeMappingRegistry() != null) {
			typeRegistry = (TypeMappingRegistryImpl) transportBinding.getTypeMappingRegistry();
		}
	}

	/**
	 * Sets the registry used by every later call, pushes it into the current binding if one is
	 * present, and records its default type mapping as the typeMapping feature. Later calls also
	 * re-apply the field on each request, so a registry set here reaches a binding installed
	 * afterwards only through that per-call step or the reconciliation in _setTransportBinding.
	 */
	public void _setTypeRegistry(TypeMappingRegistryImpl _registry) {
		typeRegistry = _registry;
		if (transportBinding != null && typeRegistry != null) {
			transportBinding.setTypeMappingRegistry(typeRegistry);
		}
		// Runs whether or not a binding exists; a null argument passes the guard above but throws
		// NullPointerException here after the field has already been set to null, so callers pass
		// a real registry.
		featureConfiguration.setProperty("typeMapping", typeRegistry.getDefaultTypeMapping());
	}

	/**
	 * Bean form of ListInstances and the template every other call method follows: describe one
	 * input element, one output element and the declared faults, hand them to the binding, fill
	 * the shared binding configuration with document/literal settings, run the call and read the
	 * decoded response out of the output descriptor. This operation declares no fault, so only
	 * SOAP faults and wrapped failures can leave it. A null request bean is placed into the
	 * descriptor as is; what the transport does with it is decided there.
	 */
	public com.sap.sdt.hostctrl.types.ListInstancesResponse listInstances(com.sap.sdt.hostctrl.types.ListInstances parameters)
			throws RemoteException {
		try {
			// Paired with _endLogFrame in the finally block, so the frame opened here is closed on
			// return and on every exception path alike.
			super._beginLogFrame();
			// inputParams, outputParams and faultParams are inherited fields, not locals; each
			// call builds new arrays and replaces the previous ones, which is why two calls must
			// not overlap on one stub.
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			// Marks the value as a whole schema element, matching the document style set further
			// down; the element's qualified name below is what identifies it in the message body.
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "ListInstances");
			// Every operation names its single part parameters; the output descriptor uses the
			// same part name.
			inputParams[0].name = "parameters";
			// contentClass tells the binding which generated class to serialise; content is the
			// caller's bean itself, passed without copying here.
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.ListInstances.class;
			inputParams[0].content = parameters;
			// The output descriptor gets a class but no content: the transport fills content
			// during call, and the method reads it back only after call returns.
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "ListInstancesResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.ListInstancesResponse.class;
			// An empty array, not null, signals that ListInstances declares no fault elements; the
			// fault-bearing operations put one OperationException descriptor here instead.
			faultParams = new ServiceParam[0];
			// Re-applied on every call so the binding uses the stub's registry even if something
			// changed the binding's registry since the last call; a null field is passed through
			// as is.
			transportBinding.setTypeMappingRegistry(typeRegistry);
			// The descriptors must be complete before this point, since the binding receives the
			// arrays here and later writes the decoded response into outputParams.
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			// Clearing first keeps settings from the previous operation out of this one; every
			// property the call relies on is set again below.
			bindingConfiguration.clear();
			// An empty SOAPAction with document style and the SOAP-over-HTTP transport identifier;
			// these three are identical for all twenty operations.
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			// Per-direction settings live in sub-contexts; the variable is reused for the input
			// side, so both directions carry the same operation name and literal use.
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "ListInstances");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "ListInstances");
			bindingConfigurationX.setProperty("use", "literal");
			// Called after the configuration is cleared and refilled, so the endpoint it supplies
			// is not wiped by the clear above.
			super._fillEndpoint(bindingConfiguration);
			// Builds the operation context from the entries registered under this name in the
			// constructor; the string must equal the constructor key exactly.
			_buildOperationContext("ListInstances", transportBinding);
			// The blocking request/response step: stub-wide settings and global protocols combine
			// with the protocol list registered for ListInstances.
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("ListInstances"));
			// Whatever endpointUrl the configuration holds after the call becomes the stub's
			// endpoint for the next call; if the property is absent, the cast yields null and null
			// is passed on.
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// The transport has replaced content with the decoded response; if it left content
			// null the method returns null, and a value of another class fails the cast and is
			// wrapped in RemoteException by the handler below.
			com.sap.sdt.hostctrl.types.ListInstancesResponse parametersTemp = (com.sap.sdt.hostctrl.types.ListInstancesResponse) outputParams[0].content;
			return parametersTemp;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("ListInstances");
		}
	}

	/**
	 * Convenience form: wraps the selector in a new ListInstances bean, calls the bean form above
	 * and returns the instance array from the response. A null selector is set on the bean
	 * unchanged. If the bean form returns null, the getter call here throws NullPointerException
	 * outside the wrapping try, so it reaches the caller unwrapped.
	 */
	public SAPInstance[] listInstances(InstanceSelector aSelector) throws RemoteException {
		com.sap.sdt.hostctrl.types.ListInstances _request_variable = new com.sap.sdt.hostctrl.types.ListInstances();
		_request_variable.setASelector(aSelector);
		com.sap.sdt.hostctrl.types.ListInstancesResponse _result_variable = listInstances(_request_variable);
		return _result_variable.getAInstances();
	}

	/**
	 * Bean form of StartInstance. Unlike ListInstances it declares one fault element,
	 * OperationException, whose decoded value the transport stores in faultParams rather than
	 * throwing; the method checks for it after the call and rethrows it as the declared checked
	 * exception before touching the response.
	 */
	public com.sap.sdt.hostctrl.types.StartInstanceResponse startInstance(com.sap.sdt.hostctrl.types.StartInstance parameters)
			throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "StartInstance");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.StartInstance.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "StartInstanceResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.StartInstanceResponse.class;
			// One descriptor for the single declared fault; its contentClass is the checked
			// exception class itself, so the decoded fault is already an exception object that can
			// be thrown directly.
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			// The part name fault is used for the OperationException descriptor in every operation
			// that declares it.
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "StartInstance");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "StartInstance");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("StartInstance", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("StartInstance"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// A non-null fault content means the service answered with OperationException instead
			// of a normal response; it is thrown before the output is read, so a fault never
			// yields a partial result.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.StartInstanceResponse parametersTemp = (com.sap.sdt.hostctrl.types.StartInstanceResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("StartInstance");
		}
	}

	/**
	 * Builds a StartInstance bean from the instance and options, both set unchanged even when
	 * null, and returns the response field read by getResponse. An OperationExceptionException
	 * from the bean form propagates unchanged to the caller.
	 */
	public OperationResult startInstance(SAPInstance aInstance, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.StartInstance _request_variable = new com.sap.sdt.hostctrl.types.StartInstance();
		_request_variable.setAInstance(aInstance);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.StartInstanceResponse _result_variable = startInstance(_request_variable);
		return _result_variable.getResponse();
	}

	/**
	 * Bean form of StopInstance; apart from the element names and operation string it follows the
	 * StartInstance sequence, including the post-call fault check.
	 */
	public com.sap.sdt.hostctrl.types.StopInstanceResponse stopInstance(com.sap.sdt.hostctrl.types.StopInstance parameters)
			throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "StopInstance");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.StopInstance.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			// The response element name is StopInstanceResponse; it must match the class below for
			// the decoded content to pass the cast.
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "StopInstanceResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.StopInstanceResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "StopInstance");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "StopInstance");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("StopInstance", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("StopInstance"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// Same order as in startInstance: the fault is checked first, and only a fault-free
			// call reaches the cast of the output content.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.StopInstanceResponse parametersTemp = (com.sap.sdt.hostctrl.types.StopInstanceResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("StopInstance");
		}
	}

	/**
	 * Mirror of the startInstance overload for StopInstance: the instance and options go into a
	 * new bean, and the response field read by getResponse is returned.
	 */
	public OperationResult stopInstance(SAPInstance aInstance, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.StopInstance _request_variable = new com.sap.sdt.hostctrl.types.StopInstance();
		_request_variable.setAInstance(aInstance);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.StopInstanceResponse _result_variable = stopInstance(_request_variable);
		return _result_variable.getResponse();
	}

	/**
	 * Bean form of CallServiceOperation, which declares the OperationException fault. The request
	 * bean carries a single service operation description plus options, as the convenience form
	 * below shows.
	 */
	public com.sap.sdt.hostctrl.types.CallServiceOperationResponse callServiceOperation(
			com.sap.sdt.hostctrl.types.CallServiceOperation parameters) throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "CallServiceOperation");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.CallServiceOperation.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "CallServiceOperationResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.CallServiceOperationResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "CallServiceOperation");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "CallServiceOperation");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("CallServiceOperation", transportBinding);
			// The protocol list is looked up under CallServiceOperation, the same key the
			// constructor registered; a mismatch here would look up an entry that was never
			// seeded.
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("CallServiceOperation"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.CallServiceOperationResponse parametersTemp = (com.sap.sdt.hostctrl.types.CallServiceOperationResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("CallServiceOperation");
		}
	}

	/**
	 * Packs one InstanceServiceOperation and the options into the request bean and, like the two
	 * instance methods, reads the result with getResponse rather than getResult.
	 */
	public OperationResult callServiceOperation(InstanceServiceOperation aOperation, OperationOptions aOptions)
			throws RemoteException, OperationExceptionException {
		com.sap.sdt.hostctrl.types.CallServiceOperation _request_variable = new com.sap.sdt.hostctrl.types.CallServiceOperation();
		_request_variable.setAOperation(aOperation);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.CallServiceOperationResponse _result_variable = callServiceOperation(_request_variable);
		return _result_variable.getResponse();
	}

	/**
	 * Bean form of ACOSPrepare, one of the operations that declares OperationException. The method
	 * name keeps the operation's upper-case spelling, unlike the other call methods.
	 */
	public com.sap.sdt.hostctrl.types.ACOSPrepareResponse ACOSPrepare(com.sap.sdt.hostctrl.types.ACOSPrepare parameters)
			throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "ACOSPrepare");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.ACOSPrepare.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "ACOSPrepareResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.ACOSPrepareResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "ACOSPrepare");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "ACOSPrepare");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("ACOSPrepare", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("ACOSPrepare"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// A fault here is thrown before the response is cast, so the ACOSPrepareResponse is
			// returned only for a fault-free reply.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.ACOSPrepareResponse parametersTemp = (com.sap.sdt.hostctrl.types.ACOSPrepareResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("ACOSPrepare");
		}
	}

	/**
	 * Takes an array of ACOperation values rather than a single operation; the array is set on the
	 * bean unchanged, null or empty included. The result is read with getResult, not getResponse
	 * as in the instance and service methods.
	 */
	public OperationResult ACOSPrepare(ACOperation[] aOperation, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.ACOSPrepare _request_variable = new com.sap.sdt.hostctrl.types.ACOSPrepare();
		_request_variable.setAOperation(aOperation);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.ACOSPrepareResponse _result_variable = ACOSPrepare(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of GetOperationResults. Its response element is GetOperationResponse, not a name
	 * built by appending Response to the operation, so element and class names cannot be derived
	 * mechanically from the operation name here.
	 */
	public com.sap.sdt.hostctrl.types.GetOperationResponse getOperationResults(
			com.sap.sdt.hostctrl.types.GetOperationResults parameters) throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "GetOperationResults");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetOperationResults.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			// This element name and the class below must stay paired; renaming one without the
			// other makes the cast of the decoded content fail and surface as RemoteException.
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "GetOperationResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetOperationResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "GetOperationResults");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "GetOperationResults");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("GetOperationResults", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("GetOperationResults"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// The OperationException fault is also declared for result retrieval, so an unknown or
			// failed operation reported by the service arrives as a checked exception rather than
			// as a result.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.GetOperationResponse parametersTemp = (com.sap.sdt.hostctrl.types.GetOperationResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("GetOperationResults");
		}
	}

	/**
	 * Takes the operation identifier as a plain string plus options; both are copied onto the bean
	 * unchanged, and the OperationResult comes from getResult.
	 */
	public OperationResult getOperationResults(java.lang.String aOperationID, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.GetOperationResults _request_variable = new com.sap.sdt.hostctrl.types.GetOperationResults();
		_request_variable.setAOperationID(aOperationID);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.GetOperationResponse _result_variable = getOperationResults(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of CancelOperation, which declares the OperationException fault and otherwise
	 * follows the common sequence.
	 */
	public com.sap.sdt.hostctrl.types.CancelOperationResponse cancelOperation(
			com.sap.sdt.hostctrl.types.CancelOperation parameters) throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "CancelOperation");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.CancelOperation.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "CancelOperationResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.CancelOperationResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "CancelOperation");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "CancelOperation");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("CancelOperation", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("CancelOperation"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// Fault handling matches the other fault-bearing operations: any decoded
			// OperationException is thrown in place of the response.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.CancelOperationResponse parametersTemp = (com.sap.sdt.hostctrl.types.CancelOperationResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("CancelOperation");
		}
	}

	/**
	 * The only convenience method with three inputs: operation identifier, a type string and
	 * options, each set on the bean as given; the result comes from getResult.
	 */
	public OperationResult cancelOperation(java.lang.String aOperationID, java.lang.String aType, OperationOptions aOptions)
			throws RemoteException, OperationExceptionException {
		com.sap.sdt.hostctrl.types.CancelOperation _request_variable = new com.sap.sdt.hostctrl.types.CancelOperation();
		_request_variable.setAOperationID(aOperationID);
		_request_variable.setAType(aType);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.CancelOperationResponse _result_variable = cancelOperation(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of IsOperationFinished. It declares no fault, so it has no fault check and no
	 * OperationExceptionException clause, and failures reach the caller only as SOAP faults or
	 * RemoteException.
	 */
	public com.sap.sdt.hostctrl.types.IsOperationFinishedResponse isOperationFinished(
			com.sap.sdt.hostctrl.types.IsOperationFinished parameters) throws RemoteException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "IsOperationFinished");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.IsOperationFinished.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "IsOperationFinishedResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.IsOperationFinishedResponse.class;
			// An empty fault array, as for ListInstances: any fault the service sends is not
			// decoded into a checked exception for this operation.
			faultParams = new ServiceParam[0];
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "IsOperationFinished");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "IsOperationFinished");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("IsOperationFinished", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("IsOperationFinished"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			com.sap.sdt.hostctrl.types.IsOperationFinishedResponse parametersTemp = (com.sap.sdt.hostctrl.types.IsOperationFinishedResponse) outputParams[0].content;
			return parametersTemp;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("IsOperationFinished");
		}
	}

	/**
	 * Returns the finished flag of the response as a primitive boolean; unlike the other status
	 * calls it takes only the operation identifier and no options.
	 */
	public boolean isOperationFinished(java.lang.String aOperationID) throws RemoteException {
		com.sap.sdt.hostctrl.types.IsOperationFinished _request_variable = new com.sap.sdt.hostctrl.types.IsOperationFinished();
		_request_variable.setAOperationID(aOperationID);
		com.sap.sdt.hostctrl.types.IsOperationFinishedResponse _result_variable = isOperationFinished(_request_variable);
		return _result_variable.getIsFinished();
	}

	/**
	 * Bean form of ExecuteOperation, which declares the OperationException fault and otherwise
	 * repeats the common request sequence.
	 */
	public com.sap.sdt.hostctrl.types.ExecuteOperationResponse executeOperation(
			com.sap.sdt.hostctrl.types.ExecuteOperation parameters) throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "ExecuteOperation");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.ExecuteOperation.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "ExecuteOperationResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.ExecuteOperationResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "ExecuteOperation");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "ExecuteOperation");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("ExecuteOperation", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("ExecuteOperation"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// A decoded OperationException replaces the normal result; the response content is not
			// read in that case.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.ExecuteOperationResponse parametersTemp = (com.sap.sdt.hostctrl.types.ExecuteOperationResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("ExecuteOperation");
		}
	}

	/**
	 * Sets the operation name string, the argument properties and the options on a new bean, each
	 * unchanged, and returns the OperationResult read by getResult.
	 */
	public OperationResult executeOperation(java.lang.String aOperation, Property[] aArguments, OperationOptions aOptions)
			throws RemoteException, OperationExceptionException {
		com.sap.sdt.hostctrl.types.ExecuteOperation _request_variable = new com.sap.sdt.hostctrl.types.ExecuteOperation();
		_request_variable.setAOperation(aOperation);
		_request_variable.setAArguments(aArguments);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.ExecuteOperationResponse _result_variable = executeOperation(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of GetCIMObject. No fault is declared, so only the SOAP fault and RemoteException
	 * paths exist, as in ListInstances.
	 */
	public com.sap.sdt.hostctrl.types.GetCIMObjectResponse getCIMObject(com.sap.sdt.hostctrl.types.GetCIMObject parameters)
			throws RemoteException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "GetCIMObject");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetCIMObject.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "GetCIMObjectResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetCIMObjectResponse.class;
			faultParams = new ServiceParam[0];
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "GetCIMObject");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "GetCIMObject");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("GetCIMObject", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("GetCIMObject"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			com.sap.sdt.hostctrl.types.GetCIMObjectResponse parametersTemp = (com.sap.sdt.hostctrl.types.GetCIMObjectResponse) outputParams[0].content;
			return parametersTemp;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("GetCIMObject");
		}
	}

	/**
	 * Wraps the argument properties in a GetCIMObject bean and returns the array of CIMObject
	 * values from the response; a null response bean makes the getter call throw
	 * NullPointerException outside the wrapping try.
	 */
	public CIMObject[] getCIMObject(Property[] aArguments) throws RemoteException {
		com.sap.sdt.hostctrl.types.GetCIMObject _request_variable = new com.sap.sdt.hostctrl.types.GetCIMObject();
		_request_variable.setAArguments(aArguments);
		com.sap.sdt.hostctrl.types.GetCIMObjectResponse _result_variable = getCIMObject(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of GetComputerSystem, with no declared fault; its request carries only argument
	 * properties.
	 */
	public com.sap.sdt.hostctrl.types.GetComputerSystemResponse getComputerSystem(
			com.sap.sdt.hostctrl.types.GetComputerSystem parameters) throws RemoteException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "GetComputerSystem");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetComputerSystem.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "GetComputerSystemResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetComputerSystemResponse.class;
			faultParams = new ServiceParam[0];
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "GetComputerSystem");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "GetComputerSystem");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("GetComputerSystem", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("GetComputerSystem"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			com.sap.sdt.hostctrl.types.GetComputerSystemResponse parametersTemp = (com.sap.sdt.hostctrl.types.GetComputerSystemResponse) outputParams[0].content;
			return parametersTemp;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("GetComputerSystem");
		}
	}

	/**
	 * Same argument shape as getCIMObject, but the response yields a single CIMObject instead of
	 * an array.
	 */
	public CIMObject getComputerSystem(Property[] aArguments) throws RemoteException {
		com.sap.sdt.hostctrl.types.GetComputerSystem _request_variable = new com.sap.sdt.hostctrl.types.GetComputerSystem();
		_request_variable.setAArguments(aArguments);
		com.sap.sdt.hostctrl.types.GetComputerSystemResponse _result_variable = getComputerSystem(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of ListDatabases, the first of the database operations, declared without a fault.
	 */
	public com.sap.sdt.hostctrl.types.ListDatabasesResponse listDatabases(
			com.sap.sdt.hostctrl.types.ListDatabases parameters) throws RemoteException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "ListDatabases");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.ListDatabases.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "ListDatabasesResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.ListDatabasesResponse.class;
			faultParams = new ServiceParam[0];
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "ListDatabases");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "ListDatabases");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("ListDatabases", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("ListDatabases"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			com.sap.sdt.hostctrl.types.ListDatabasesResponse parametersTemp = (com.sap.sdt.hostctrl.types.ListDatabasesResponse) outputParams[0].content;
			return parametersTemp;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("ListDatabases");
		}
	}

	/**
	 * Wraps the argument properties in a ListDatabases bean and returns the Database array from
	 * the response unchanged.
	 */
	public Database[] listDatabases(Property[] aArguments) throws RemoteException {
		com.sap.sdt.hostctrl.types.ListDatabases _request_variable = new com.sap.sdt.hostctrl.types.ListDatabases();
		_request_variable.setAArguments(aArguments);
		com.sap.sdt.hostctrl.types.ListDatabasesResponse _result_variable = listDatabases(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of GetDatabaseStatus and the only operation here without a convenience overload,
	 * so callers build the GetDatabaseStatus bean themselves and read the status from the returned
	 * response bean. No fault is declared.
	 */
	public com.sap.sdt.hostctrl.types.GetDatabaseStatusResponse getDatabaseStatus(
			com.sap.sdt.hostctrl.types.GetDatabaseStatus parameters) throws RemoteException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "GetDatabaseStatus");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetDatabaseStatus.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "GetDatabaseStatusResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetDatabaseStatusResponse.class;
			faultParams = new ServiceParam[0];
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "GetDatabaseStatus");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "GetDatabaseStatus");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("GetDatabaseStatus", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("GetDatabaseStatus"));
			// As in every call, the endpoint left in the configuration becomes the stub's endpoint
			// for the next operation, whichever it is.
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			com.sap.sdt.hostctrl.types.GetDatabaseStatusResponse parametersTemp = (com.sap.sdt.hostctrl.types.GetDatabaseStatusResponse) outputParams[0].content;
			return parametersTemp;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("GetDatabaseStatus");
		}
	}

	/**
	 * Bean form of StartDatabase, which declares OperationException; the request sequence matches
	 * the other fault-bearing calls.
	 */
	public com.sap.sdt.hostctrl.types.StartDatabaseResponse startDatabase(
			com.sap.sdt.hostctrl.types.StartDatabase parameters) throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "StartDatabase");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.StartDatabase.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "StartDatabaseResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.StartDatabaseResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "StartDatabase");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "StartDatabase");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("StartDatabase", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("StartDatabase"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// A start request that the service rejects with OperationException surfaces here as
			// the checked exception, before any response is read.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.StartDatabaseResponse parametersTemp = (com.sap.sdt.hostctrl.types.StartDatabaseResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("StartDatabase");
		}
	}

	/**
	 * Sets the argument properties and options on a new StartDatabase bean and returns the
	 * OperationResult from getResult; the same two-argument shape is used by the stop, attach,
	 * detach and live-update calls below.
	 */
	public OperationResult startDatabase(Property[] aArguments, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.StartDatabase _request_variable = new com.sap.sdt.hostctrl.types.StartDatabase();
		_request_variable.setAArguments(aArguments);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.StartDatabaseResponse _result_variable = startDatabase(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of StopDatabase, declaring the OperationException fault like StartDatabase.
	 */
	public com.sap.sdt.hostctrl.types.StopDatabaseResponse stopDatabase(com.sap.sdt.hostctrl.types.StopDatabase parameters)
			throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "StopDatabase");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.StopDatabase.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "StopDatabaseResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.StopDatabaseResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "StopDatabase");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "StopDatabase");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("StopDatabase", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("StopDatabase"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// The fault check precedes the cast, so a reported fault never results in a
			// StopDatabaseResponse being returned.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.StopDatabaseResponse parametersTemp = (com.sap.sdt.hostctrl.types.StopDatabaseResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("StopDatabase");
		}
	}

	/**
	 * Builds the StopDatabase bean from the properties and options and unwraps getResult,
	 * mirroring startDatabase.
	 */
	public OperationResult stopDatabase(Property[] aArguments, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.StopDatabase _request_variable = new com.sap.sdt.hostctrl.types.StopDatabase();
		_request_variable.setAArguments(aArguments);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.StopDatabaseResponse _result_variable = stopDatabase(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of AttachDatabase, which declares the OperationException fault.
	 */
	public com.sap.sdt.hostctrl.types.AttachDatabaseResponse attachDatabase(
			com.sap.sdt.hostctrl.types.AttachDatabase parameters) throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "AttachDatabase");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.AttachDatabase.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "AttachDatabaseResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.AttachDatabaseResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "AttachDatabase");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "AttachDatabase");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("AttachDatabase", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("AttachDatabase"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// A decoded OperationException is thrown as is, and the catch clause below passes it
			// to the caller without wrapping.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.AttachDatabaseResponse parametersTemp = (com.sap.sdt.hostctrl.types.AttachDatabaseResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("AttachDatabase");
		}
	}

	/**
	 * Sets properties and options on an AttachDatabase bean and returns the OperationResult from
	 * getResult.
	 */
	public OperationResult attachDatabase(Property[] aArguments, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.AttachDatabase _request_variable = new com.sap.sdt.hostctrl.types.AttachDatabase();
		_request_variable.setAArguments(aArguments);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.AttachDatabaseResponse _result_variable = attachDatabase(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of DetachDatabase, which declares the OperationException fault and follows the
	 * same sequence as AttachDatabase.
	 */
	public com.sap.sdt.hostctrl.types.DetachDatabaseResponse detachDatabase(
			com.sap.sdt.hostctrl.types.DetachDatabase parameters) throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "DetachDatabase");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.DetachDatabase.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "DetachDatabaseResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.DetachDatabaseResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "DetachDatabase");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "DetachDatabase");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("DetachDatabase", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("DetachDatabase"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// As in the other database calls, a fault returned by the service takes precedence
			// over the response content.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.DetachDatabaseResponse parametersTemp = (com.sap.sdt.hostctrl.types.DetachDatabaseResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("DetachDatabase");
		}
	}

	/**
	 * Builds the DetachDatabase bean from properties and options and returns getResult, matching
	 * the attach form.
	 */
	public OperationResult detachDatabase(Property[] aArguments, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.DetachDatabase _request_variable = new com.sap.sdt.hostctrl.types.DetachDatabase();
		_request_variable.setAArguments(aArguments);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.DetachDatabaseResponse _result_variable = detachDatabase(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of GetDatabaseProperties; no fault is declared, so errors reach the caller only as
	 * SOAP faults or RemoteException.
	 */
	public com.sap.sdt.hostctrl.types.GetDatabasePropertiesResponse getDatabaseProperties(
			com.sap.sdt.hostctrl.types.GetDatabaseProperties parameters) throws RemoteException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "GetDatabaseProperties");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetDatabaseProperties.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "GetDatabasePropertiesResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.GetDatabasePropertiesResponse.class;
			faultParams = new ServiceParam[0];
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "GetDatabaseProperties");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "GetDatabaseProperties");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("GetDatabaseProperties", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("GetDatabaseProperties"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			com.sap.sdt.hostctrl.types.GetDatabasePropertiesResponse parametersTemp = (com.sap.sdt.hostctrl.types.GetDatabasePropertiesResponse) outputParams[0].content;
			return parametersTemp;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("GetDatabaseProperties");
		}
	}

	/**
	 * Sends the argument properties and returns the Property array from the response, so the input
	 * and the output share the same element type.
	 */
	public Property[] getDatabaseProperties(Property[] aArguments) throws RemoteException {
		com.sap.sdt.hostctrl.types.GetDatabaseProperties _request_variable = new com.sap.sdt.hostctrl.types.GetDatabaseProperties();
		_request_variable.setAArguments(aArguments);
		com.sap.sdt.hostctrl.types.GetDatabasePropertiesResponse _result_variable = getDatabaseProperties(_request_variable);
		return _result_variable.getResult();
	}

	/**
	 * Bean form of SetDatabaseProperty, declared without a fault. It still returns the response
	 * bean, which the convenience form below ignores.
	 */
	public com.sap.sdt.hostctrl.types.SetDatabasePropertyResponse setDatabaseProperty(
			com.sap.sdt.hostctrl.types.SetDatabaseProperty parameters) throws RemoteException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "SetDatabaseProperty");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.SetDatabaseProperty.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "SetDatabasePropertyResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.SetDatabasePropertyResponse.class;
			faultParams = new ServiceParam[0];
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "SetDatabaseProperty");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "SetDatabaseProperty");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("SetDatabaseProperty", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("SetDatabaseProperty"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			com.sap.sdt.hostctrl.types.SetDatabasePropertyResponse parametersTemp = (com.sap.sdt.hostctrl.types.SetDatabasePropertyResponse) outputParams[0].content;
			return parametersTemp;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("SetDatabaseProperty");
		}
	}

	/**
	 * The only convenience method that returns nothing: the response bean is discarded, so success
	 * is signalled only by the absence of an exception, and a null response goes unnoticed.
	 */
	public void setDatabaseProperty(Property[] aArguments) throws RemoteException {
		com.sap.sdt.hostctrl.types.SetDatabaseProperty _request_variable = new com.sap.sdt.hostctrl.types.SetDatabaseProperty();
		_request_variable.setAArguments(aArguments);
		setDatabaseProperty(_request_variable);
	}

	/**
	 * Bean form of LiveDatabaseUpdate, the last operation registered in the constructor; it
	 * declares the OperationException fault.
	 */
	public com.sap.sdt.hostctrl.types.LiveDatabaseUpdateResponse liveDatabaseUpdate(
			com.sap.sdt.hostctrl.types.LiveDatabaseUpdate parameters) throws RemoteException, OperationExceptionException {
		try {
			super._beginLogFrame();
			inputParams = new ServiceParam[1];
			inputParams[0] = new ServiceParam();
			inputParams[0].isElement = true;
			inputParams[0].schemaName = new QName("urn:SAPHostControl", "LiveDatabaseUpdate");
			inputParams[0].name = "parameters";
			inputParams[0].contentClass = com.sap.sdt.hostctrl.types.LiveDatabaseUpdate.class;
			inputParams[0].content = parameters;
			outputParams = new ServiceParam[1];
			outputParams[0] = new ServiceParam();
			outputParams[0].isElement = true;
			outputParams[0].schemaName = new QName("urn:SAPHostControl", "LiveDatabaseUpdateResponse");
			outputParams[0].name = "parameters";
			outputParams[0].contentClass = com.sap.sdt.hostctrl.types.LiveDatabaseUpdateResponse.class;
			faultParams = new ServiceParam[1];
			faultParams[0] = new ServiceParam();
			faultParams[0].isElement = true;
			faultParams[0].schemaName = new QName("urn:SAPHostControl", "OperationException");
			faultParams[0].name = "fault";
			faultParams[0].contentClass = OperationExceptionException.class;
			transportBinding.setTypeMappingRegistry(typeRegistry);
			transportBinding.startOperation(inputParams, outputParams, faultParams);
			bindingConfiguration.clear();
			bindingConfiguration.setProperty("soapAction", "");
			bindingConfiguration.setProperty("style", "document");
			bindingConfiguration.setProperty("transport", "http://schemas.xmlsoap.org/soap/http");
			PropertyContext bindingConfigurationX = bindingConfiguration.getSubContext("output");
			bindingConfigurationX.setProperty("operationName", "LiveDatabaseUpdate");
			bindingConfigurationX.setProperty("use", "literal");
			bindingConfigurationX = bindingConfiguration.getSubContext("input");
			bindingConfigurationX.setProperty("operationName", "LiveDatabaseUpdate");
			bindingConfigurationX.setProperty("use", "literal");
			super._fillEndpoint(bindingConfiguration);
			_buildOperationContext("LiveDatabaseUpdate", transportBinding);
			transportBinding.call(stubConfiguration, globalProtocols, _getOperationProtocols("LiveDatabaseUpdate"));
			_setEndpoint((String) bindingConfiguration.getProperty("endpointUrl"));
			// The fault check precedes the response cast here too, so a reported
			// OperationException is never followed by a returned LiveDatabaseUpdateResponse.
			if (faultParams[0].content != null) {
				throw (OperationExceptionException) faultParams[0].content;
			}
			com.sap.sdt.hostctrl.types.LiveDatabaseUpdateResponse parametersTemp = (com.sap.sdt.hostctrl.types.LiveDatabaseUpdateResponse) outputParams[0].content;
			return parametersTemp;
		} catch (OperationExceptionException e) {
			throw e;
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Service call exception", e);
		} finally {
			super._endLogFrame("LiveDatabaseUpdate");
		}
	}

	/**
	 * Sets the argument properties and options on a LiveDatabaseUpdate bean and returns the
	 * OperationResult from getResult, like the other database-changing calls.
	 */
	public OperationResult liveDatabaseUpdate(Property[] aArguments, OperationOptions aOptions) throws RemoteException,
			OperationExceptionException {
		com.sap.sdt.hostctrl.types.LiveDatabaseUpdate _request_variable = new com.sap.sdt.hostctrl.types.LiveDatabaseUpdate();
		_request_variable.setAArguments(aArguments);
		_request_variable.setAOptions(aOptions);
		com.sap.sdt.hostctrl.types.LiveDatabaseUpdateResponse _result_variable = liveDatabaseUpdate(_request_variable);
		return _result_variable.getResult();
	}
}
