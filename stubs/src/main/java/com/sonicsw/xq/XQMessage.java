/* Stand-in for the ESB's service API (no registry serves it): only the members this project calls. */
package com.sonicsw.xq;

public interface XQMessage {
    int getPartCount();

    /** Null when there is no such part. */
    XQPart getPart(int index) throws XQMessageException;

    XQPart createPart() throws XQMessageException;

    void addPart(XQPart part) throws XQMessageException;
}
