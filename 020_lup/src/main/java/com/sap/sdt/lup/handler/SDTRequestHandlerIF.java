package com.sap.sdt.lup.handler;

import com.sap.sdt.lup.request.SDTRequestBuilderIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

/** Interface of all request handlers. It allows-
 * <ol>
 *   <li> Parsing a request message to create the corresponding request object.</li>
 *   <li> Building a request object from from a request type and parameters.</li>
 *   <li> Processing a request, that is executing all phases it involves.</li>
 *   <li> Revoking software changes that were performed while processing a request.</li>
 * </ol>
 */
public interface SDTRequestHandlerIF extends LoggingEnabledIF {

	/** Sets the operation the request handler works with. */
	void setOperation(SDTRequestOperationIF operation);

	/** Returns the name of the supported request types. */
	String[] getRequestTypes();
	
	/** Returns the version of implementation of the request handler. */
	VersionIF getVersion();
	
	/** Initializes the request handler for usage on the given instance with the default properties. */
	void initialize(String instancePath, MinimalFileSystemIF minFileSystem) throws InitializationFailedException;

	/** Initializes the request handler for usage with specific properties. */
	void initialize(SDTRequestHandlerPropertiesIF properties) throws InitializationFailedException;
		
	/** Clears any resources contained in the request. */
	void reset(SDTRequestIF request) throws ResetFailedException;

	/** If true the request handler must continue the interrupted execution of its requests.*/ 
	boolean isResume();
	
	/** Determines if the execution of this request should be continued in case the results from a previous attempt exist. */
	void setIsResume(SDTRequestIF request, boolean isResume);
	
	/** Sets the execution runtime for the next request execution. */
	void setExecutionRuntime(SDTRequestExecutionRuntimeIF runtime);
	
	/** Sets the cryptography creator. */
	void setCrypter(CrypterIF crypter);
	
	/** Parses an XML element using an internal SDT request parser and creates a request object from it. */
	SDTRequestIF parseSDTRequest(XMLElementIF element) throws ParseFailedException;
	
	/** Returns a request builder supporting the given type of request. */
	SDTRequestBuilderIF getRequestBuilder(String requestType) throws RequestBuilderException;
	
	/** Invoked before starting the extract phase */
	void initExtract(SDTRequestIF request) throws InitializationFailedException;
	/** Executes the request extract phase. */
	void extract(SDTRequestIF request) throws ExtractionFailedException;
	/** Checks if the operations performed in the extract phase can be revoked. */
	boolean canRevokeExtract(SDTRequestIF request) throws CanRevokeFailedException;
	/** Invoked before starting to revoke the extract phase */
	void initRevokeExtract(SDTRequestIF request) throws InitializationFailedException;
	/** Reverses any software changes performed during the extract phase. */
	void revokeExtract(SDTRequestIF request) throws RevokeFailedException;
	
	/** Invoked before starting the configure phase */
	void initConfigure(SDTRequestIF request) throws InitializationFailedException;
	/** Executes the request configure phase. */
	void configure(SDTRequestIF request) throws ConfigureFailedException;
	/** Checks if the operations performed in the configure phase can be revoked. */
	boolean canRevokeConfigure(SDTRequestIF request) throws CanRevokeFailedException;
	/** Invoked before starting to revoke the configure phase */
	void initRevokeConfigure(SDTRequestIF request) throws InitializationFailedException;
	/** Reverses any software changes performed during the configure phase. */
	void revokeConfigure(SDTRequestIF request) throws RevokeFailedException;

	/** Invoked before starting the check phase */
	void initCheck(SDTRequestIF request) throws InitializationFailedException;
	/** Executes the request check phase. */
	void check(SDTRequestIF request) throws CheckFailedException;
	/** Checks if the operations performed in the check phase can be revoked. */
	boolean canRevokeCheck(SDTRequestIF request) throws CanRevokeFailedException;
	/** Invoked before starting to revoke the check phase */
	void initRevokeCheck(SDTRequestIF request) throws InitializationFailedException;
	/** Reverses any software changes performed during the check phase. */
	void revokeCheck(SDTRequestIF request) throws RevokeFailedException;

	/** Invoked before starting the pre-execute phase */
	void initPreExecute(SDTRequestIF request) throws InitializationFailedException;
	/** Executes the pre-execution phase. */
	void preExecute(SDTRequestIF request) throws PreExecutionFailedException;
	/** Checks if the operations performed in the pre-execute phase can be revoked. */
	boolean canRevokePreExecute(SDTRequestIF request) throws CanRevokeFailedException;
	/** Invoked before starting to revoke the pre-exnecute phase */
	void initRevokePreExecute(SDTRequestIF request) throws InitializationFailedException;
	/** Reverses any software changes performed during the pre-execution phase. */
	void revokePreExecute(SDTRequestIF request) throws RevokeFailedException;
	
	/** Invoked before starting the request execution */
	void initExecute(SDTRequestIF request) throws InitializationFailedException;
	/** Executes the request execution phase. */
	void execute(SDTRequestIF request) throws ExecutionFailedException;
	/** Checks if the operations performed in the execution phase can be revoked. */
	boolean canRevokeExecute(SDTRequestIF request, boolean isIntermediate) throws CanRevokeFailedException;
	/** Invoked before starting to revoke the execution phase */
	void initRevokeExecute(SDTRequestIF request) throws InitializationFailedException;
	/** Reverses any software changes performed during the execution phase. */
	void revokeExecute(SDTRequestIF request, boolean isIntermediate) throws RevokeFailedException;

	/** Invoked before starting the post-execute phase */
	void initPostExecute(SDTRequestIF request) throws InitializationFailedException;
	/** Executes the post-execution phase. */
	void postExecute(SDTRequestIF request) throws PostExecutionFailedException;
	/** Checks if the operations performed in the post-execute phase can be revoked. */
	boolean canRevokePostExecute(SDTRequestIF request) throws CanRevokeFailedException;
	/** Invoked before starting to revoke the post-execution phase */
	void initRevokePostExecute(SDTRequestIF request) throws InitializationFailedException;
	/** Reverses any software changes performed during the post-execution phase. */
	void revokePostExecute(SDTRequestIF request) throws RevokeFailedException;
}
