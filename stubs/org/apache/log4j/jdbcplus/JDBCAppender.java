package org.apache.log4j.jdbcplus;

import java.sql.Connection;
import java.sql.Statement;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Stands in for JDBCAppender of log4j jdbcplus (served by no registry), with only the members the
 * project calls: for each logging event it asks its JDBCSqlHandler for the SQL statement and runs
 * it on the connection of its JDBCConnectionHandler. Handlers are given as objects or as class
 * names (created through their no-argument constructors).
 */
public class JDBCAppender extends AppenderSkeleton {
	private JDBCConnectionHandler connectionHandler;
	private JDBCSqlHandler sqlHandler;

	public void setConnector(String className) {
		try {
			connectionHandler = (JDBCConnectionHandler) Class.forName(className).newInstance();
		} catch (Exception e) {
			LogLog.error("JDBCAppender: cannot create connector " + className, e);
		}
	}

	public JDBCConnectionHandler getConnectionHandler() {
		return connectionHandler;
	}

	public void setSqlhandler(String className) {
		try {
			sqlHandler = (JDBCSqlHandler) Class.forName(className).newInstance();
		} catch (Exception e) {
			LogLog.error("JDBCAppender: cannot create sql handler " + className, e);
		}
	}

	public void setSqlHandler(JDBCSqlHandler sqlHandler) {
		this.sqlHandler = sqlHandler;
	}

	@Override
	protected void append(LoggingEvent event) {
		if (connectionHandler == null || sqlHandler == null) {
			errorHandler.error("JDBCAppender " + name + " has no connector or sql handler");
			return;
		}
		try {
			String sql = sqlHandler.getStatement(event);
			if (sql == null) {
				return;
			}
			Connection connection = connectionHandler.getConnection();
			Statement statement = connection.createStatement();
			try {
				statement.executeUpdate(sql);
			} finally {
				statement.close();
			}
		} catch (Exception e) {
			errorHandler.error("JDBCAppender " + name + " failed to write the event", e, ErrorCode.WRITE_FAILURE);
		}
	}

	public void close() {
		closed = true;
	}

	public boolean requiresLayout() {
		return false;
	}
}
