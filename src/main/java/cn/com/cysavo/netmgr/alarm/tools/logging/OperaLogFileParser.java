/*
 * Parses five-field pipe-delimited operation log lines into OperaMsgImp objects, using the same
 * per-line pool tasks as LogFileParser, each awaited before the next line is read. parseFile is
 * synchronized on the class, so one call's clear cannot cut into another's parsing, and it returns
 * a copy of the static vector, so the caller's result survives later calls.
 */
package cn.com.cysavo.netmgr.alarm.tools.logging;

import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;
import cn.com.cysavo.netmgr.alarm.model.OperaMsgImp;
import cn.com.cysavo.netmgr.local.ThreadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import javax.swing.JComponent;
import javax.swing.ProgressMonitorInputStream;

public class OperaLogFileParser {

	/**
	 * Shared accumulation list; callers only ever receive copies of it.
	 */
	static Vector<OperaMsgIF> rtn = new Vector<OperaMsgIF>();
	
	static class ParseThread implements Runnable{
		
		String str;
		ParseThread(String str){
			this.str = str;
		}
		
		@Override
		public void run() {
			StringTokenizer tokens = new StringTokenizer(str, "|");
			// Each pass takes five tokens while at least two remain. "t|u|ip|dev|desc" yields one
			// message; a seven-token line yields one, then the second pass throws on its third
			// token, is caught, and the loop ends.
			while (tokens.hasMoreElements() && tokens.countTokens() > 1) {
				try {
					String operaTime = tokens.nextToken();
					String userName = tokens.nextToken();
					String ip = tokens.nextToken();
					String deviceName = tokens.nextToken();
					String description = tokens.nextToken();
					
					OperaMsgImp tmpNode = new OperaMsgImp(operaTime, userName, ip, deviceName, description);
					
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
	
	
	@SuppressWarnings({ "unchecked", "unused" })
	public static synchronized Vector<OperaMsgIF> parseFile(File f){
		rtn.clear();
		
		if(f.exists() && f.canRead()){
		    ExecutorService service = ThreadManager.getCacheThreadPool();

			FileInputStream fileIS = null;
			InputStreamReader streamReader = null;
			BufferedReader br = null;
			
			
			try{
				if(fileIS==null)fileIS = new FileInputStream(f);
				streamReader = new InputStreamReader(fileIS);
				br = new BufferedReader(streamReader);
				
				String data = null;
				while ((data = br.readLine())!= null) {
					
					// Waiting on the future keeps parsing sequential and in file order.
					service.submit(new ParseThread(data)).get();
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}finally{
				try {
					fileIS.close();
					streamReader.close();
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			
		}
		// Copying under the class lock hands back a snapshot independent of the next call's clear.
		return new Vector<OperaMsgIF>(rtn);
	}
	
	/**
	 * Reads the whole stream through a ProgressMonitorInputStream so the monitor can track
	 * progress; the stream is consumed.
	 */
	private static void showProcessBar(final FileInputStream fis, JComponent ui){
		try{
			ProgressMonitorInputStream pm = new ProgressMonitorInputStream(ui,
				"Reading the big file", fis);
	
			// read through the whole stream so the monitor tracks progress
	    	while ((pm.read()) != -1) {
	    	}
	    	pm.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
