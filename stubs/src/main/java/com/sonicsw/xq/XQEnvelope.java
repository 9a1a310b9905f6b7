/* Stand-in for the ESB's service API (no registry serves it): only the members this project calls. */
package com.sonicsw.xq;

import java.util.Iterator;

public interface XQEnvelope {
    XQMessage getMessage();

    /** The names of the endpoints that the envelope goes on to. */
    Iterator getAddresses();
}
