/*
 * Base class for services the container drives: init runs once to store the context and its log,
 * then service drains the incoming envelopes. For each envelope, service runs the whole-message
 * hook processMessage. It then calls processPart for every part index, or processPartless when the
 * message has no parts, and finally queues the envelope as outgoing if it has any address.
 * Subclasses must supply processPart and may override the two hooks, and message access errors
 * surface as XQServiceException.
 */
package com.demo.soa.esb.util.customj;

import com.sonicsw.xq.XQEnvelope;
import com.sonicsw.xq.XQInitContext;
import com.sonicsw.xq.XQLog;
import com.sonicsw.xq.XQMessage;
import com.sonicsw.xq.XQMessageException;
import com.sonicsw.xq.XQPart;
import com.sonicsw.xq.XQService;
import com.sonicsw.xq.XQServiceContext;
import com.sonicsw.xq.XQServiceException;

import java.util.Iterator;

public abstract class AbstractXQService implements XQService
{
	/**
	 * Wrapped in brackets as the prefix of every log line, so a service named Router logs
	 * "[Router] Processing message ...".
	 */
	private  String name;
    private  XQInitContext initialContext;
    /**
     * Set only by init, so init must run before service; otherwise the first log call in service
     * fails with a NullPointerException.
     */
    protected XQLog m_xqLog;

    public AbstractXQService(String name)
    {
        this.name = name;
    }

    public void init(XQInitContext initialContext) throws XQServiceException
    {
        this.initialContext = initialContext;
        m_xqLog = initialContext.getLog();
        m_xqLog.logInformation("[" + name + "] Initializing ...");
    }

    /**
     * Does nothing by default; it runs once per envelope, before any part of that envelope is
     * handled.
     */
    protected void processMessage(XQServiceContext ctx, XQEnvelope env)
            throws XQServiceException, XQMessageException {
    }

    /**
     * prt can be null when getPart finds no part at idx; idx counts from zero, so a three-part
     * message gives 0, 1 and 2.
     */
    protected abstract void processPart(XQServiceContext ctx, XQEnvelope env,
                                        XQMessage msg, XQPart prt, int idx) throws XQServiceException, XQMessageException;

    public void service(XQServiceContext ctx) throws XQServiceException
    {
        if (ctx == null)
        {
            throw new XQServiceException("Service Context cannot be null.");
        }

        // loop through all available envelopes from the incoming queue
        while (ctx.hasNextIncoming())
        {
            XQEnvelope env = ctx.getNextIncoming();
            // A null envelope is skipped: no hooks run and nothing is forwarded.
            if (env != null)
            {
                try
                {
                    m_xqLog.logInformation("[" + name
                            + "] Processing message ...");
                    processMessage(ctx, env);

                    XQMessage msg = env.getMessage();
                    if (msg.getPartCount() > 0)
                    {
                        m_xqLog.logInformation("[" + name
                                + "] Processing message parts...");

                        // note it is acceptable to get a null XQPart from
                        // getPart(int)
                        // It means that the part doens't exist.
                        for (int i = 0; i < msg.getPartCount(); i++)
                        {
                            // The loop re-reads getPartCount on every pass, so parts that
                            // processPart adds to the message are also visited.
                            XQPart prt = msg.getPart(i);

                            m_xqLog.logInformation("[" + name
                                    + "] Processing message part " + i);
                            processPart(ctx, env, msg, prt, i);
                        }
                    } else
                    {
                        m_xqLog.logInformation("[" + name
                                + "] Processing message with no parts...");
                        processPartless(ctx, env, msg);
                    }
                } catch (XQMessageException me)
                {
                    // Throwing here leaves the while loop, so this envelope is not forwarded and
                    // the rest of the incoming queue is not read in this call.
                    throw new XQServiceException(
                            "Exception accessing XQMessage: " + me.getMessage(), me);
                }

				/*
				 * For convenience, this code forwards the message straight away
				 * to the outgoing queue when it has addresses. Without using
				 * WSAddressing or other method of remembering the previous
				 * recipient, this may have to disappear. The destination can be
				 * added trough a custom dynamic proxy filtering section.
				 */
                Iterator addressList = env.getAddresses();

                // An envelope with no address produces no outgoing entry.
                if (addressList.hasNext()) {
                    ctx.addOutgoing(env);
                }
            }
        }
    }

    protected void processPartless(XQServiceContext ctx, XQEnvelope env,
                                   XQMessage msg) throws XQServiceException, XQMessageException
    {

    }

    public XQInitContext getInitialContext()
    {
        return initialContext;
    }

    public XQLog getLog()
    {
        return m_xqLog;
    }

    public String getName()
    {
        return name;
    }

    public void destroy()
    {
        return;
    }
}
