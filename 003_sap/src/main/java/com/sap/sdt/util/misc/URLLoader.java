package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.AbstractSDTClassLoader;

import java.net.URL;

/**
 * Class loader which loads classes and resources from a list of URLs.
 * 
 * This class loader is based on {@link AbstractSDTClassLoader}.
 *
 */
public class URLLoader extends AbstractSDTClassLoader {

    /**
     * Creates new loader.
     */
    public URLLoader() {
        super(new URL[0]);
    }

    /**
     * Creates new loader with specified URLs.
     * 
     * @param urls list of URLs
     */
    public URLLoader(URL[] urls) {
        // Uses the loader of URLLoader as parent, unlike the no-argument constructor.
        super(urls, URLLoader.class.getClassLoader());
    }

    /**
     * Adds given URL to class path.
     * 
     * @param url the URL
     */
    public void addURL(URL url) {
        // Public so callers can extend the class path after construction.
        super.addURL(url);
    }


}
