/*
 * Parses a local trap log into TrapEntityIF objects. Each line becomes a task on a thread pool.
 * The task splits the line on '|' into ten fields per record and adds the entity to one static
 * shared Vector. parseFile clears that Vector, submits every line, waits for all tasks and returns
 * the same Vector. Tasks run concurrently, so records may come back out of file order, and
 * overlapping parseFile calls share and clear the same results.
 */
package cn.com.cysavo.netmgr.alarm.tools.logging;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.ProgressMonitorInputStream;

/*
 * 此类用以解析本地的trap日志文件。保存成TrapEntityIF类型的值对象
 */
public class LogFileParser {
	/**
	 * Every parseFile call returns this same object, and the next call clears it.
	 */
	static Vector<TrapEntityIF> rtn = new Vector<TrapEntityIF>();

	static class ParseThread implements Runnable {
		
		String str;
		ParseThread(String str){
			this.str =str;
		}
		public void run() {
			StringTokenizer tokens = new StringTokenizer(str, "|");

			// Each pass consumes ten tokens, so a line of twenty fields yields two entities. With
			// twelve tokens, the second pass fails after two reads, prints the line and exits.
			// StringTokenizer skips empty fields, so "a||b" counts as two tokens.
			while (tokens.hasMoreElements()&&tokens.countTokens()>1) {
				try {
					// Only the id is trimmed; the other fields keep any surrounding spaces.
					String id = tokens.nextToken().trim();
					String channel = tokens.nextToken();
					String securityLevel = tokens.nextToken();
					String logTimeStamp = tokens.nextToken();
					String trapTimeStamp = tokens.nextToken();
					String communityName = tokens.nextToken();
					String ip = tokens.nextToken();
					String deviceName = tokens.nextToken();
					String eventType = tokens.nextToken();
					String trapDescription = tokens.nextToken();

					// Note the argument order: trapDescription is passed before eventType, the
					// reverse of their order in the line.
					TrapEntityImp tmpNode = new TrapEntityImp(id, channel,
							securityLevel, logTimeStamp, trapTimeStamp,
							communityName, ip, deviceName, trapDescription,
							eventType);

					// Replaces the advice, so these entities match none of EventStack's event
					// names.
					tmpNode.setAdvice("read from local log file");
					synchronized (rtn) {
						rtn.add(tmpNode);
					}

				} catch (NoSuchElementException e) {
					System.out.println(str);
					e.printStackTrace();
				}
			}

		}
				
	}

	
	public static Vector<TrapEntityIF> parseFile(File f) {
		rtn.clear();
		// A missing or unreadable file yields the just-cleared, empty Vector.
		if (!f.exists() || !f.canRead())
			return rtn;
		ExecutorService service =Executors.newCachedThreadPool();
		
		FileInputStream fileIS = null;
		InputStreamReader streamReader = null;
		BufferedReader br = null;
		
		try {

			if (fileIS == null) {
				fileIS = new FileInputStream(f);
			}

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			streamReader = new InputStreamReader(fileIS);
			 br = new BufferedReader(streamReader);				
			String data = null;

			while ((data = br.readLine()) != null) {
				service.execute(new ParseThread(data));
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fileIS.close();
				streamReader.close();
				br.close();				
				// Shutdown followed by awaitTermination ensures every submitted line is parsed
				// before returning. An interrupt restores the flag and returns whatever has been
				// parsed so far.
				service.shutdown();
				// 等待所有解析任务完成后再返回结果
				service.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		return rtn;
	}

	/**
	 * Reads the stream to its end through a Swing progress monitor and discards the bytes; closing
	 * the monitor stream also closes fis.
	 */
	private static void showProcessBar(FileInputStream fis, JComponent ui) {
		try {
			ProgressMonitorInputStream pm = new ProgressMonitorInputStream(ui,
					"Reading the big file", fis);

			int c;
			while ((c = pm.read()) != -1) {

			}
			pm.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
