/*
 * XQ service that feeds incoming XML messages into a shared rules engine. init gets the engine and
 * parser from their factories, registers the endpoint manager and loads every stored fact into
 * working memory. processPart then parses the first part of each message, inserts the resulting
 * object, fires the rules and closes the DAO connection. Facts reach the database through the
 * listener attached to the engine session, so this class uses the DAO only to load facts and to
 * close the connection.
 */
package com.demo.soa.esb.rulesengine.customj;

import com.demo.soa.esb.rulesengine.RulesEngine;
import com.demo.soa.esb.rulesengine.RulesEngineFactory;
import com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAOFactory;
import com.demo.soa.esb.util.customj.AbstractXQService;
import com.demo.soa.esb.util.customj.EndpointManager;
import com.demo.soa.esb.util.exception.DAOException;
import com.demo.soa.esb.util.exception.RulesEngineException;
import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.util.to.ModelBean;
import com.demo.soa.esb.xml.XMLParser;
import com.demo.soa.esb.xml.XMLParserFactory;
import com.sonicsw.xq.XQEnvelope;
import com.sonicsw.xq.XQInitContext;
import com.sonicsw.xq.XQMessage;
import com.sonicsw.xq.XQMessageException;
import com.sonicsw.xq.XQPart;
import com.sonicsw.xq.XQServiceContext;
import com.sonicsw.xq.XQServiceException;

import java.util.List;

public class RBRService extends AbstractXQService {

	private RulesEngine rulesEngine;
	private XMLParser xmlParser;

	/**
	 * Constructor
	 */
	public RBRService() {
		super("RBRService");
	}

	public void init(XQInitContext ctx) throws XQServiceException {
		super.init(ctx);
		try {
			rulesEngine = RulesEngineFactory.getRulesEngine();
			xmlParser = XMLParserFactory.getXMLParser();
			EndpointManager.setXQEndpointManager(ctx.getEndpointManager());
			// Stored facts are inserted but rules are not fired here; they first run when a
			// message is processed.
			List<ModelBean> objects = WorkingMemoryDAOFactory.getDAO()
					.getAllObjects();
			for (ModelBean bean : objects) {
				System.out.println("Inserting persisted fact into working memory "
								+ bean);
				rulesEngine.insert(bean);
			}
			System.out.println("Done");
		} catch (RulesEngineException ree) {
			ree.printStackTrace();
			throw new XQServiceException("Failed to get a rules engine", ree);
		} catch (XMLException xe) {
			xe.printStackTrace();
			throw new XQServiceException("Failed to get an XML parser", xe);
		} catch (DAOException de) {
			de.printStackTrace();
			throw new XQServiceException("Failed to load saved facts", de);
		}
	}

	public void processPart(XQServiceContext ctx, XQEnvelope env,
			XQMessage msg, XQPart part, int partIndex) throws XQServiceException,
			XQMessageException {

		// Only the first part of a message is treated as a fact; every other part is ignored.
		if (partIndex != 0) {
			return;
		}

		String xml = part.getContent().toString();
		try {
			Object obj = xmlParser.parse(xml);
			rulesEngine.insert(obj);
			rulesEngine.executeRules();
			// Closes the shared DAO connection after the rules fire; the DAO reconnects on its
			// next call, so listener writes in later messages still work.
			WorkingMemoryDAOFactory.getDAO().close();
		} catch (RulesEngineException ree) {
			ree.printStackTrace();
			throw new XQServiceException("Failed to execute rules", ree);
		} catch (XMLException xe) {
			xe.printStackTrace();
			throw new XQServiceException("Failed to parse incoming XML", xe);
		} catch (DAOException de) {
			de.printStackTrace();
			throw new XQServiceException("Failed to persist incoming fact", de);
		}
	}

	/**
	 * Disposes the session of the factory's shared engine, along with the parser.
	 */
	public void destroy() {
		rulesEngine.destroy();
		xmlParser.destroy();
	}
}
