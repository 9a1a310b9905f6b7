/* Stand-in for the ESB's service API (no registry serves it): only the members this project calls. */
package com.sonicsw.xq;

public class XQMessageException extends Exception {
    private static final long serialVersionUID = 1L;
}
