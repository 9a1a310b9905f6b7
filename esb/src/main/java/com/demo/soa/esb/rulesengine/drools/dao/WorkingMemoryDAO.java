/*
 * Storage contract for working-memory facts. Each fact is an id plus its XML data and can be
 * inserted, updated or removed. All facts can be reloaded as ModelBeans, and the connection can be
 * closed.
 */
package com.demo.soa.esb.rulesengine.drools.dao;

import com.demo.soa.esb.util.exception.DAOException;
import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.util.to.ModelBean;

import java.util.List;

public interface WorkingMemoryDAO {

	List<ModelBean> getAllObjects() throws DAOException, XMLException;

	void insert(String id, String data) throws DAOException;

	void update(String id, String data) throws DAOException;

	void remove(String id) throws DAOException;

	void close() throws DAOException;
}
