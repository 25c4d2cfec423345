package cn.com.cysavo.netmgr.alarm.notification;

import java.util.Date;
import java.util.StringTokenizer;

import org.apache.log4j.jdbcplus.JDBCSqlHandler;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Builds the SQL INSERT for one trap row from a log message whose fields are separated by '|'.
 */
public class AlarmTableHandler implements JDBCSqlHandler {

	/* (non-Javadoc)
	 * @see org.apache.log4j.jdbcplus.JDBCSqlHandler#getStatement(org.apache.log4j.spi.LoggingEvent)
	 */
	public String getStatement(LoggingEvent event) throws Exception {
		String statement = "";
		StringTokenizer st = new StringTokenizer((String) event.getMessage(),
				"|");
		statement = "INSERT INTO trap (level, timestamp, logtime, community,ip,devicename,type,description ) VALUES ( ";
		
		// The message is LogContextGenerator's line: id and channel are skipped, the level comes
		// next, then the epoch milliseconds for timestamp, and the next six fill the remaining
		// columns in order.
		st.nextToken();
		st.nextToken();
		statement +='\''+escape(st.nextToken())+'\''+',';
		statement +='\''+escape(new Date(Long.valueOf(st.nextToken())).toLocaleString())+'\''+',';

		statement +='\''+escape(st.nextToken())+'\''+',';
		statement +='\''+escape(st.nextToken())+'\''+',';
		statement +='\''+escape(st.nextToken())+'\''+',';
		statement +='\''+escape(st.nextToken())+'\''+',';
		statement +='\''+escape(st.nextToken())+'\''+',';
		statement +='\''+escape(st.nextToken())+'\''+')';
		return statement;
	}

	// escapes a value for use inside a quoted SQL literal
	private static String escape(String value) {
		// Backslashes are doubled before quotes, so the backslash added ahead of a quote is never
		// escaped a second time.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
