package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * E3输出参数: source and protocol, -1 until read from the device.
 */
public class E3OutputInfo {
	/**
	 * Plain holder with no listeners. The setters store any value unchecked.
	 */
	private int source = -1;
	private int protocol = -1;

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}
}
