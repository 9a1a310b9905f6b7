/* Stand-in for the ESB's service API (no registry serves it): only the members this project calls. */
package com.sonicsw.xq;

public interface XQEndpoint {
    XQMessage createMessage() throws XQEndpointException;

    /** Delivers the message and returns when it has been handled. */
    void call(XQMessage message, long timeout) throws XQEndpointException;
}
