/* Stand-in for the ESB's service API (no registry serves it): only the members this project calls. */
package com.sonicsw.xq;

public interface XQPart {
    Object getContent();

    void setContent(Object content, String contentType) throws XQMessageException;
}
