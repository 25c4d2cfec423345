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
 * handle registered agents<p>
 * In this class, it handles the xml file of registered devices.
 */
public class DeviceLogger
{
	private String	log_fn	= "group/devices.xml";
	private File	loger	= null;

	/**
	 * register agent's information into log file<br>
	 * if the file do not exist, then create it with an empty group;<br>
	 */
	public DeviceLogger()
	{
		StringBuilder path = new StringBuilder();
		path.append(SnmpManager.CONTEXT_PATH);
		path.append(log_fn);
		loger = new File(path.toString());
		// The existence check and the default file both use the CONTEXT_PATH-prefixed path.
		if (!loger.exists())
		{
			try	{
				File newFile = loger;
				FileOutputStream out = new FileOutputStream(newFile);
				// write the default content
				String s = "<?xml version='1.0' encoding='UTF-8'?>\n<group></group>";
				out.write(s.getBytes());
				out.close();
			}catch (IOException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * load devices information from xml file
	 */
	public synchronized void loadDevceTreeFromFile(ResourceManager resourceMgr)
	{
		//remove last all devices in DeviceTree
		resourceMgr.getTreeModel().getTree_root().removeAllChildren();
		// Every loaded agent starts as dead on port 161 until the status checker sees it alive.
		List<AgentDelegate> list = XMLAnalysis.loadDevices(null);
		
		for(AgentDelegate agent : list){
			agent.setPort(161);
			agent.setDeath();
			resourceMgr.addAgent2AgentsTable(agent);
			resourceMgr.addAgent2TreeModel(agent);
		}
	}

	/**
	 * Overwrites the log file with the given lines, one per line.
	 */
	public synchronized void eraseRegisteredItem(Vector<String> agentsStr)
	{
		BufferedWriter outputStream = null;

		try
		{
			outputStream = new BufferedWriter(new FileWriter(loger));

			for (String str : agentsStr)
			{
				outputStream.append(str);
				outputStream.newLine();
			}
			
			outputStream.flush();
			outputStream.close();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

	public String getLog_fn()
	{
		return log_fn;
	}

	public boolean isLogFileExists()
	{
		return loger.exists();
	}
}
