package com.sap.sdt.ucp.aserv.build;

/**
 * This class defines a filter, that can be applied when reading the requests for one or
 * more applications.
 */
public class ApplRequestFilter {
    private String filterString = null;

    public static final String ANY_FILTER_STR        = "any";
    public static final String DEPLOYMENT_FILTER_STR = "deployUpgrade";
    public static final String SWITCH_FILTER_STR     = "switchUpgrade";

    /**
     * Creates a filter.
     * @param filterStr The filter string accepted by this filter.
     */
    public ApplRequestFilter(String filterStr) {
        // Construction matches case-sensitively. Any other string, including null or
        // "DeployUpgrade", becomes the "any" filter.
        if ( DEPLOYMENT_FILTER_STR.equals(filterStr) ) {
            filterString = DEPLOYMENT_FILTER_STR;
        } else
            if ( SWITCH_FILTER_STR.equals(filterStr) ) {
                filterString = SWITCH_FILTER_STR;
            } else {
                filterString = ANY_FILTER_STR;
            }
    }

    /**
     * Is this request accepted by the filter?
     *
     * @param request A request.
     * @return true if accepted.
     */
    public boolean accept(RequestIF request) {
        String requestFilter = request.getFilter();
        // A request without a filter passes every filter, and the "any" filter passes every
        // request.
        if ( requestFilter == null || filterString.equals(ANY_FILTER_STR) ) {
            return true;
        }
        // Here matching ignores case, so a request filter "DEPLOYUPGRADE" passes the deployUpgrade
        // filter.
        return filterString.equalsIgnoreCase(requestFilter);
    }

    /**
     * Get the name of the filter.
     *
     * @return The name of the filter.
     */
    public String getName() {
        return filterString;
    }
}
