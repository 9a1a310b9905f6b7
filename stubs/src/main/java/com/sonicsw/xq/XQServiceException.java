/* Stand-in for the ESB's service API (no registry serves it): only the members this project calls. */
package com.sonicsw.xq;

public class XQServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public XQServiceException(String message) {
        super(message);
    }

    public XQServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
