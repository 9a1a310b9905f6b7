/* Stand-in for the ESB's service API (no registry serves it): only the members this project calls. */
package com.sonicsw.xq;

public interface XQInitContext {
    XQLog getLog();

    XQEndpointManager getEndpointManager();
}
