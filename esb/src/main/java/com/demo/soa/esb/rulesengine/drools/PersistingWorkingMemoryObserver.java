/*
 * Mirrors working-memory changes into the stored fact table. Each insert, update or retract event
 * on the session this listener is attached to becomes a DAO call keyed by the fact's id. Inserted
 * and updated facts are stored as XML produced by the shared parser. Failures are rethrown as
 * RuntimeDroolsException, because these listener methods cannot throw checked exceptions.
 */
package com.demo.soa.esb.rulesengine.drools;

import com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAOFactory;
import com.demo.soa.esb.util.exception.DAOException;
import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.util.to.ModelBean;
import com.demo.soa.esb.xml.XMLParserFactory;

import org.drools.RuntimeDroolsException;
import org.drools.event.ObjectInsertedEvent;
import org.drools.event.ObjectRetractedEvent;
import org.drools.event.ObjectUpdatedEvent;
import org.drools.event.WorkingMemoryEventListener;

public class PersistingWorkingMemoryObserver implements
		WorkingMemoryEventListener {

	/**
	 * Writes object to persisted store when added into working memory
	 */
	public void objectInserted(ObjectInsertedEvent event) {
		try {
			// Every fact in the session must be a ModelBean; any other type fails here with a
			// ClassCastException.
			ModelBean bean = (ModelBean) event.getObject();
			WorkingMemoryDAOFactory.getDAO().insert(bean.getId(),
					XMLParserFactory.getXMLParser().generate(bean));
		} catch (XMLException xe) {
			xe.printStackTrace();
			throw new RuntimeDroolsException("Failed to store an inserted fact", xe);
		} catch (DAOException de) {
			de.printStackTrace();
			throw new RuntimeDroolsException("Failed to store an inserted fact", de);
		}
	}

	/**
	 * Removes object from persisted store when removed from working memory
	 */
	public void objectRetracted(ObjectRetractedEvent event) {
		try {
			// A retract event carries the removed fact as its old object, and that fact's id
			// selects the row to delete.
			ModelBean bean = (ModelBean) event.getOldObject();
			WorkingMemoryDAOFactory.getDAO().remove(bean.getId());
		} catch (DAOException de) {
			de.printStackTrace();
			throw new RuntimeDroolsException("Failed to remove a retracted fact from the store", de);
		}
	}

	/**
	 * Updates object from persisted store when a fact in the in-memory store is
	 * updated
	 */
	public void objectUpdated(ObjectUpdatedEvent event) {
		try {
			ModelBean bean = (ModelBean) event.getObject();
			WorkingMemoryDAOFactory.getDAO().update(bean.getId(),
					XMLParserFactory.getXMLParser().generate(bean));
		} catch (XMLException xe) {
			xe.printStackTrace();
			throw new RuntimeDroolsException("Failed to store an updated fact", xe);
		} catch (DAOException de) {
			de.printStackTrace();
			throw new RuntimeDroolsException("Failed to store an updated fact", de);
		}
	}
}
