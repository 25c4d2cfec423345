/*
 * Configures log4j, opens a device file into a new content bean through Agent4000PFileConnector,
 * and prints a marker line once openFile returns.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave;

import java.io.File;

import org.apache.log4j.PropertyConfigurator;

public class Test {
	public static void main(String[] args) {
		// Relative paths resolve against the working directory, so this must run from the folder
		// that holds conf.
		String logFileName = "./conf/log4jconf.cfg";
		PropertyConfigurator.configure(logFileName);

		Agent4000PContentBean bean = new Agent4000PContentBean();
		
		Agent4000PFileConnector fc = new Agent4000PFileConnector(bean);
		
		File file=new File("./conf/1.dev");
		
		fc.openFile(file);
		
		System.out.println("啊啊啊啊啊啊啊啊啊啊");
		
	}
	
}
