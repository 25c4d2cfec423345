/*
 * Parses an incoming menu packet from raw bytes into a title, a subtitle, a list of items and a
 * text, and turns the items into tree nodes. Fields are read in order, and each length byte says
 * how many bytes follow. The order is: command (2 bytes), length (2), slot, title length and
 * title, subtitle length and subtitle, item count, then for each item a length, a name and a flag
 * byte, then text length and text, and finally a two-byte CRC, high byte first. Later offsets are
 * computed from lengths already set on the packet, so the setters must run in this order.
 */
package cn.com.cysavo.netmgr.app.ci;

import java.util.LinkedList;

public class InCIPacket extends DefaultCIPacket {
	private int lengthOfTitle;
	private String title;

	private int lengthOfSubTitle;
	private String subTitle;

	private int lengthOfText;
	private String text;

	private LinkedList<Item> items;

	public InCIPacket() {
		items = new LinkedList<Item>();
	}

	public static synchronized InCIPacket parse(byte[] ci) {
		InCIPacket packet = new InCIPacket();

		packet.setCommand(convert(ci[0]) * 256 + ci[1]);

		packet.setLength(calcLength(ci[2], ci[3]));
		packet.setSlot(ci[4]);

		packet.setLengthOfTitle(convert(ci[5]));

		byte[] s = new byte[packet.getLengthOfTitle()];
		for (int i = 0; i < packet.getLengthOfTitle(); i++) {
			s[i] = ci[6 + i];
		}
		packet.setTitle(new String(s));

		packet.setLengthOfSubTitle(convert(ci[6 + packet.getLengthOfTitle()]));

		s = new byte[packet.getLengthOfSubTitle()];
		for (int i = 0; i < packet.getLengthOfSubTitle(); i++)
			s[i] = ci[6 + packet.getLengthOfTitle() + 1 + i];

		packet.setSubTitle(new String(s));

		// With a 3-byte title and a 2-byte subtitle, the count sits at index 12 and the first item
		// length at index 13.
		int itemCount = ci[7 + packet.getLengthOfTitle()
				+ packet.getLengthOfSubTitle()];
		int indx = 0;
		String content = null;
		int enqFlag = 0;

		Item item = null;

		for (int j = 0; j < itemCount; j++) {
			int len = ci[8 + indx + packet.getLengthOfTitle()
					+ packet.getLengthOfSubTitle()];
			content = getContentFrom(ci,
					9 + indx + packet.getLengthOfTitle()
							+ packet.getLengthOfSubTitle(), len);
			enqFlag = ci[9 + indx + packet.getLengthOfTitle()
					+ packet.getLengthOfSubTitle() + len];

			item = new Item();
			item.setName(content);
			item.setEnqFlag(enqFlag);
			packet.items.add(item);

			// Each item takes its length byte, its name and one flag byte, hence len + 2. A 4-byte
			// name at index 14 puts its flag at 18 and the next length at 19.
			indx += len + 2;
		}

		packet.setLengthOfText(convert(ci[8 + indx + packet.getLengthOfTitle()
				+ packet.getLengthOfSubTitle()]));

		packet.setText(getContentFrom(ci,
				9 + indx + packet.getLengthOfTitle()
						+ packet.getLengthOfSubTitle(), packet
						.getLengthOfText()));

		// The CRC is rebuilt, high byte first, from the two bytes right after the text.
		packet.setCrc(convert(ci[8 + indx + packet.getLengthOfTitle()
				+ packet.getLengthOfSubTitle() + 1 + packet.getLengthOfText()])
				* 256
				+ ci[8 + indx + packet.getLengthOfTitle()
						+ packet.getLengthOfSubTitle() + 1
						+ packet.getLengthOfText() + 1]);

		return packet;
	}

	/**
	 * Copies len bytes starting at begin and decodes them with the platform default charset; a
	 * range past the array end throws.
	 */
	public static String getContentFrom(byte[] ci, int begin, int len) {
		byte[] s = new byte[len];
		for (int i = begin, j = 0; i < begin + len; i++, j++) {
			s[j] = ci[i];
		}
		return new String(s);
	}

	/**
	 * Joins the ids with dots, so {1, 2, 3} gives "1.2.3"; the array needs at least one element.
	 */
	public static String convertToString(int[] ids) {

		String s = new String();

		for (int i = 0; i < ids.length - 1; i++) {
			s += ids[i] + ".";
		}
		s += ids[ids.length - 1];

		return s;
	}

	public int getLengthOfSubTitle() {
		return lengthOfSubTitle;
	}

	public void setLengthOfSubTitle(int lengthOfSubTitle) {
		this.lengthOfSubTitle = lengthOfSubTitle;
	}

	public int getLengthOfTitle() {
		return lengthOfTitle;
	}

	public void setLengthOfTitle(int lengthOfTitle) {
		this.lengthOfTitle = lengthOfTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLengthOfText() {
		return lengthOfText;
	}

	public void setLengthOfText(int lengthOfText) {
		this.lengthOfText = lengthOfText;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Wraps each parsed item in a new CiTreeNode, keeping packet order.
	 */
	public CiTreeNode[] getAllItems() {
		CiTreeNode[] res = new CiTreeNode[items.size()];
		for (int i = 0; i < items.size(); i++) {
			res[i] = new CiTreeNode(items.get(i));
		}
		return res;

	}

	/**
	 * Combines two bytes as unsigned values, high byte first: 0x01 and 0xF4 (stored as -12) give
	 * 256 + 244 = 500.
	 */
	public static int calcLength(byte high, byte low) {
		int res = -1;
		if (high < 0)
			high = (byte) (256 + high);
		res = high * 256;
		if (low < 0)
			res += 256 + low;
		else
			res += low;

		return res;
	}

	/**
	 * Reads a byte as unsigned, so -1 becomes 255.
	 */
	public static int convert(byte value) {

		if (value < 0) {
			return value + 256;
		}

		return value;
	}

}
