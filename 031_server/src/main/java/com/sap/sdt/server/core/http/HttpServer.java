/*
 * Serves files from a root directory and from named alias directories over HTTP, and passes
 * requests on to registered TCP based services. The constructor checks the root, picks the host
 * used in generated URLs and creates the workers: byte workers without an encoding, character
 * workers with one. start opens the port and starts the workers, then the accepting thread. run
 * appends each accepted socket to the requests queue, and workers take sockets from its front with
 * getRequest, so connections are handled in arrival order by whichever worker is free. Aliases and
 * services are shared with the workers, each guarded by its own lock.
 */
package com.sap.sdt.server.core.http;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP server
 * <p>
 * Accepts connections on the HTTP port and queues the sockets. A fixed number of workers
 * take the sockets from the queue and answer the requests: files and directory listings
 * below the root directory or below an alias directory, and requests for registered
 * TCP based services.
 */
class HttpServer implements HttpConstants, Runnable {

    /******************************** constants ***************************************/

    private static final String ALIAS_SEPARATOR = "/";

    /**************************** private fields **************************************/

    private int                      port;
    /**
     * Canonical form of the root, so prefix comparisons in getURL and urltoPath work on resolved
     * paths.
     */
    private File                     root;
    private String                   enc;
    private String                   host;
    /**
     * Default index file name, used until setIndexFileName changes it.
     */
    private String                   indexFile = "index.html";
    /**
     * Alias name to directory; guarded by synchronizing on the map itself. The directories are
     * made canonical only when used.
     */
    private Map<String, File>        aliases   = new HashMap<String, File>();
    private List<TCPBasedComService> services  = new ArrayList<TCPBasedComService>();
    /**
     * Accepted sockets waiting for a worker; the list is also the monitor for wait and notify
     * between run and getRequest.
     */
    private LinkedList<Socket>       requests  = new LinkedList<Socket>();
    private HttpWorkerIF[]           workers;
    /**
     * Null until start, so run may only execute after start has opened the socket.
     */
    private ServerSocket             serverSocket = null;
    private Thread                   engine;

    /*************************** constructor ************************************/

    /**
     * Creates the HTTP server and its workers. The workers read bytes if no encoding is
     * given, and characters of the given encoding otherwise.
     *
     * @param port     HTTP port
     * @param root     HTTP root directory
     * @param workers  number of workers
     * @param mode     0: URLs carry the host name, 1: URLs carry the host address
     * @param enc      encoding, or null
     * @throws IOException if the root is no directory or the local host is unknown
     */
    HttpServer(final int port, final File root, final int workers, final int mode, final String enc)
            throws IOException {

        // A null or missing root fails at once, before any worker exists.
        if (root == null || !root.isDirectory()) {
            throw new IOException("HTTP root directory " + root + " does not exist.");
        }
        this.port = port;
        this.root = root.getCanonicalFile();
        this.enc = enc;

        final InetAddress localHost = InetAddress.getLocalHost();
        // Any mode other than 1 uses the canonical host name.
        if (mode == 1) {
            this.host = localHost.getHostAddress();
        } else {
            this.host = localHost.getCanonicalHostName();
        }

        this.workers = new HttpWorkerIF[workers];
        // Every worker gets this server, so that it can call getRequest, urltoPath and
        // getServices.
        for (int i = 0; i < workers; i++) {
            if (enc == null) {
                this.workers[i] = new HttpByteWorker(this);
            } else {
                this.workers[i] = new HttpCharWorker(this);
            }
        }

        // The thread is only created here; start runs it once the server socket exists.
        this.engine = new Thread(this);
        this.engine.setName("HttpServer");
    }

    /*************************** public methods ***********************************/

    /**
     * Returns the content type for a file extension.
     *
     * @param ext  file extension with the leading dot, e.g. ".html"
     * @return content type
     */
    static String getContentType(final String ext) {

        // Matching ignores case, so ".HTML" gives "text/html"; an extension not in the table, such
        // as ".md", gives "text/plain". ext must not be null.
        final String lowerExt = ext.toLowerCase(Locale.ENGLISH);
        for (int i = 0; i < CONTENT_TYPES.length; i++) {
            if (CONTENT_TYPES[i][0].equals(lowerExt)) {
                return CONTENT_TYPES[i][1];
            }
        }
        return DEFAULT_CONTENT_TYPE;
    }

    /**
     * Opens the server socket and starts the workers and the accepting thread.
     *
     * @throws IOException if the port cannot be opened
     */
    void start() throws IOException {

        // The socket is opened first, so a port already in use fails before any thread starts.
        this.serverSocket = new ServerSocket(this.port);
        for (int i = 0; i < this.workers.length; i++) {
            this.workers[i].start();
        }
        this.engine.start();
    }

    /**
     * Accepts connections and queues them for the workers.
     */
    public void run() {

        // The loop ends only once the server socket is closed. An accept failure on an open socket
        // is logged and accepting goes on.
        while (!this.serverSocket.isClosed()) {
            try {
                final Socket socket = this.serverSocket.accept();
                synchronized (this.requests) {
                    this.requests.addLast(socket);
                    // notify wakes a single waiting worker, which matches the one socket added.
                    this.requests.notify();
                }
            } catch (IOException ioE) {
                SDTServerAdmin.getInstance().getLogger().error(getClass(), new JavaException(ioE));
            }
        }
    }

    /**
     * Returns the next queued connection. Waits until there is one.
     *
     * @return socket of the connection
     * @throws InterruptedException if the waiting worker is interrupted
     */
    Socket getRequest() throws InterruptedException {

        synchronized (this.requests) {
            // A loop rather than an if, so a worker that wakes after another has already taken the
            // socket waits again.
            while (this.requests.isEmpty()) {
                this.requests.wait();
            }
            return this.requests.removeFirst();
        }
    }

    /**
     * Adds an alias directory. Requests for "/alias/..." are served from that directory.
     *
     * @param alias      alias name
     * @param aliasPath  directory of the alias
     */
    void addAlias(final String alias, final File aliasPath) {

        synchronized (this.aliases) {
            this.aliases.put(alias, aliasPath);
        }
    }

    /**
     * Removes an alias directory.
     *
     * @param alias alias name
     */
    void removeAlias(final String alias) {

        synchronized (this.aliases) {
            this.aliases.remove(alias);
        }
    }

    /**
     * Sets the name of the file served when a directory is requested.
     *
     * @param indexFile index file name
     */
    void setIndexFileName(final String indexFile) {

        this.indexFile = indexFile;
    }

    /**
     * Returns the name of the file served when a directory is requested.
     *
     * @return index file name
     */
    String getIndexFileName() {

        return this.indexFile;
    }

    /**
     * Returns the encoding of the character workers.
     *
     * @return encoding, or null if the workers read bytes
     */
    String getEncoding() {

        return this.enc;
    }

    /**
     * Adds a TCP based service that answers requests carrying its protocol identifier.
     *
     * @param service the service
     */
    void addTCPBasedComService(final TCPBasedComService service) {

        synchronized (this.services) {
            this.services.add(service);
        }
    }

    /**
     * Returns the registered TCP based services.
     *
     * @return services in the order of registration
     */
    TCPBasedComService[] getServices() {

        synchronized (this.services) {
            return this.services.toArray(new TCPBasedComService[this.services.size()]);
        }
    }

    /**
     * Gets the URL for a path relative to the root directory.
     *
     * @param path relative path
     * @return URL
     * @throws MalformedURLException
     */
    URL getURL(final String path) throws MalformedURLException {

        // On Windows, for example, "docs\a.html" becomes "/docs/a.html"; a missing leading slash
        // is added.
        String file = path.replace(File.separatorChar, '/');
        if (!file.startsWith("/")) {
            file = "/" + file;
        }
        return new URL("http", this.host, this.port, file);
    }

    /**
     * Gets the URL for a file below the root directory or below an alias directory.
     *
     * @param path file or directory
     * @return URL
     * @throws MalformedURLException if the file is not below the root or an alias directory
     */
    URL getURL(final File path) throws MalformedURLException {

        try {
            final String filePath = path.getCanonicalPath();
            // The root is tried before any alias, so a file below both gets a root URL.
            String relPath = getRelativePath(this.root.getPath(), filePath);
            if (relPath != null) {
                return getURL(relPath);
            }
            synchronized (this.aliases) {
                // The aliases are tried in HashMap order; if a file lies below several alias
                // directories, that order decides which alias appears in the URL.
                final Iterator<String> it = this.aliases.keySet().iterator();
                while (it.hasNext()) {
                    final String alias = it.next();
                    relPath = getRelativePath(this.aliases.get(alias).getCanonicalPath(), filePath);
                    if (relPath != null) {
                        // For example, alias "logs" and relative path "a/b.log" give
                        // "/logs/a/b.log".
                        return getURL(alias + ALIAS_SEPARATOR + relPath);
                    }
                }
            }
        } catch (IOException ioE) {
            // Failures while making paths canonical are reported as MalformedURLException, the
            // only checked exception of this method.
            throw new MalformedURLException(ioE.getMessage());
        }
        throw new MalformedURLException("File " + path.getAbsolutePath() + " is not accessible via HTTP.");
    }

    /**
     * Maps the path of a request URL to a file below the root directory or, if the path starts
     * with an alias name, below the alias directory.
     *
     * @param url path of the request URL
     * @return the file, or null if it lies outside these directories or in a forbidden folder
     */
    File urltoPath(final String url) {

        String fileName = url;
        // The query is cut off before decoding, so an encoded '?' inside the path stays part of
        // the file name.
        final int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        try {
            // URLDecoder also turns '+' into a blank. Malformed escapes such as "%zz" make the
            // whole request map to null.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException ueE) {
            return null;
        } catch (IllegalArgumentException iaE) {
            return null;
        }
        while (fileName.startsWith("/")) {
            fileName = fileName.substring(1);
        }

        File base = this.root;
        final int sep = fileName.indexOf('/');
        // Only the first path segment can name an alias, and it must match exactly. For example,
        // "logs/a%20b.txt?x=1" with alias "logs" maps to "a b.txt" in that alias directory.
        final String first = (sep < 0) ? fileName : fileName.substring(0, sep);
        synchronized (this.aliases) {
            if (this.aliases.containsKey(first)) {
                base = this.aliases.get(first);
                fileName = (sep < 0) ? "" : fileName.substring(sep + 1);
            }
        }

        try {
            final File baseDir = base.getCanonicalFile();
            // Making the path canonical resolves ".." and links, so the check below sees where the
            // request really points.
            File file = new File(baseDir, fileName.replace('/', File.separatorChar)).getCanonicalFile();
            // A request that resolves outside its base directory, for example through "..", gives
            // null.
            if (getRelativePath(baseDir.getPath(), file.getPath()) == null) {
                return null;
            }
            // no access to forbidden folders below the base directory
            for (File dir = file; dir != null && !dir.equals(baseDir); dir = dir.getParentFile()) {
                if (dir.isDirectory() && isFolderForbidden(dir)) {
                    return null;
                }
            }
            return file;
        } catch (IOException ioE) {
            return null;
        }
    }

    /**
     * Checks whether a folder is hidden from HTTP clients.
     *
     * @param folder the folder
     * @return true for hidden folders
     */
    boolean isFolderForbidden(final File folder) {

        // A folder counts as forbidden if the platform reports it hidden or its name starts with a
        // dot.
        return folder.isHidden() || folder.getName().startsWith(".");
    }

    /*************************** private methods ***********************************/

    /**
     * Returns the path of a canonical file path relative to a canonical base path.
     *
     * @return relative path with '/' separators, "" for the base itself, or null if the path
     *         does not lie below the base
     */
    private static String getRelativePath(final String basePath, final String path) {

        // Both paths must already be canonical; equal paths give "".
        if (path.equals(basePath)) {
            return "";
        }
        // The separator is appended so that a sibling like "/srv/rootx/a" does not count as lying
        // below "/srv/root".
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!path.startsWith(prefix)) {
            return null;
        }
        // For example, base "/srv/root" and path "/srv/root/a/b" give "a/b".
        return path.substring(prefix.length()).replace(File.separatorChar, '/');
    }
}
