/*
 * Runs device discovery on a pool thread. It collects the IPs of known agents that lie outside the
 * gateway's subnet and starts the packet receiver. Once the receiver reports that it has begun, it
 * runs an ARP search with those IPs and the login window's progress bar. It then closes that
 * window, shows the main frame and starts status checking.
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

public class FindDevices {
	
	public FindDevices(){
		System.out.println("find Devices");
	}
	
	public void startSearch(final ResourceManager resourceMgr,final LoginModuleUI ui){
		ThreadManager.getThreadPool().execute(new Runnable(){
			@Override
			public void run() {
				try{
					Set<String> ips=new HashSet<String>();
					for(AgentDelegate agent:ResourceManager.agentDelegates.values()){
						// Only agents whose subnet differs from the gateway's subnet are passed to
						// the search.
						if(!resourceMgr.getSubnetByIp(PacketReceive.getInstance().getGatewayIp()).equals(resourceMgr.getSubnetByIp(agent.getIp()))){
							ips.add(agent.getIp());
						}
					}
					PacketReceive receiver=PacketReceive.getInstance();
					receiver.start();
					// The loop checks every 500 ms with no upper limit, so discovery waits as long
					// as the receiver takes to start.
					while(!receiver.isBegin()){
						Thread.sleep(500);
					}
					resourceMgr.searchLocalAgentsByArp(ips, 2, true,ui.getJProgressBar(),true);
					ui.dispose();
					AgentsMgrUIFrame2.mainFrame.setVisible();
					resourceMgr.checkAgentsStatus();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
    /**
     * Prints the local host address, or a stack trace when it cannot be resolved.
     */
    public static void main(String[] args) {
        try {
            String s = InetAddress.getLocalHost().getHostAddress();
            System.out.println("s = " + s);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }
}
