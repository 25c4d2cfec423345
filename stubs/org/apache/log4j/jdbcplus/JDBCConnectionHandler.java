package org.apache.log4j.jdbcplus;

import java.sql.Connection;

/**
 * Stands in for JDBCConnectionHandler of log4j jdbcplus (served by no registry): hands
 * JDBCAppender the database connection its statements run on.
 */
public interface JDBCConnectionHandler {
	Connection getConnection() throws Exception;
}
