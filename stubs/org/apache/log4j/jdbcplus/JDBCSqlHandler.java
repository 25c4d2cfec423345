package org.apache.log4j.jdbcplus;

import org.apache.log4j.spi.LoggingEvent;

/**
 * Stands in for JDBCSqlHandler of log4j jdbcplus (served by no registry): builds the SQL statement
 * that JDBCAppender runs for one logging event.
 */
public interface JDBCSqlHandler {
	String getStatement(LoggingEvent event) throws Exception;
}
