/*
 * Hex-string helpers for SMS PDU text. They convert characters to and from 4-digit hex code units,
 * swap phone digits pairwise, and convert bytes to and from 2-digit hex.
 */
package cn.com.cysavo.netmgr.alarm.sms;

public class Encoding 
{
	/**
	 * Each char becomes its UTF-16 code unit in lowercase hex, left-padded to 4 digits; for
	 * example 'A' (0x41) gives "0041", so the output is always four times the input length.
	 */
	public static String gbToUnicode(String string)
	{
		char utf[] = string.toCharArray();
        String unicodeBytes="";  
        for(int byteIndex = 0; byteIndex < utf.length; byteIndex++)
            {  
            String hexB = Integer.toHexString(utf[byteIndex]);
            // 每个字符补足为 4 位十六进制
            while(hexB.length() < 4)
                hexB = "0" + hexB;
            unicodeBytes = unicodeBytes + hexB;
        }  
        return unicodeBytes;
	}
	
	/**
	 * An odd-length number gets an 'f' pad, and then each digit pair is swapped; for example
	 * "13800" becomes "13800f" and then "3108f0".
	 */
	public static String phone(String phone)
	{
		if(phone.length()%2 == 1 )
		{
			phone = phone + "f";
		}
		String s = "";
		char ch1;
		char ch2;

		int j = 0;
		for (int i = 0; i < phone.length() / 2; i++)
		{
			ch1 = phone.charAt(j);
			ch2 = phone.charAt(j + 1);
			s = s + ch2 + ch1;
			j += 2;
		}
		return s;
	}
	
	/**
	 * Reads 4-hex-digit groups as char codes, so "00410042" gives "AB". A trailing group shorter
	 * than 4 digits is dropped, and a non-hex group makes the method return the input unchanged.
	 */
	public static String unicode2gb(String hexString)
	{
        StringBuffer sb = new StringBuffer();
        if(hexString == null)
            return null;
        int i = 0;
        do
        {
            if(i + 4 > hexString.length())
                break;
            try
            {
                int j = Integer.parseInt(hexString.substring(i, i + 4), 16);
                sb.append((char)j);
            }
            catch(NumberFormatException ex)
            {
                return hexString;
            }
            i += 4;
        } while(true);
        return sb.toString();
    }
	
	/**
	 * Works the same way with 2-digit groups, each giving a char from 0 to 255; "3e20" gives ">"
	 * followed by a space. A non-hex pair throws NumberFormatException, since nothing catches it
	 * here.
	 */
	public static String byte2String(String hexString)
	{
        StringBuffer sb = new StringBuffer();
        if(hexString == null)
            return null;
        int i = 0;
        do
        {
            if(i + 2 > hexString.length())
                break;
            int j = Integer.parseInt(hexString.substring(i, i + 2), 16);
            sb.append((char)j);
            
            i += 2;
        } while(true);
        return sb.toString();
    }
	
	/**
	 * Masking with 0xFF keeps negative bytes unsigned, so (byte)0xFE gives "fe"; values below 16
	 * get a leading "0". An empty array returns null rather than "".
	 */
	public static String byte2String(byte[] bytes)
	{
		StringBuffer sb = new StringBuffer();
		if(bytes.length == 0)
			return null;
		for(int i = 0; i<bytes.length; i++){
			int value = bytes[i] & 0xFF;
			if(value<16)
				sb.append("0" + Integer.toHexString(value));
			else 
				sb.append(Integer.toHexString(value));
		}
		return sb.toString();
	}
	
	public static void main(String args[])
	{
		String cont = "4EB272317684004D002D005A004F004E00454EBAFF0C611F8C2260A853C252A051657F518FD48BDD8D396D3B52A8FF0C672C67088D60900176840032003051438BDD8D395DF27ECF5145516560A876845E106237FF0C795D60A84F7F752861095FEBFF01";
		String cont2 = "54156CFD5FE000280031003300380031003000330033003000300034003200296B6375284E2D56FD79FB52A898DE4FE1FF0C60F352A060A84E3A597D53CB3002540C610F56DE0059FF0C62D265366B644EBA6D88606F56DE00423002";
		System.out.println(Encoding.gbToUnicode("当用户点击获取缺省值按钮时，会询问用户是否真的想要获取，只有用户点击确认时，方可获取参数出厂值，这样做的目的是确保安全，为了防止用户误操作*"));
		
		System.out.println(Encoding.byte2String("3e20") + ")");
		System.out.println("0D0A2B434D47533A203132350D0A0D0A4F4B0D0A");
		System.out.println("0D0A2B434D47533A203132350D0A0D0A4F4B0D0A".replace("0D0A", ""));
		System.out.println(">" + Encoding.gbToUnicode(">") + ">".getBytes());
		System.out.println(Encoding.unicode2gb(cont2));
	}
}
