package cn.com.cysavo.netmgr.home;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a password as 32 lower-case hex digits, the form the users file stores passwords in
 * (the same digest AgentContentBeanValidator.getStrByMd5 makes).
 */
public class MD5 {

	public String getMD5ofStr(String s) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder buf = new StringBuilder();
			for (int i = 0; i < b.length; i++) {
				// Each byte gives a high and a low hex digit, and & 0xF drops sign extension. For
				// example, byte -1 gives "ff" and 0x0a gives "0a", so the 16 bytes always make 32
				// characters.
				buf.append(Character.forDigit((b[i] >> 4) & 0xF, 16));
				buf.append(Character.forDigit(b[i] & 0xF, 16));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
