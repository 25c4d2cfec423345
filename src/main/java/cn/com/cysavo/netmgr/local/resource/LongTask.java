/*
 * main keeps the first three octets of the local host address and walks host numbers from 1 in
 * batches of ten, building each batch's address array.
 */
package cn.com.cysavo.netmgr.local.resource;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class LongTask
{

	public LongTask(ResourceManager resourceMgr){
		
	}
	
	public static void main(String[] args) throws UnknownHostException{
		InetAddress inetAddress = InetAddress.getLocalHost();
		int n = 0;
		if (inetAddress!=null)
		{
			String hostAddress = inetAddress.getHostAddress();
			String[] temps = hostAddress.split("\\.");
			String sb = temps[0]+"."+temps[1]+"."+temps[2]+".";
			
			int i=1;
			while(true){
				
				int length = 10;
				// For i = 251 the batch shrinks to 255 - 251 = 4 addresses (.251 to .254), the
				// 26th batch, so "asasas26" is printed.
				if(i + 10 >255){
					length = (255 - i);
				}
				
				String[] ips = new String[length];
				for(int j=0; j<ips.length; j++)
					ips[j] = sb + (i + j);
				
				n = n +1;
				
				if(length != 10){
					System.out.println("asasas"+n);
					break;
				}
				i += 10;
			}
		
		}
	
	}
}
