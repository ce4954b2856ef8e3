/*
 * Downloads an http or https URL to a CheckableTarget and passes each failure to a
 * DownloadBehaviourIF, which chooses to repeat, follow a redirect, skip or rethrow.
 * checkAccessibility and execute both call onStartOperation and then loop. In each pass,
 * openConnection resolves redirects by hand and maps status codes and IO failures to Dwnld
 * exceptions. The DownloadExceptionHandler built from the current behaviour then decides whether
 * the loop ends or runs again after its two-second pause. Credentials go through the JVM-wide
 * default Authenticator.
 */
package com.sap.sdt.util.download;

import com.sap.sdt.util.download.cplcheck.CheckableTarget;
import com.sap.sdt.util.download.ex.DwnldCertificateException;
import com.sap.sdt.util.download.ex.DwnldClientException;
import com.sap.sdt.util.download.ex.DwnldConnectionException;
import com.sap.sdt.util.download.ex.DwnldImplException;
import com.sap.sdt.util.download.ex.DwnldNotAuthorizedException;
import com.sap.sdt.util.download.ex.DwnldRedirectException;
import com.sap.sdt.util.download.ex.DwnldServerException;

import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import sun.security.provider.certpath.SunCertPathBuilderException;

/**
 * Encapsulates a download with http/https protocol. The file will be downloaded using an http connection to the
 * download site. Reacts on exceptions and situations while downloading according to the implementation of the
 * {@link com.sap.sdt.util.download.DownloadBehaviourIF} interface.
 * 
 */
public class HttpDownload extends AbstractDownload {

	private Proxy proxy = Proxy.NO_PROXY;;
	private URL url;
	private DownloadBehaviourIF behaviour;
	private DownloadExceptionHandler exHandler;

        /**
         * Read by PasswordAuthenticator only when the JVM asks for proxy credentials.
         */
        private boolean useProxyAuth = false;
        private String proxyUser, proxyPassword;

	/**
	 * Null until setAuthentication is called, and while it is null getAuthenticationUser returns
	 * null.
	 */
	private PasswordAuthenticator myAuthenticator;

	/**
	 * Constructor.
	 * 
	 * @param url
	 *            source url
	 * @param target
	 *            target file
	 * @param pw
	 *            progress watcher
	 */
	public HttpDownload(final URL url, final CheckableTarget target, final AbstractDownload.ProgressWatcher pw) {
		super(target, pw);
		this.url = url;
		this.behaviour = new DefaultDownloadBehaviour();
		this.exHandler = new DownloadExceptionHandler(behaviour);
	}

	/**
	 * Sets the behavior.
	 * 
	 * @param behaviour
	 *            user defined behavior
	 */
	public void setBehaviour(final DownloadBehaviourIF behaviour) {
		this.behaviour = behaviour;
		// The handler keeps its own reference to the behaviour, so it is rebuilt here; otherwise
		// retry decisions would still go to the previous behaviour.
		this.exHandler = new DownloadExceptionHandler(behaviour);
	}

	/**
	 * Returns the behaviour.
	 * 
	 * @return behaviour
	 */
	public DownloadBehaviourIF getBehaviour() {
		return behaviour;
	}

	/**
	 * Returns the url.
	 * 
	 * @return url
	 */
	public URL getURL() {
		return url;
	}

	public void setProxy(final String proxyHost, final String proxyPort) {
		// A non-numeric port throws NumberFormatException; "8080" becomes 8080.
		setProxy(proxyHost, Integer.parseInt(proxyPort));
	}

	public void setProxy(final String proxyHost, final int proxyPort) {
		InetSocketAddress addr = new InetSocketAddress(proxyHost, proxyPort);
		proxy = new Proxy(Proxy.Type.HTTP, addr);
	}
	
	public void setProxyAuthentication(final boolean useIt, final String user, final String pwd) {
		useProxyAuth = useIt;
		proxyUser = user;
		proxyPassword = pwd;
	}

	public void setAuthentication(final String userName, final String password) {
		myAuthenticator = new PasswordAuthenticator(userName, password);
		// Authenticator.setDefault applies to the whole JVM, so credentials set here are offered
		// to every HttpURLConnection in the process until another call replaces them.
		Authenticator.setDefault(myAuthenticator);
	}

	public void setTrustAllCert(final boolean trustAllCert) {
		// nothing to do here.		
	}
	
	public String getAuthenticationUser() { 	
		return myAuthenticator == null ? null : myAuthenticator.getUserName();		
	}

	/**
	 * Checks accessibility of the source url.
	 * 
	 * @throws DownloadException
	 *             error during check
	 */
	public void checkAccessibility() throws DownloadException {
		boolean fin = false;
		behaviour.onStartOperation(url, target, DownloadBehaviourIF.Operation.CHECK);
		// Each pass opens the connection in check mode, without reading a body. When the handler
		// returns false the pass repeats, and when the behaviour throws, the exception leaves the
		// loop.
		while (!fin) {
			try {
				openConnection(url, true);
				if (fl == null) {
					fl = acquireTargetLock();
				}
				super.checkWriteCapability();
				fin = true;
			} catch (DownloadException de) {
				fin = exHandler.handleDownloadException(de);
			} finally {
				// The lock is released after every pass, including passes that failed.
				if (fl != null) {
					releaseTargetLock(fl);
				}
			}
		}
	}

	/**
	 * Starts download.
	 * 
	 * @throws DownloadException
	 *             exception during download
	 */
	public void execute() throws DownloadException {
		if (!isAlreadyAvailable()) {
			behaviour.onStartOperation(url, target, DownloadBehaviourIF.Operation.EXECUTE);
			boolean fin = false;
			try {
				// Unlike checkAccessibility, this loop releases the lock only once, after the loop
				// ends, so retries run under the same lock.
				while (!fin) {
					try {
						InputStream in = openConnection(url, false);
						if (fl == null) {
							fl = acquireTargetLock();
						}
						download(in, target);
						// The decider is created with no exception. The target's checks run only
						// when the behaviour sets PERFORM, and a DownloadException they throw goes
						// through the same retry handling.
						HttpDownloadResponseDecider decider = behaviour.onCheckCompleteness(new HttpDownloadResponseDecider(
								null));
						if (HttpDownloadResponseAction.PERFORM.equals(decider.getAction())) {
							target.performChecks();
						}
						fin = true;
					} catch (DownloadException de) {
						fin = exHandler.handleDownloadException(de);
					}
				}
			} finally {
				if (fl != null) {
					releaseTargetLock(fl);
				}
			}
		}
	}

	public String getSourceAsString() {
		return url.toExternalForm();
	}

	private InputStream openConnection(final URL arg_url, final boolean isOnlyCheck) throws DownloadException {
		URL url = arg_url;
		try {
			InputStream in = null;
			boolean redir = false;
			do {
				// open the connection through the configured proxy (NO_PROXY if none was set)
				URLConnection con = url.openConnection(proxy);
				if (!(con instanceof HttpURLConnection)) {
					throw new DwnldImplException("msg.com.sap.sdt.util.download.001", new String[] { url.toExternalForm() });
				}
				HttpURLConnection httpCon = (HttpURLConnection) con;
				// Redirects are resolved by this loop rather than by HttpURLConnection, so each
				// hop is first put to behaviour.onRedirect.
				httpCon.setInstanceFollowRedirects(false);
				httpCon.connect();
				redir = false;
				int respCode = httpCon.getResponseCode();
				String sCode = Integer.toString(respCode);
				// Codes 300 to 307 except 304 and 306 count as redirects. For example, 302 is
				// followed only if the behaviour answers FOLLOW. 304 goes to the else branch and,
				// being below 400, is treated as success.
				if (respCode >= 300 && respCode <= 307 && respCode != 306 && respCode != 304) {
					DwnldRedirectException redirE = new DwnldRedirectException("msg.com.sap.sdt.util.download.003", new String[] {
							sCode, url.toExternalForm() });
					HttpDownloadResponseDecider decider = behaviour.onRedirect(new HttpDownloadResponseDecider(redirE));
					if (!HttpDownloadResponseAction.FOLLOW.equals(decider.getAction())) {
						throw redirE;
					}
					String loc = httpCon.getHeaderField("Location");
					if (loc == null) {
						throw new DwnldImplException("msg.com.sap.sdt.util.download.002", new String[] { sCode, url
								.toExternalForm() });
					}
					// If the Location value is not an absolute URL, this throws
					// MalformedURLException, which is reported below with message 006.
					url = new URL(loc);
					httpCon.disconnect();
					redir = true;
				} else {					
					// A 401 gets its own exception carrying the configured user name for
					// onUnAuthorized. Other codes from 400 to 499 are client errors, and 500 and
					// above are server errors.
					if(respCode == 401) { 
						throw new DwnldNotAuthorizedException("msg.com.sap.sdt.util.download.015", new String[]{url.toExternalForm()}, getAuthenticationUser());
					} else if (respCode >= 400 && (respCode != 401) && respCode < 500) { 
						throw new DwnldClientException("msg.com.sap.sdt.util.download.004", new String[] { sCode, url
								.toExternalForm() });
					} else if (respCode >= 500) {
						throw new DwnldServerException("msg.com.sap.sdt.util.download.005", new String[] { sCode, url
								.toExternalForm() });
					} else if (!isOnlyCheck) {
						in = httpCon.getInputStream();
					} else {
						// In check mode no body is read, so the connection is dropped and the
						// method returns null.
						httpCon.disconnect();
					}
				}
			} while (redir);

			return in;
		} catch (MalformedURLException malUrlEx) {
			throw new DwnldImplException("msg.com.sap.sdt.util.download.006", new String[] { malUrlEx.getMessage() },
					malUrlEx);
		} catch (IOException ioEx) {
			// The url used here is the hop that failed, which after a redirect may differ from
			// arg_url. An IO failure whose cause chain holds a certification-path error is
			// reported as a certificate error, and any other becomes a connection error.
			SunCertPathBuilderException certEx = getSunCertificateExceptionInStack(ioEx);
			if (certEx != null) {
				throw new DwnldCertificateException("msg.com.sap.sdt.util.download.014", new String[] {
						url.toExternalForm(), getCNfromCertException(certEx) }, ioEx);
			} else {
				throw new DwnldConnectionException("msg.com.sap.sdt.util.download.007", new String[] { url.toExternalForm(),
						ioEx.getMessage() }, ioEx);
			}
		}
	}

	private SunCertPathBuilderException getSunCertificateExceptionInStack(Exception ex) {
		// The search starts at the cause, not at ex itself, and walks down the chain until a cause
		// is null.
		Throwable parent = ex.getCause();
		while (parent != null) {
			if (parent instanceof SunCertPathBuilderException) {
				return (SunCertPathBuilderException) parent;
			}
			parent = parent.getCause();
		}
		return null;
	}

	private String getCNfromCertException(SunCertPathBuilderException certEx) {
		String cn = "";
		if (certEx.getAdjacencyList() != null) {
			cn = certEx.getAdjacencyList().toString();
		}
		// Takes the text from the first "CN" up to the next comma, so "[CN=host, O=x]" gives
		// "CN=host". If either marker is missing, the whole adjacency-list text is returned, or ""
		// when there is no list.
		int startpos = cn.indexOf("CN");
		int endpos = cn.indexOf(",", startpos);
		if (startpos > -1 && endpos > -1) {
			cn = cn.substring(startpos, endpos);
		}
		return cn;
	}

	protected class PasswordAuthenticator extends Authenticator {

		private String username;
		private char password[];

		PasswordAuthenticator(final String username, final String password) {
			this.username = username;
			this.password = password.toCharArray();
		}

		/**
		 * The choice is made per request: proxy prompts get the proxy credentials when
		 * setProxyAuthentication enabled them, and every other prompt gets the user from
		 * setAuthentication.
		 */
		protected PasswordAuthentication getPasswordAuthentication() {
			PasswordAuthentication auth = new PasswordAuthentication(username, password);		
			Authenticator.RequestorType reqType = getRequestorType();
			if(RequestorType.PROXY.equals(reqType) && useProxyAuth){
				auth = new PasswordAuthentication(proxyUser,proxyPassword.toCharArray());
			}
			return auth;			
		}
		
		public String getUserName() { 
			return username;
		}
	}
	
	/**
	 * The arguments are user, password and trust flag, then optionally proxy host and port, then
	 * proxy user and password. With fewer than three arguments it prints the usage line and exits.
	 */
	public static void main(String[] args) throws Exception { 
		try { 
			if(args == null || args.length < 3) { 
				System.out.println("Usage: HttpDownload SMPUser SMPUserPassword TrustAllCerts <proxyHost proxyPort <proxyUser proxyPassword>>");
				System.exit(0);
			}
			HttpDownload download = new HttpDownload(
				new URL("https://downloads.example/files/ARCHIVE.SCA?_ACTION=DL_DIRECT"),
				new CheckableTarget("./test.car", 1818L), null);
			if(args.length >= 5) { 
				String proxyHost = args[3];
				int proxyPort = new Integer(args[4]).intValue();
				download.setProxy(proxyHost, proxyPort);
				if(args.length >= 7) { 
					download.setProxyAuthentication(true, args[5], args[6]);
				}
			}
			download.setAuthentication(args[0], args[1]);
			download.setTrustAllCert((new Boolean(args[2])));

			download.execute();
		} catch (Exception ex) { 
			throw ex;
		}		
		
	}
}
