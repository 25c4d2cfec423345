/*
 * Keeps the list of registered devices in an XML file under SnmpManager.CONTEXT_PATH. The
 * constructor creates a file with an empty group root when none exists. Loading rebuilds the
 * resource manager's tree and table from that file, and the erase method overwrites the file with
 * caller-supplied lines.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.app.config.XMLAnalysis;
import cn.com.cysavo.netmgr.local.SnmpManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * 用于实现已注册的设备节点保存以及加载
 * 
 * 
 */
public class DeviceLogger {
	// 设备节点记录文件名
	private String log_fn = "group/devices.xml";
	private File loger = null;

	public DeviceLogger() {
		// Existence is checked under CONTEXT_PATH, and the default file is written to the same
		// location under CONTEXT_PATH.
		loger = new File(SnmpManager.CONTEXT_PATH + log_fn);
		if (!loger.exists()) {
			try {
				// FileOutputStream does not create directories, so a missing "group" folder ends
				// in a printed IOException and no file.
				FileOutputStream out=new FileOutputStream(loger);
				String s="<?xml version='1.0' encoding='UTF-8'?>\n<group></group>";
				out.write(s.getBytes());
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 从记录文件中读取设备节点信息，并加载到资源管理
	 * 
	 * @param resourceMgr ResourceManager
	 */
	public synchronized void loadDevceTreeFromFile(ResourceManager resourceMgr) {
		//在读设备节点文件前清除树模型中已存在的节点
		resourceMgr.getTreeModel().getTree_root().removeAllChildren();
		
		AgentDelegate agent = null;
		List<AgentDelegate> list=XMLAnalysis.loadDevices(null);
		for(AgentDelegate i:list){
			agent=i;
			agent.setPort(161);
			// Every loaded device starts on port 161 and is marked dead until a later poll finds
			// it reachable.
			agent.setDeath();

			resourceMgr.addAgent2AgentsTable(agent);
			resourceMgr.addAgent2TreeModel(agent);
		}
	}

	/**
	 * 将当前已注册的设备节点写入至记录文件
	 * 
	 * @param agentsStr
	 *            Vector
	 */
	public synchronized void eraseRegisteredItem(Vector<String> agentsStr) {
		BufferedWriter outputStream = null;
		try {
			// FileWriter without append truncates the file, so an empty vector leaves it empty.
			outputStream = new BufferedWriter(new FileWriter(loger));
			for (String str : agentsStr) {
				outputStream.append(str);
				outputStream.newLine();
			}
			outputStream.flush();
			outputStream.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public String getLog_fn() {
		return log_fn;
	}
	
	public boolean isLogFileExists(){
		return loger.exists();
	}
}
