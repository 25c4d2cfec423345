/*
 * Writes operation records to this class's log4j logger at INFO level, one entry per record,
 * formatted by LogContextGenerator.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogContextGenerator;

import org.apache.log4j.Logger;

public class OperaMsgSaver {

	private Logger logger = Logger.getLogger(getClass()) ;

	/**
	 * 向日志管理组件提供的，保存系统操作记录的方法。
	 *
	 * @param operaMsgIFs
	 */
	public void SaveOperaMsgs(OperaMsgIF[] operaMsgIFs) {
		// A null array throws NullPointerException; an empty array logs nothing but still prints
		// the console notice.
		for (int i = 0; i < operaMsgIFs.length; i++) {
			String logMsg = LogContextGenerator.getOperaContext(operaMsgIFs[i]) ;
			logger.info(logMsg) ;
		}
		System.out.println(getClass().toString() + " :: " + "invoked the log saver!") ;
	}

	/**
	 * 向日志管理组件提供的，保存系统操作记录的方法。
	 *
	 * @param operaMsgIF
	 */
	public void SaveOperaMsg(OperaMsgIF operaMsgIF) {
		String logMsg = LogContextGenerator.getOperaContext(operaMsgIF) ;
		logger.info(logMsg) ;
		System.out.println(getClass().toString() + " :: " + "invoked the log saver!") ;
	}

}
