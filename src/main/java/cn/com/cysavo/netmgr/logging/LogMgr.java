/*
 * Hands out log4j Loggers which, unless WITH_DB_LOG is false, also get a JDBCAppender that writes
 * to a database table picked by a table code. The shared instance keeps one appender each for
 * USER_LOG and ALARM_LOG. It also keeps the last logger and appender handed out, so removeAppender
 * and closeDBConnection only work after a getMySQLLogger call.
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
 * ClassName:  LogMgr <br>
 * PackageName:  cn.com.cysavo.netmgr.logging <br>
 * Description:  针对不同的tabel(数据库中logging的TABLE)获得相应的Logger <br>
 */
public class LogMgr implements LogMgrIF{
	public static final byte USER_LOG = 1;
	public static final byte ALARM_LOG = 2;
	/**
	 * Holds the appender from the latest getMySQLLogger call.
	 */
	JDBCAppender ja = null;
	private JDBCAppender userJa = null;
	private JDBCAppender alarmJa = null;
	static LogMgr instance = null;
	private Logger mySQLLogger;
	public static boolean WITH_DB_LOG = true; 
	
	/**
	 * @param withDBLog 未使用
	 */
	public LogMgr(boolean withDBLog){}
	
	public static LogMgr getInstance(){
		if(instance == null){
			instance = new LogMgr(WITH_DB_LOG);
		}
		return instance;
	}
	
	/**
	 * 得到一个包含mysql数据库连接的log4j
	 *
	 */
	public Logger getMySQLLogger(String name, byte table){
		mySQLLogger = LogManager.getLogger(name);
		if( ! WITH_DB_LOG)
			return mySQLLogger;
			
		try{
			// The MySQL driver is registered again on every call, and a failure is only printed.
			Driver d = (Driver)Class.forName("org.gjt.mm.mysql.Driver").newInstance();
			DriverManager.registerDriver(d);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			// Each table has its own JDBCAppender, shared by all loggers for that table.
			if(table == USER_LOG)
				ja = userJa;
			else if(table == ALARM_LOG)
				ja = alarmJa;
			// For a code other than USER_LOG or ALARM_LOG, ja keeps the previous call's appender,
			// or a new one if there was none.
			if(ja == null){
				ja = new JDBCAppender();
				ja.setConnector("cn.com.cysavo.netmgr.logging.MySqlConnectionHandler");
			}
			if(table == USER_LOG)
				userJa = ja;
			else if(table == ALARM_LOG)
				alarmJa = ja;
		}catch(Exception ex){
			System.out.println("DB Connection Failed...");
			mySQLLogger =  LogManager.getLogger(name);
			return mySQLLogger;
		}
		
			
		try{	
			// USER_LOG sets its SQL handler by class name and ALARM_LOG by instance; any other
			// code sets none.
			if(table == USER_LOG)
				ja.setSqlhandler("cn.com.cysavo.netmgr.logging.UserTableSqlHandler");
			else if(table == ALARM_LOG)
				ja.setSqlHandler(new AlarmTableHandler());
			
	        mySQLLogger.addAppender(ja);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return mySQLLogger;
	}
	/**
	 * 从Logger中移除数据库appender
	 */
	public void removeAppender(){
		mySQLLogger.removeAppender(ja);
	}
	/**
	 * 关闭数据库连接
	 */
	public void closeDBConnection(){
		try {
			((MySqlConnectionHandler) ja.getConnectionHandler()).closeConnection();
		} catch (SQLException se) {
			se.printStackTrace();
		}
	}
}
