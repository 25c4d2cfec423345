/*
 * Returns log4j loggers and, when database logging is on, attaches a JDBCAppender so events also
 * go to the table picked by a byte code. getMySQLLogger fills the shared fields mySQLLogger and
 * jdbcAppender. removeAppender and closeDBConnection act on whatever the latest call left there,
 * so they need an earlier call made with DB logging on.
 */
package cn.com.cysavo.netmgr.logging;

import cn.com.cysavo.netmgr.alarm.notification.AlarmTableHandler;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.jdbcplus.JDBCAppender;

/**
 * Hands out log4j loggers that, when DB logging is on, also write to MySQL through one
 * JDBCAppender per table code, each with that table's SQL handler.
 */
public class LogMgr implements LogMgrIF {

    public static final byte USER_LOG = 1;
    public static final byte ALARM_LOG = 2;
    JDBCAppender jdbcAppender = null;
    private JDBCAppender userJa = null;
    private JDBCAppender alarmJa = null;
    static LogMgr instance = null;
private Logger mySQLLogger;
    public static boolean WITH_DB_LOG = true;

    public LogMgr(boolean withDBLog) {
        // Writes the static flag, so building any instance switches the mode for the singleton and
        // for all later calls.
        WITH_DB_LOG = withDBLog;
    }

    public static LogMgr getInstance() {
        if(instance == null) {
            // Created lazily with the current flag, so setting WITH_DB_LOG before the first call
            // picks the mode.
            instance = new LogMgr(WITH_DB_LOG);
        }
        return instance;
    }

    /*
     * (non-Javadoc)
     *
     * @see cn.com.cysavo.netmgr.logging.LogMgrIF#getMySQLLogger(java.lang.String,
     *      byte)
     */
    public Logger getMySQLLogger(String name, byte table) {
         mySQLLogger = LogManager.getLogger(name);
         // With DB logging off, the plain named logger is returned with no appender and the
         // appender fields stay unchanged.
         if(!WITH_DB_LOG)
             return mySQLLogger;
        try {
            Driver d = (Driver) Class
                    .forName("org.gjt.mm.mysql.Driver").newInstance();
            // A failure to load the driver is only printed, and setup goes on.
            DriverManager.registerDriver(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each table has its own appender, created once and shared by all loggers for that
            // table; another table code reuses the current appender.
            if (table == USER_LOG)
                jdbcAppender = userJa;
            else if (table == ALARM_LOG)
                jdbcAppender = alarmJa;
            if (jdbcAppender == null) {
                jdbcAppender = new JDBCAppender();
                jdbcAppender.setConnector("cn.com.cysavo.netmgr.logging.MySqlConnectionHandler"); //$NON-NLS-1$
            }
            if (table == USER_LOG)
                userJa = jdbcAppender;
            else if (table == ALARM_LOG)
                alarmJa = jdbcAppender;
        } catch (Exception ex) {
            System.out.println("DB Connection Failed...");
            mySQLLogger = LogManager.getLogger(name);
            return mySQLLogger;
        }

        try {
            // USER_LOG gets its handler by class name and ALARM_LOG by instance; any other code
            // sets no handler.
            if (table == USER_LOG)
                jdbcAppender.setSqlhandler(
                    "cn.com.cysavo.netmgr.logging.UserTableSqlHandler");
            else if (table == ALARM_LOG)
                jdbcAppender.setSqlHandler(new AlarmTableHandler());
            mySQLLogger.addAppender(jdbcAppender);

        } catch (Exception ex) {
           ex.printStackTrace();
        }
        return mySQLLogger;
    }

      public void removeAppender(){
          mySQLLogger.removeAppender(jdbcAppender);
      }

      public void closeDBConnection(){
          // Relies on the connector set in getMySQLLogger; SQL errors are printed, not rethrown.
          try {
            ((MySqlConnectionHandler)jdbcAppender.getConnectionHandler()).closeConnection();
        } catch (SQLException se) {
            se.printStackTrace();
        }
      }
}
