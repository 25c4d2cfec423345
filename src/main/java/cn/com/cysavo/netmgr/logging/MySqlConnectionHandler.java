package cn.com.cysavo.netmgr.logging;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.jdbcplus.JDBCConnectionHandler;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * Connection of the database log appender (LogMgr): one connection to the MySQL server named by
 * hdms.log.db.url, user and password in conf/hdms.properties (by default root, no password, on this
 * machine), opened on first use and again after closeConnection.
 */
public class MySqlConnectionHandler implements JDBCConnectionHandler {
	private static final String URL = "jdbc:mysql://localhost:3306/hdms";
	private static final String USER = "root";
	private static final String PASSWORD = "";

	private Connection connection = null;

	public synchronized Connection getConnection() throws SQLException {
		if (connection == null || connection.isClosed()) {
			connection = DriverManager.getConnection(
					AgentsMgrUIFrame2.HDMS_PROPERTIES.getProperty("hdms.log.db.url", URL),
					AgentsMgrUIFrame2.HDMS_PROPERTIES.getProperty("hdms.log.db.user", USER),
					AgentsMgrUIFrame2.HDMS_PROPERTIES.getProperty("hdms.log.db.password", PASSWORD));
		}
		return connection;
	}

	public synchronized void closeConnection() throws SQLException {
		if (connection != null) {
			connection.close();
			connection = null;
		}
	}
}
