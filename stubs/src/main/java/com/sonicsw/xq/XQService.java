/* Stand-in for the ESB's service API (no registry serves it): only the members this project calls. */
package com.sonicsw.xq;

public interface XQService {
    void init(XQInitContext initialContext) throws XQServiceException;

    void service(XQServiceContext ctx) throws XQServiceException;

    void destroy();
}
