/*
 * Rebuilds trap entities from a local log file written in LogContextGenerator's format. parseFile
 * reads the file line by line and hands each line to a ParseThread on the shared cached pool. It
 * waits for that task to finish before reading the next line, so records are added in file order.
 * Parsed entities collect in the static rtn vector, which parseFile clears at the start and copies
 * at the end. parseFile is synchronized on the class, so two calls cannot mix their results.
 */
package cn.com.cysavo.netmgr.alarm.tools.logging;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.local.ThreadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import javax.swing.JComponent;
import javax.swing.ProgressMonitorInputStream;

public class LogFileParser {
	/**
	 * Shared by parseFile and the parse tasks; its contents belong only to the parseFile call in
	 * progress, which is why that method clears it and then returns a copy.
	 */
	static Vector<TrapEntityIF> rtn = new Vector<TrapEntityIF>();

	static class ParseThread implements Runnable {

		String str;

		ParseThread(String str) {
			this.str = str;
		}

		public void run() {
			StringTokenizer tokens = new StringTokenizer(str,"|");

			// Each pass takes the ten fields of one record; a line with one token or fewer left,
			// such as a blank line, adds nothing.
			while (tokens.hasMoreElements()&& tokens.countTokens() > 1)
{				
				try {
					String id = tokens.nextToken().trim();
					
					String channel = tokens.nextToken();
					
					String securityLevel = tokens.nextToken();
						
					String logTimeStamp = tokens.nextToken();
					
					String trapTimeStamp  =tokens.nextToken();

					String communityName = tokens.nextToken();

					String ip = tokens.nextToken();
					
					String deviceName = tokens.nextToken();
			
					String eventType = tokens.nextToken();

					String trapDescription = tokens.nextToken();

					
					TrapEntityImp tmpNode = new TrapEntityImp(id,channel,securityLevel,logTimeStamp,trapTimeStamp,communityName,ip,deviceName,trapDescription,eventType);
					
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Replaces the trap time with the milliseconds parsed from its text using
					// yyyy-MM-dd HH:mm:ss. Text in another pattern throws, and the catch below
					// prints the line and skips that record.
					tmpNode.setTrapTimeStamp(format.parse(tmpNode.getTimeStampString()).getTime());	
					tmpNode.setAdvice("read from local log file");
					
					synchronized (rtn) {
						rtn.add(tmpNode);
					}
				} catch (Exception e) {
					System.out.println(str);
					e.printStackTrace();
				}
			}
		}
	}

	public static synchronized Vector<TrapEntityIF> parseFile(File f) {
	
		rtn.clear();
		if (!f.exists() || !f.canRead())
			return new Vector<TrapEntityIF>();

		ExecutorService service = ThreadManager.getCacheThreadPool();

		FileInputStream fileIS = null;
		InputStreamReader streamReader = null;
		BufferedReader br = null;
		try {

			if (fileIS == null)
				fileIS = new FileInputStream(f);
			streamReader = new InputStreamReader(fileIS);
			br = new BufferedReader(streamReader);

			String data = null;
			while ((data = br.readLine()) != null) {
				// get() blocks until this line is parsed, so lines are handled one at a time even
				// though a pool is used.
				service.submit(new ParseThread(data)).get();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fileIS.close();
				streamReader.close();
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return new Vector<TrapEntityIF>(rtn);
	}
	
	
	private static void showProcessBar(FileInputStream fis,JComponent ui){
		try {
			ProgressMonitorInputStream pm = new ProgressMonitorInputStream(ui, "Reading the big file", fis);		
			int c;
			while ((c = pm.read()) != -1) {
			}

	
			pm.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
}
