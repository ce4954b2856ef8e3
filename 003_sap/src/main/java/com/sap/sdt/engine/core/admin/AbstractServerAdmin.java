package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.communication.ClientConnection;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.communication.ServiceManager;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.NetworkException;
import com.sap.sdt.util.net.ServerCommLink;
import com.sap.sdt.util.vers.VersionIF;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is an abstract class representing server administration.
 */
public abstract class AbstractServerAdmin 
    implements ServerAdminIF,Runnable
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/AbstractServerAdmin.java#2 $" ;

	/**
	 * Constructor. Creates a server ID, thread, and a hash table that
	 * holds clients. The server is also registered as an available service.
	 */    
	protected AbstractServerAdmin(String engineName) 
	{
		serverID = new ServerID();
		// The thread runs this object's run() but is only created here. It starts in start(int).
		engine = new Thread(this);
		engine.setName(engineName);
		clients = new HashMap();
		// The engine name is both the thread name and the service name. getInterface() runs here,
		// before any subclass constructor body.
		ServiceManager.register(engineName,getInterface(),this);
	}


	/**
	 * Return the server's ID.
	 *
	 * @return Server ID.
	 */
	public ServerID getID()
	{
		return serverID;
	}


	/**
	 * Start the server engine thread.
	 *
	 * @param port Port to make connection.
	 */
	public void start(int port)
	{
		// These writes happen before engine.start(), so the new thread sees the port and the
		// running flag.
		this.port = port;
		isRunning = true;
		// A Thread can be started only once, so a second call to start throws
		// IllegalThreadStateException.
		engine.start();
	}


	/**
	 * Stop the server engine thread.
	 */
	public void stop()
	{
		synchronized (this)
		{
			isRunning = false;
			// Clearing the flag alone would not end run(), which blocks in accept. Closing the link
			// makes accept fail, and run() then sees the link closed and leaves the loop. A link
			// not yet created is closed by run() when it finds the flag cleared.
			if (serverLink != null)
				serverLink.close();
		}
	}


	/**
	 * Add client ID.
	 *
	 * @param clientID Client ID to add.
	 */
	public void addClient(ClientID clientID)
	{
		// An existing entry for the same ID is replaced by an empty one.
		clients.put(clientID,new ClientEntry(clientID));
	}


	/**
	 * Remove a client ID.
	 *
	 * @param clientID Client ID to remove.
	 */
	public void removeClient(ClientID clientID)
	{
		clients.remove(clientID);
	}


	/**
	 * Set client-server connection for client ID.
	 *
	 * @param clientID Client ID to associate connection with.
	 * @param cc Client-server connection.
	 */
	public void setClientConnection(ClientID clientID,
	                                ClientConnection cc)
	{
		getClientEntry(clientID).setConnection(cc);
	}


	/**
	 * Set admin for client ID.
	 *
	 * @param clientID Client ID to associate admin with.
	 * @param ca Admin.
	 */
	public void setClientAdmin(ClientID clientID,
	                           ClientAdminIF ca)
	{
		getClientEntry(clientID).setClientAdmin(ca);
	}


	/**
	 * Set version for client ID.
	 *
	 * @param clientID Client ID to associate version with.
	 * @param v Version.
	 */
	public void setClientVersion(ClientID clientID, VersionIF v)
	{
		getClientEntry(clientID).setVersion(v);
	}


	/**
	 * Get connection for client ID.
	 *
	 * @param clientID Client ID of connection.
	 * @return Client-server connection.
	 */
	public ClientConnection getClientConnection(ClientID clientID)
	{
		return getClientEntry(clientID).getConnection();
	}


	/**
	 * Get admin for client ID.
	 *
	 * @param clientID Client ID of admin.
	 * @return Admin.
	 */
	public ClientAdminIF getClientAdmin(ClientID clientID)
	{
		return getClientEntry(clientID).getClientAdmin();
	}


	/**
	 * Get version for client ID.
	 *
	 * @param clientID Client ID of version.
	 * @return Version.
	 */
	public VersionIF getClientVersion(ClientID clientID)
	{
		return getClientEntry(clientID).getVersion();
	}


	/**
	 * Get a list of all client-side admins for this server.
	 *
	 * @return Array of client-side admins.
	 */
	public ClientAdminIF[] getClientAdmins()
	{
		// The order follows HashMap iteration and is unspecified. A client whose admin was never
		// set gives a null element.
		Object[] objects = clients.values().toArray();
		ClientAdminIF[] cas = new ClientAdminIF[objects.length];
		for (int i = 0;i<objects.length;i++)
			cas[i] = ((ClientEntry)(objects[i])).getClientAdmin();
		return cas;
	}


	/**
	 * Get a list of services on this server.
	 *
	 * @return Array of services.
	 */
	public Service[] getServices()
	{
		return ServiceManager.getServices();
	}


	/**
	 * Request a service by looking up its interface among the
	 * services on this server.
	 *
	 * @param cls Class object of service interface.
	 * @return Service. This may be null if the service is not found.
	 * @throws ServiceException If the service cannot be requested.
	 */
    public Service requestService(Class cls)
        throws ServiceException
	{
		Service svc = null;
		Service[] svcs = getServices();
		// The first service whose interface equals cls is returned. If none matches, the result is
		// null rather than an exception. cls must be non-null.
		for (int i = 0;i<svcs.length;i++)
			if (cls.equals(svcs[i].getInterface()))
			{
				svc = svcs[i];
				break;
			}
		return svc;
	}


	/**
	 * Run the server and accept client connections from the server communication link. 
	 */
	public void run()
	{
		try
		{
			// Accepted links are those of the configuration: SSL ones when a security admin is set.
			ServerCommLink link = new ServerCommLink(port) {
				protected CommLinkIF createCommLink() {
					return Configuration.createCommLink();
				}
			};
			synchronized (this)
			{
				serverLink = link;
				if (!isRunning)
					link.close();
			}
		}
		catch (NetworkException nwE)
		{
			// If the link cannot be opened, the VM exits with code 1 and the message goes to
			// System.err.
			exit(1,nwE.getMessage());
		}

		while (isRunning)
		{
			ClientConnection cc = new ClientConnection();
			try
			{
				cc.accept(serverLink.accept());
				Thread.yield();
			}
			catch (NetworkException nwE)
			{
				// A failure after stop() closed the link is the normal way out of the loop. Any
				// other network failure costs only the client that was connecting.
				if (serverLink.isClosed())
					isRunning = false;
				else
					nwE.printStackTrace();
			}
			catch (ServiceException sE)
			{
				// The client's connect failed (TLS, handshake, dropped link): its link is closed
				// and the next client is accepted.
				sE.printStackTrace();
				cc.disconnect();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				System.exit(1);
			}
		}
		
		// cleanUp is reached only when the loop ends through stop(). Any other throwable still
		// ends the VM through System.exit.
		cleanUp();
	}


	/**
	 * Return the server interface.
	 *
	 * @return Server interface.
	 */
	protected abstract Class getInterface();
	 
	 
	/**
	 * Get client entry for client ID.
	 *
	 * @param clientID Client ID.
	 * @return Client entry of client ID.
	 */
	protected ClientEntry getClientEntry(ClientID clientID)
	{
		return (ClientEntry)(clients.get(clientID));
	}


	/**
	 * Clean up resources at exit.
	 */
	protected void cleanUp() {
	}


	/**
	 * Exit from the vm with exit code 0.
	 */
	protected void exit()
	{
		exit(0,null);
	}


	/**
	 * Exit from the vm.
	 */	
	protected void exit(int code,
	                    String msg)
	{
		if (msg != null)
		{
			PrintStream ps = null;
			// A code above zero prints to System.err; zero or a negative code prints to
			// System.out. For example, exit(1, msg) writes to err and exit(0, msg) writes to out.
			if (code > 0)
				ps = System.err;
			else
				ps = System.out;
			ps.println(msg);
			ps.flush();
		}
		
		// This call does not return.
		System.exit(code);
	}


	/**
	 * Server ID.
	 */
	protected ServerID serverID = null;


	/**
	 * Connection port.
	 */	
	protected int port = -1;


	/**
	 * Server thread.
	 */
	protected Thread engine = null;


	/**
	 * Is server running?
	 */
	protected boolean isRunning = false;


	/**
	 * Server communication link.
	 */
	protected ServerCommLink serverLink = null;


	/**
	 * Map of client information.
	 */
	protected Map clients = null;
	
}
