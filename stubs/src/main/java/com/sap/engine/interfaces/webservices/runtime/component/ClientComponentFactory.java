// Stand-in for the vendor web-service runtime (com.sap.engine.interfaces.webservices): the factory a
// server-side container hands to generated services for their runtime components. Outside such a
// container the services build their components themselves, so it declares nothing.
package com.sap.engine.interfaces.webservices.runtime.component;

public interface ClientComponentFactory {
}
