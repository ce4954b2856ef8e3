/*
 * Holds engine-wide settings as static state, with no instances: the role code, one admin object,
 * the control factories, the logger, the tracer, the security admin and the version range. The
 * logger and tracer getters fall back to do-nothing implementations. createCommLink reads the
 * security admin when each link is made, so setSecurityAdmin must come before a connection is
 * created for SSL to apply. The keyed control factories sit in a map locked by its own monitor;
 * the other fields are plain static fields with no locking.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.security.AbstractSecurityAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.net.CommLinkFactory;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.DefaultCommLink;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.util.HashMap;
import java.util.Map;

public final class Configuration implements EngineConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/Configuration.java#2 $";

	private Configuration() {
	}

	public static int getType() {
		return type;
	}

	public static void setType(int type) {
		Configuration.type = type;
	}

	public static ClientAdminIF getClientAdmin() {
		// The cast throws ClassCastException if the stored object is not a ClientAdminIF, for
		// example after setServerAdmin was given a server-only admin.
		return (ClientAdminIF)admin;
	}

	public static void setClientAdmin(ClientAdminIF admin) {
		Configuration.admin = admin;
	}

	public static ServerAdminIF getServerAdmin() {
		return (ServerAdminIF)admin;
	}

	public static void setServerAdmin(ServerAdminIF admin) {
		Configuration.admin = admin;
	}

	public static SDTControlFactoryIF getControlFactory() {
		return factory;
	}

	public static void setControlFactory(SDTControlFactoryIF factory) {
		Configuration.factory = factory;
	}

	/**
	 * Registers the factory under its own key; a factory registered earlier under an equal key is
	 * replaced.
	 */
	public static void addControlFactory(ControlFactoryIF factory) {
		// HashMap has no locking of its own. The four keyed factory methods all lock this same
		// map, so adds, lookups and removals from different threads do not overlap.
		synchronized (factories) {
			factories.put(factory.getFactoryKey(), factory);
		}
	}

	public static boolean hasControlFactory(com.sap.sdt.engine.core.controls.FactoryKey key) {
		synchronized (factories) {
			return factories.containsKey(key);
		}
	}

	public static void removeControlFactory(com.sap.sdt.engine.core.controls.FactoryKey key) {
		synchronized (factories) {
			factories.remove(key);
		}
	}

	public static ControlFactoryIF getControlFactory(com.sap.sdt.engine.core.controls.FactoryKey key) {
		synchronized (factories) {
			return (ControlFactoryIF) factories.get(key);
		}
	}

	/**
	 * Creates a NullLogger when none is set, so logging calls never receive null.
	 */
	public static LoggerIF getLogger() {
		if (logger == null) {
			logger = new NullLogger();
		}
		return logger;
	}

	public static void setLogger(LoggerIF logger) {
		Configuration.logger = logger;
	}

	public static AbstractSecurityAdmin getSecurityAdmin() {
		return securityAdmin;
	}

	public static void setSecurityAdmin(AbstractSecurityAdmin securityAdmin) {
		Configuration.securityAdmin = securityAdmin;
	}

	/**
	 * A link for the GUI connection: with a security admin set (the server with UseSSL on, the GUI
	 * without -nossl) one of a factory with its SSL context, which the connection turns to SSL,
	 * else the plain link.
	 */
	public static CommLinkIF createCommLink() {
		return (securityAdmin == null) ? new DefaultCommLink() : new CommLinkFactory(
			securityAdmin.getSSLContext(), getLogger(), getTracer()).createCharacterCommLink();
	}

	public static TracerIF getTracer() {
		// Uses the same lazy default as getLogger: a NullTracer is created on first use and kept.
		if (tracer == null) {
			tracer = new NullTracer();
		}
		return tracer;
	}

	public static void setTracer(TracerIF tracer) {
		Configuration.tracer = tracer;
	}

	public static VersionIF getCurVers() {
		return curVers;
	}

	public static VersionIF getLowVers() {
		return lowVers;
	}

	/**
	 * Both values are parsed from the EngineConstants strings, currently "0.1", when the class
	 * loads.
	 */
	private static VersionIF curVers = VersionFactory.createVersion(CUR_VERS);
	private static VersionIF lowVers = VersionFactory.createVersion(LOW_VERS);

	/**
	 * Stays at -1 until setType stores TYPE_CLIENT (0) or TYPE_SERVER (1).
	 */
	private static int type = TYPE_UNKNOWN;
	/**
	 * Holds either a client admin or a server admin. Each setter overwrites the other's value, and
	 * each getter casts on the way out.
	 */
	private static Object admin = null;

	private static SDTControlFactoryIF factory = null;
	
	private static TracerIF tracer = null;

	private static LoggerIF logger = null;

	private static AbstractSecurityAdmin securityAdmin = null;

	/**
	 * FactoryKey keys mapped to ControlFactoryIF values.
	 */
	private static Map factories = new HashMap();

}
