/*
 * Background thread that drains SendBuffer and texts each phone number through a GSM modem on a
 * serial port, using AT commands in PDU mode. run reads the port and bit rate from ./conf/sms.conf
 * and opens the port through SerialPortManager, then loops taking jobs. sendMessage runs the
 * command exchange for one number and returns the modem's last reply. One instance is shared
 * through getInstance; close clears it so the next call builds a fresh thread, since a Thread can
 * be started only once.
 */
package cn.com.cysavo.netmgr.alarm.sms;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class SendSms extends Thread
{

	private static SendSms instance = null;
	private String setPDUMode = "at+cmgf=0";
	private String sendMsg = "at+cmgs=";

	private byte enter = 0x0D; // "<ENTER>" = <CR> (0x0D) 回车
	/**
	 * Ctrl-Z submits the PDU body after at+cmgs, and ESC cancels a pending '>' prompt.
	 */
	private byte ctrl_z = 0x1A;
	private byte esc = 0x1B;
	
	private SerialPortManager portManager;
	private String answer = "";
	final private String TIME_OUT = "TIME OUT";
	private boolean stop = false;
	
	private int port = 1;
	private int bitRate = 9600;
	
	private Properties property = null;
	
	/**
	 * A missing or unreadable config file is ignored, leaving the properties empty, so run keeps
	 * port 1 and 9600 baud.
	 */
	private SendSms() 
	{
		property = new Properties();
		try
		{
			property.load(new FileInputStream("./conf/sms.conf"));
		}
		catch (FileNotFoundException e)
		{
		}
		catch (IOException e)
		{
		}
	}
	
	public void config(int port, int bitRate){
		
		setPort(port);	
		setBitRate(bitRate);
	}
	
	public int Initialize()
	{
		portManager = SerialPortManager.getInstance();
		
		portManager.setSerialPort(port);
		portManager.setBitRate(bitRate);
		
		if (portManager.Initialize() < 0)
		{
			return -1;
		}
		return 1;
	}
	
	/**
	 * Returns 0 without starting when stop is set; calling start on an already started thread
	 * throws IllegalThreadStateException.
	 */
	public int startSend()
	{
		if (!stop)
		{
			start();
			return 1;
		}
		return 0;
	}
	
	public String sendMessage(String phone, String message)
	{
		//验证手机号码不为空
		if (phone.length() == 0)
		{
			return "no phone number";
		}
		
		//初始化
		portManager.WritePort("ate0".getBytes());
		portManager.WritePort(enter);
		answer = new String(portManager.ReadPort()).trim();
		if (answer.equals(">"))
		{
			portManager.WritePort(esc);
			answer = new String(portManager.ReadPort()).trim();
		}
		else if (answer.equals("ate0"))
		{
			answer = new String(portManager.ReadPort()).trim();
		}
		else if (answer.equals("ate"))
		{
			answer = new String(portManager.ReadPort()).trim();
		}
		else if (answer.equals("NO CARRIER"))
		{
			return answer;
		}
		else if (answer.equals(""))
		{
			return TIME_OUT;
		}
		else if (!answer.endsWith("OK"))
		{
			return answer;
		}
		
		//发送
		System.out.println("  phone=" + phone + "\n" + "  message=" + message);
		//添加国家码 86
		if (!phone.startsWith("86"))
		{
			phone = "86" + phone;
		}
		PDU pdu = new PDU();
		pdu.setTpDestinationAddress(phone);
		pdu.setTpUserData(message);
		
		
		// at+cmgf=0 selects PDU mode, and any reply other than exactly "OK" aborts.
		portManager.WritePort(setPDUMode.getBytes());
		portManager.WritePort(enter);
		
		//检测模块是否应答
		answer = new String(portManager.ReadPort()).trim();
		if (answer.equals(""))
		{
			return TIME_OUT;
		}
		if (!answer.equals("OK"))
		{
			return answer;
		}
		
		//检测是否接受短信内容
		portManager.WritePort((sendMsg + pdu.getPduLength()).getBytes());
		portManager.WritePort(enter);
		answer = new String(portManager.ReadPort()).trim();
		if (answer.equals(""))
		{
			return TIME_OUT;
		}
		if (answer.equals("OK"))
		{
			answer = new String(portManager.ReadPort()).trim();
		}
		else if (!answer.equals(">"))
		{
			return answer;
		}
		
		//发送短信内容
		portManager.WritePort(pdu.toString().getBytes());
		portManager.WritePort(ctrl_z);
		answer = new String(portManager.ReadPort()).trim();
		if (answer.equals(""))
		{
			return TIME_OUT;
		}
		if (!answer.endsWith("OK"))
		{
			return answer;
		}
		return answer;
	}
	
	public void run() 
	{
		System.out.println("thread start................");
		
		try
		{
			// A missing or non-numeric port or bitrate entry throws here and is swallowed, so the
			// defaults stay.
			config(Integer.parseInt(property.get("port").toString()), 
					Integer.parseInt(property.get("bitrate").toString()));
		}
		catch (Exception e1)
		{
		}
		
		if (Initialize() > 0)
		{
			stop = false;
			System.out.println("init success");
		}
		else
		{
			stop = true;
			System.out.println("init fail");
		}
		
		// Each pass blocks in SendBuffer.remove until a job exists, then sends to the job's
		// numbers in order. The first failure records the error on the job and drops its remaining
		// numbers.
		while(!stop)
		{
			
			PhoneArray phone = SendBuffer.getInstance().remove();
			int size = phone.getPhones().size();
			System.out.println("The sending requestion has " + size + " phones.");
			Object[] phoneArray = phone.getPhones().toArray();
			
			for (int i = 0; i < phoneArray.length; ++i)
			{
				//收到停止标志时，停止此线程。
				if(stop)
				{
					System.out.println("thread stop");
					break;
				}
				
				System.out.println(" Start send " + i);
				String inf = "";
				inf = sendMessage(phoneArray[i].toString(), phone.getMessage());
				if (!inf.endsWith("OK"))
				{
					if (inf.equals(""))
					{
						inf = TIME_OUT;
					}
					phone.setError(inf);
					System.out.println("Send fail :(" + inf + ")");
					
					String[] newArray = new String[phoneArray.length - i];
					for(int j = i, k = 0; j < phoneArray.length; ++j, ++k)
					{
						newArray[k] = phoneArray[j].toString();
					}
					
					break;
				}
				System.out.println("Finish" + (i+1) + "/" + size);
			}
		}
	}
	
	/**
	 * Throws NullPointerException if Initialize was never called, because portManager is still null.
	 */
	public void close(){
		setStop(true);
		portManager.ClosePort();
		instance = null;
	}
	
	private void setBitRate(int bitRate) {
		this.bitRate = bitRate;
	}

	private void setPort(int port) {
		this.port = port;
	}
	
	/**
	 * synchronized so that concurrent first calls share a single instance.
	 */
	public synchronized static SendSms getInstance()
	{
		if(instance == null)
		{
			instance = new SendSms();
		}
		return instance;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}
}
