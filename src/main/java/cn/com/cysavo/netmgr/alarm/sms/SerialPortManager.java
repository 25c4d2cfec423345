/*
 * Wraps a javax.comm serial port for the SMS sender. The constructor loads the Win32 comm driver,
 * and setSerialPort and setBitRate must come before Initialize. Initialize opens the port with 8
 * data bits, 1 stop bit and no parity, and keeps its streams. ReadPort and WritePort then exchange
 * raw bytes, and ClosePort releases the port. One instance lives in a static field, and the list
 * of serial port names is built once and cached.
 */
package cn.com.cysavo.netmgr.alarm.sms;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.comm.CommDriver;
import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

public class SerialPortManager {
	
	private static SerialPortManager instance = null;
	
	private int bitRate = 9600;
	
	private String PortName;
	private CommPortIdentifier portId;
	private SerialPort serialPort;
	private OutputStream out;
	private InputStream in;
	private byte[] content = new byte[0];
	private static Object[] ports = null;
	
	
	private SerialPortManager() {
		loadDriver();
	}
	
	/**
	 * Loads the native "win32com" library and the driver class. Any failure is printed and
	 * ignored, so later port lookups can still fail.
	 */
	public static void loadDriver() {
	    // Load the Win32 driver
	    String driverName = "com.sun.comm.Win32Driver";
	    CommDriver driver = null;
	    try
	      {
	        System.loadLibrary("win32com");
	        driver = (CommDriver) Class.forName(driverName).newInstance();
	        driver.initialize();
	        System.out.println("Win32Driver Initialized");
	      }
	    catch (Exception | UnsatisfiedLinkError e)
	    {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Returns 1 on success and -1 if the "COMn" name is unknown, the port is in use after waiting
	 * up to 60 ms, the parameters are rejected, or the streams cannot be obtained.
	 */
	public int Initialize()
	{
		int InitSuccess=1, InitFail=-1;
	    try
	    {
	      portId = CommPortIdentifier.getPortIdentifier(PortName);
	    }
	      catch (NoSuchPortException e)
	      {
	    	  e.printStackTrace();
	    	  return InitFail;
	      }
	    try
	    {
	      serialPort = (SerialPort) portId.open("Serial_Communication",60);
	    }
	    catch (PortInUseException e)
	    {
	      e.printStackTrace();
	      return InitFail;
	    }
	    try
	    {
	    	serialPort.setSerialPortParams(bitRate,
	        SerialPort.DATABITS_8,
	        SerialPort.STOPBITS_1,
	        SerialPort.PARITY_NONE);
	    	// Reads give up after 5000 ms instead of waiting on a silent modem; a driver without
	    	// timeout support throws here, and Initialize fails.
	    	serialPort.enableReceiveTimeout(5000);
	    }
	    catch (UnsupportedCommOperationException e)
	    {
	      e.printStackTrace();
	      return InitFail;
	    }
	    System.out.println("Success initialize the communication parameters");
	    try
	    {
	      in = serialPort.getInputStream();
	      out = serialPort.getOutputStream();
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	      return InitFail;
	    }
	    System.out.println("Success open");
	    return InitSuccess;
	  }
	
	/**
	 * Does a single read of up to 1024 bytes and copies what arrived into content. On IOException
	 * the previous reply held in content is returned again.
	 */
	public byte[] ReadPort() {
	    byte[] tempBuffer = new byte[1024];
	    try
	    {
	      int len = in.read(tempBuffer);
	      content = new byte[len];
	      for (int i = 0; i < len; i ++)
	        content[i] = tempBuffer[i];
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }
	    return content;
	 }

	  /**
	   * Writes bytes one at a time with no flush; an IOException stops the write and is only
	   * printed.
	   */
	  public void WritePort(byte[] Bytes) {
	    try
	    {
	      for (int i = 0; i < Bytes.length; i ++)
	      {
	        out.write(Bytes[i]);
	      }
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  public void WritePort(byte aByte) {
	    try
	    {
	        out.write(aByte);
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void ClosePort() {
	    serialPort.close();
	  }
	  
	  /**
	   * Keeps only the serial entries from the driver's port enumeration and returns their names
	   * as Strings.
	   */
	  private static Object[] listPort() 
	  { 
		  Enumeration en =  CommPortIdentifier.getPortIdentifiers();
		  Vector<String> serialPorts = new Vector<String>();
		  while(en.hasMoreElements()) 
		  {
			  CommPortIdentifier portId = (CommPortIdentifier)en.nextElement();
			  if(portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
			  {
				  serialPorts.add(portId.getName());
			  }
		  }
		  return serialPorts.toArray(); 
	} 
	  
	  /**
	   * The list is built on the first call and reused afterward, so ports that appear later are
	   * not included.
	   */
	  public static Object[] getPortLists()
	  {
		  if(ports == null)
		  {
			  ports = listPort();
		  }
		  
		  return ports;
	  }
	  
	public void setBitRate(int bitRate) 
	{
		this.bitRate = bitRate;
	}
	
	/**
	 * Maps a number to a Windows port name, so 3 becomes "COM3".
	 */
	public void setSerialPort(int portID)
	{
		this.PortName = "COM" + portID;
	}
	
	public static SerialPortManager getInstance()
	{
		if(instance == null)
			instance = new SerialPortManager();
		return instance;
	}
}
