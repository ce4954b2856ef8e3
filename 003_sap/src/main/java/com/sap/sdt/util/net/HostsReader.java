/*
 * Collects the names under which the current machine is known on the network, either as canonical
 * fully qualified names or as short names cut at the first dot. The list methods walk every
 * address of every network interface and resolve each address to a name. They drop loopback and
 * link-local addresses and remove duplicates, and if nothing remains they fall back to the local
 * host address, so the list is never empty. The single-name methods prefer the local host address
 * and otherwise take the first entry of that list. Logger and tracer are shared by all methods and
 * are never null after construction.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/** Reads the host informations of the current machine. */
public class HostsReader {

    /** Creates a new instance of HostsReader */
    public HostsReader(LoggerIF logger, TracerIF tracer) {
        this.logger = logger;
        this.tracer = tracer;
        // A null logger or tracer is replaced with a NullLogger or NullTracer here, so every later
        // call on these fields can skip null checks.
        if (this.logger == null) {
            this.logger = new NullLogger();
        }
        if (this.tracer == null) {
            this.tracer = new NullTracer();
        } 
    }
    
   /** Creates a new instance of HostsReader */
    public HostsReader() {
        // Both fields get the same null implementations that the other constructor substitutes
        // when null is passed.
        logger = new NullLogger();
        tracer = new NullTracer();
    }    
        
    /** Returns the full qualified host names for all available network interfaces and all
     * IP addresses (except the loopback, that is 127.0.0.1 and the link local addresses,
     * that is 169.254.xxx.yyy. If no network interfaces can be found the host will be
     * use.
     * @return A list with host names for all available network interfaces and all those IP addresses.
     * @throws JavaException for any Java specific problem (maybe an Exception)
     */
    public List<String> getAllHostNamesFullQualified() throws JavaException {
        return getAllHostNames(true);
    }
    
    /** Returns the host names for all available network interfaces and all
     * IP addresses (except the loopback, that is 127.0.0.1 and the link local addresses,
     * that is 169.254.xxx.yyy. If no network interfaces can be found the host will be
     * use. The host name contains the short name without dot. 
     * @return A list with host names for all available network interfaces and all those IP addresses.
     * @throws JavaException for any Java specific problem (maybe an Exception)
     */
    public List<String> getAllHostNames() throws JavaException {
        return getAllHostNames(false);
    }
    
    /** Returns the full qualified host name. If there is no one of it defined in the network
     * an exception is thrown. In case the host has a fixed IP address but is defined for several
     * interfaces the first host is returned.
     * @return the full qualified host name
     * @throws JavaException for any Java specific problem (maybe an Exception)
     */
    public String getLocalHostNameFullQualified() throws JavaException {
        return getLocalHostName(true);
    }

     /** Returns the host name. If there is no one of it defined in the network
     * an exception is thrown. In case the host has a fixed IP address but is defined for several
     * interfaces the first host is returned. The host name contains the short name without dot. 
     * @return the short host name (without dot)
     * @throws JavaException for any Java specific problem (maybe an Exception)
     */
    public String getLocalHostName() throws JavaException {
        return getLocalHostName(false);
    }   
    
    private List<String> getAllHostNames(boolean fullQualified) throws JavaException {
        try {
            List<String> hosts = new ArrayList<String>();
            // getNetworkInterfaces may return null when no interface is found; the loop is then
            // skipped and the fallback below supplies the name.
            Enumeration<NetworkInterface> enumNI = NetworkInterface.getNetworkInterfaces();
            if (enumNI != null) {
                while (enumNI.hasMoreElements()) {
                    NetworkInterface ni= enumNI.nextElement();
                    Enumeration<InetAddress> enumIA = ni.getInetAddresses();
                    while (enumIA.hasMoreElements()) {
                        InetAddress ia= enumIA.nextElement();
                        // The name is resolved before the address is filtered because both the
                        // accepted and the skipped branch trace it.
                        String hostName = getHostname(ia, fullQualified);
                        if (!ia.isLoopbackAddress() && !ia.isLinkLocalAddress()) {
                            tracer.info(this.getClass(), MsgIdConstants.MNETL005, new Object[]{hostName});
                            // Several addresses can resolve to the same name, so only its first
                            // occurrence is kept, preserving the order in which interfaces were
                            // found.
                            if (!hosts.contains(hostName)) {
                                hosts.add(hostName);
                            }
                        } else {
                            tracer.info(this.getClass(), MsgIdConstants.MNETL007, new Object[]{hostName});
                        }
                    }
                }
            }
            // The local host name is added even if its address is loopback, which guarantees at
            // least one entry; getLocalHostName relies on this when it reads index 0.
            if (hosts.size() == 0) {
                String hostName = getHostname(InetAddress.getLocalHost(), fullQualified);
                logger.warning(this.getClass(), MsgIdConstants.MNETL006, new Object[]{hostName});
                hosts.add(hostName);
            }            
            return hosts;
        } catch (SocketException e) {
            throw new JavaException(e);
        } catch (UnknownHostException e) {
            throw new JavaException(e);
        }
    }

    private String getHostname(InetAddress address, boolean fullQualified) {
        if (fullQualified) {
            // The canonical name lookup returns the textual IP address when no name can be
            // resolved.
            return address.getCanonicalHostName();
        } else {
            String hostname = address.getHostName();
            // A test of index > 0 leaves alone both a name without a dot and a name that starts
            // with one.
            int index = hostname.indexOf('.');
            if (index > 0) {
                String ipAddr = address.getHostAddress();
                if (hostname.equals(ipAddr)) {
                    logger.warning(this.getClass(), MsgIdConstants.MNETL009, ipAddr);
                } else {
                    hostname = hostname.substring(0, index);
                }
            }
            return hostname;
        }
    }
    
    private String getLocalHostName(boolean fullQualified) throws JavaException {
        try {
            InetAddress localhost = InetAddress.getLocalHost();
            if (!localhost.isLoopbackAddress() && !localhost.isLinkLocalAddress()) {
                return getHostname(localhost, fullQualified);
            }
        } catch (UnknownHostException e) {
            throw new JavaException(e);
        }
        // The list is never empty here, so get(0) cannot fail; with names [a, b], a is returned
        // and the warning lists both.
        List<String> hosts = getAllHostNames(fullQualified);
        String hostName = hosts.get(0);
        if (hosts.size() != 1) {
            logger.warning(this.getClass(), MsgIdConstants.MNETL008, new Object[]{hosts.toString(), hostName});
        }
        return hostName;
    }
    
    /**
     * Prints the short names, then the full names, then the single full and short local names, for
     * a manual check on a machine.
     */
    public static void main(String[] args) throws JavaException {
        HostsReader reader = new HostsReader(new NullLogger(), new NullTracer());
        List<String> hosts = reader.getAllHostNames();
        System.out.println(hosts);
        hosts = reader.getAllHostNamesFullQualified();
        System.out.println(hosts);
        String host = reader.getLocalHostNameFullQualified();
        System.out.println(host);
        host = reader.getLocalHostName();
        System.out.println(host);
    }
     
    private LoggerIF logger = null;    
    private TracerIF tracer = null;    
}
