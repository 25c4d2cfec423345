package cn.com.cysavo.netmgr.logging;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.jdbcplus.JDBCConnectionHandler;

/**
 * Connection of the database log appender (LogMgr): one connection to the MySQL server on this
 * machine, opened on first use and again after closeConnection.
 */
public class MySqlConnectionHandler implements JDBCConnectionHandler {
	private static final String URL = "jdbc:mysql://localhost:3306/hdms";
	private static final String USER = "root";
	private static final String PASSWORD = "";

	private Connection connection = null;

	/**
	 * Synchronized so that concurrent callers share one connection. A closed connection is
	 * replaced instead of being returned.
	 */
	public synchronized Connection getConnection() throws SQLException {
		if (connection == null || connection.isClosed()) {
			connection = DriverManager.getConnection(URL, USER, PASSWORD);
		}
		return connection;
	}

	public synchronized void closeConnection() throws SQLException {
		if (connection != null) {
			connection.close();
			// Clearing the field lets the next getConnection open a new connection.
			connection = null;
		}
	}
}
