/*
 * Stores working-memory facts in one table of an HSQLDB file database, one row per fact holding
 * its id and XML form. Construction connects and creates the table, and treats an existing table
 * as a database to reuse. Each public call connects if needed, runs one prepared statement and
 * closes it. The connection stays open across calls until close() drops it, and the next call then
 * opens a new one. SQL failures are logged and wrapped in DAOException.
 */
package com.demo.soa.esb.rulesengine.drools.dao.hsql;

import com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAO;
import com.demo.soa.esb.util.exception.DAOException;
import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.util.to.ModelBean;
import com.demo.soa.esb.xml.XMLParserFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Persistent store for the working memory, backed by an HSQL file database.
 */
public class WorkingMemoryDAOHSQLImpl implements WorkingMemoryDAO {

	private static final String HSQL_DRIVER_CLASS = "org.hsqldb.jdbcDriver";
	private static final String DATA_PATH = "/tmp/DroolsData/testdb";
	/**
	 * shutdown=true makes HSQLDB shut the database down when its last connection closes, so each
	 * close() of the single connection ends the database session.
	 */
	private static final String CONNECTION_STRING = "jdbc:hsqldb:file:" + DATA_PATH
	+ ";shutdown=true";
	/**
	 * Opened lazily by connect() and set back to null by close(); null means the next call must
	 * open a new connection.
	 */
	private Connection connection;

	public WorkingMemoryDAOHSQLImpl() throws DAOException {
		createFactTable();
	}

	private void createFactTable() throws DAOException {
		connect();
		PreparedStatement ps = null;
		try {
			// A CACHED table keeps its rows on disk rather than fully in memory. The id holds up
			// to 256 characters and the XML up to 2048, and there is no key.
			ps = connection.prepareStatement("CREATE CACHED TABLE DROOLS_OBJECT (ID VARCHAR(256), DATA VARCHAR(2048))");
			ps.executeUpdate();
			System.out.println("Created a database for storing working memory facts");
		} catch (SQLException se) {
			// An existing table is detected by matching the driver's message text; any other SQL
			// failure aborts construction.
			if(se.getMessage().indexOf("Table already exists") > -1){
				System.out.println("Found a fact database.  Loading facts into working memory");
			}else{
				throw new DAOException("Failed to create a database for storing working memory facts", se);
			}
		} finally {
			close(ps);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAO#getAllObjects()
	 */
	public List<ModelBean> getAllObjects() throws DAOException, XMLException {
		connect();
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<ModelBean> objs = new ArrayList<ModelBean>();
		try {
			ps = connection.prepareStatement("SELECT DATA FROM DROOLS_OBJECT");
			System.out.println("Selecting data from persisted facts table");
			rs = ps.executeQuery();
			while (rs.next()) {
				String xml = rs.getString(1);
				// Each row's XML is rebuilt into a ModelBean by the shared parser; a parse failure
				// propagates as XMLException, not DAOException.
				objs.add((ModelBean) XMLParserFactory.getXMLParser().parse(xml));
			}
			// Closing here and again in the finally block does no harm, because closing an already
			// closed ResultSet does nothing.
			rs.close();
			return objs;
		} catch (SQLException se) {
			se.printStackTrace();
			throw new DAOException("Failed to load objects", se);
		} finally {
			close(rs);
			close(ps);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAO#insert(java.lang.String,
	 *      java.lang.String)
	 */
	public void insert(String id, String xml) throws DAOException {
		connect();
		PreparedStatement ps = null;
		try {
			// Nothing checks for an existing row, so inserting the same id twice leaves two rows
			// with that id.
			ps = connection.prepareStatement("INSERT INTO DROOLS_OBJECT VALUES (?, ?)");
			ps.setString(1, id);
			ps.setString(2, xml);
			int rows = ps.executeUpdate();
			System.out.println("Inserted " + rows + " row");
		} catch (SQLException se) {
			se.printStackTrace();
			throw new DAOException("Failed to insert object id=" + id, se);
		} finally {
			close(ps);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAO#remove(java.lang.String)
	 */
	public void remove(String id) throws DAOException {
		connect();
		PreparedStatement ps = null;
		try {
			// Deletes every row with this id; an unknown id deletes nothing and raises no error.
			ps = connection.prepareStatement("DELETE FROM DROOLS_OBJECT WHERE ID=?");
			ps.setString(1, id);
			ps.executeUpdate();
		} catch (SQLException se) {
			se.printStackTrace();
			throw new DAOException("Failed to delete object id=" + id, se);
		} finally {
			close(ps);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAO#update(java.lang.String,
	 *      java.lang.String)
	 */
	public void update(String id, String xml) throws DAOException {
		connect();
		PreparedStatement ps = null;
		try {
			// Rewrites the data of every row with this id; if no row matches, nothing is written
			// and no error is raised.
			ps = connection.prepareStatement("UPDATE DROOLS_OBJECT SET DATA=? WHERE ID=?");
			ps.setString(1, xml);
			ps.setString(2, id);
			ps.executeUpdate();
		} catch (SQLException se) {
			se.printStackTrace();
			throw new DAOException("Failed to update object id=" + id, se);
		} finally {
			close(ps);
		}
	}

	/**
	 * Reuses the open connection; the driver class is loaded before a new connection is requested.
	 */
	private void connect() throws DAOException {
		if (connection == null) {
			try {
				Class.forName(HSQL_DRIVER_CLASS);
				connection = DriverManager.getConnection(CONNECTION_STRING, "sa", "");
			} catch (ClassNotFoundException cnfe) {
				cnfe.printStackTrace();
				throw new DAOException("Failed to load the driver", cnfe);
			} catch (SQLException se) {
				se.printStackTrace();
				throw new DAOException("Failed to get database connection", se);
			}
		}
	}

	private void close(ResultSet rs) throws DAOException {
		if (rs == null) {
			return;
		}
		try {
			rs.close();
		} catch (SQLException se) {
			se.printStackTrace();
			throw new DAOException("Failed to close result set", se);
		}
	}

	private void close(PreparedStatement ps) throws DAOException {
		if (ps == null) {
			return;
		}
		try {
			ps.close();
		} catch (SQLException se) {
			se.printStackTrace();
			throw new DAOException("Failed to close prepared statement", se);
		}
	}

	/**
	 * Unlike the other close helpers, this one has no null check, so callers must pass a non-null
	 * connection.
	 */
	private void close(Connection connection) throws DAOException {
		try {
			connection.close();
		} catch (SQLException se) {
			se.printStackTrace();
			throw new DAOException("Failed to close connection", se);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAO#close()
	 */
	public void close() throws DAOException {
		if (connection != null) {
			close(connection);
			// Clearing the field makes the next DAO call reconnect through connect().
			connection = null;
		}
	}
}
