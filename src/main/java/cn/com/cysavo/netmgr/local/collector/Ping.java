/*
 * Tests whether a host answers by running the platform's ping command and reading its exit status,
 * plus its output text on Linux and HP-UX. The execPing overloads fill in the timeout and count
 * fields that getCommand then reads, so each call overwrites state left by the one before. RunCmd
 * runs the command and reports finished, result, exitValue and stdout.
 */
package cn.com.cysavo.netmgr.local.collector;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Ping {

	public String osname = System.getProperty("os.name");
	/**
	 * Used only in the Solaris command.
	 */
	private String TRY_NUM = "1";
    private int D_TIMEOUT = 3000;
    private int D_PINGTIMES = 1;

    private int timeout = 1000;
    private int pingTimes = 2;
    /**
     * Built once, when the object is created, from the initial 2 pings and 1000 ms. An OS that
     * matches no branch in getCommand keeps using this value, unless an earlier call already
     * reassigned it.
     */
    private String PING_CMD = "ping -n " + pingTimes + " -w " + timeout;
    
    public Logger log = Logger.getLogger(Ping.class);

    public Ping() {
    	
    }
	
	public boolean execPing(String host) {
		// Defaults: 3000 ms timeout and one ping.
		return this.execPing(host, D_TIMEOUT, D_PINGTIMES);
	}
	
	public boolean execPing(String host, int timeout) {
		
		this.timeout = timeout;
		// The count is whatever the last call left, 2 on a fresh object.
		return this.execPing(host, timeout, this.pingTimes);
	}
	
	public boolean execPing(String host, int timeout, int pingTimes) {

		if (host.endsWith(".255")) {
			
			return false;
		}
		
		// set timeout
		if (timeout <= 0) {
			this.timeout = D_TIMEOUT;
		} else {
			this.timeout = timeout;
		}

		// set PING_TIMES (ping times)
		if (pingTimes <= 0) {
			this.pingTimes = D_PINGTIMES;
		} else {
			this.pingTimes = pingTimes;
		}

		return exec(host);
	}

	private boolean exec(String host) {
		
		RunCmd runcmd = null;
		boolean reachable = false;
		String output = null;
		String command = getCommand(host);

		runcmd = new RunCmd(command);
		runcmd.run();
		// run() is called on this thread, and the loop then spins until RunCmd sets finished.
		while (!runcmd.finished){}

		if ((runcmd.result && (runcmd.exitValue == 0))) {
			// ping passed test

			output = runcmd.stdout.toString();

			if (osname.startsWith("Linux")) {
				// A substring test, so a reply line such as "64 bytes from ..." matches.
				if (output.indexOf("4 bytes from") != -1) {
					reachable = true;
				}
			} else if (osname.startsWith("HP-UX")) {
				if (output.indexOf("4 bytes from") != -1) {
					reachable = true;
				} else {
					reachable = false;
				}
			} else {
				// On Windows, Solaris and other systems, a zero exit status alone means reachable.
				reachable = (runcmd.result && (runcmd.exitValue == 0));
			}
			
		} else {
			reachable = false;
		}
		return reachable;
	}

	private String getCommand(String host){
		
		String command = null;
		// Solaris
		if (osname.startsWith("SunOS") || osname.startsWith("Solaris")) {
			PING_CMD = "/usr/sbin/ping ";
			command = new String(PING_CMD + " " + host + " " + TRY_NUM);
		// Linux
		} else if (osname.startsWith("Linux")) {
			PING_CMD = "/bin/ping -c " + pingTimes;
			// -W is the reply wait in whole seconds.
			command = new String(PING_CMD + " " + host + " " + "-W " + Math.max(1, timeout / 1000));
		} else if (osname.startsWith("HP-UX")) {
			PING_CMD = "/usr/sbin/ping";
			command = new String(PING_CMD + " " + host + " -n " + pingTimes);
		} else if (osname.startsWith("Windows")) {
			PING_CMD = "ping -n " + pingTimes;
			command = new String(PING_CMD + " " + host + " " + "-w " + timeout);
		} else {
			command = new String(PING_CMD + " " + host);
		}
		return command; 
	}

	/**
	 * An instance method, so it is not a program entry point. It pings ten fixed addresses in turn
	 * with a 500 ms timeout, on the calling thread, and prints each result and the milliseconds
	 * spent.
	 */
	public void main(String[] args) {
		
		new Runnable() {
			
			@Override
			public void run() {

				long start = System.currentTimeMillis();
				long end = 0;
				boolean flag = false;
				
				List list = new ArrayList();
				
				String[] ips = new String[10];
				ips[0] = new String("10.10.70.1");
				ips[1] = new String("10.10.70.2");
				ips[2] = new String("10.10.70.3");
				ips[3] = new String("10.10.70.4");
				ips[4] = new String("10.10.70.5");
				ips[5] = new String("10.10.70.6");
				ips[6] = new String("10.10.70.7");
				ips[7] = new String("10.10.70.8");
				ips[8] = new String("10.10.70.9");
				ips[9] = new String("10.10.70.10");
				
				Ping ping = new Ping();

				for (String ip : ips) {
					
					boolean isConnect = ping.execPing(ip, 1000 / 2);
					if (isConnect) {
						list.add(ip);
					}

					end = System.currentTimeMillis();
					System.out.println(" Ping cost " + ip + " |" + isConnect
							+ "| " + (end - start));
					start = end;
				}
			}
		}.run();
	}

	private void usage() {
		
	}
}
