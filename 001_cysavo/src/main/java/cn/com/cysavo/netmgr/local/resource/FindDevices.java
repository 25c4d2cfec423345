/*
 * Runs a device search on a thread from the shared pool. It first collects the IPs of known agents
 * whose subnet differs from the gateway's subnet. It then starts the packet receiver, waits until
 * the receiver reports it has begun, and runs an ARP search that drives the login UI's progress
 * bar. Finally it closes that UI, shows the main frame and starts agent status checks. The main
 * method only prints the local host address.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.collector.PacketReceive;
import cn.com.cysavo.netmgr.local.etc.LoginModuleUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

public class FindDevices
{

	public FindDevices(){
		
		System.out.println("find Devices");
	}
	public void startSearch(final ResourceManager resourceMgr,final LoginModuleUI ui){
		final ResourceManager tempResMgr = resourceMgr;
		final LoginModuleUI tempUi = ui;
		
		ThreadManager.getThreadPool().execute(new Runnable()
		{
			@Override
			public void run()
			{
				try{
					Set<String> ips = new HashSet<String>();
					for (AgentDelegate ad : ResourceManager.agentDelegates.values())
					{
						String subnet_ad = tempResMgr.getSubnetByIp(PacketReceive.getInstance()
								.getGatewayIp());
						String subnet_agent = tempResMgr.getSubnetByIp(ad.getIP());
						if (!subnet_ad.equals(subnet_agent))
							ips.add(ad.getIP());
					}
					
					PacketReceive recever = PacketReceive.getInstance();
					recever.start();
					// Polls every 500 ms with no upper limit, so the search waits for as long as
					// the receiver takes to begin.
					while (! recever.isBegin())
					{
						Thread.sleep(500);
					}
					
					tempResMgr.searchLocalAgentsByArp(ips, 2, true, tempUi.getJProgressBar(), true);
					tempUi.dispose();
					AgentsMgrUIFrame2.mainFrame.setVisible();
					tempResMgr.checkAgentsStatus();
				}catch(Exception e){
					// Any exception ends the run here and skips the steps after it, including
					// closing the login UI and showing the main frame.
					e.printStackTrace();
				}
			}

		});
		
	}
	
	 public static void main(String [] args){
		 
	     InetAddress myAddress = null;
	     String s = "";
	     try
	     {
	     	myAddress = InetAddress.getLocalHost();
	     	s = myAddress.getHostAddress();
	     	System.out.println("s = "+ s);
	     }
	     catch(UnknownHostException e)
	     {
	     	e.printStackTrace();
	     }
		 
	 }
}
