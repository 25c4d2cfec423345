package com.obrinia.tsdump.tables.descriptors;

/**
 * Descriptor for tag 0x5b; holds a loop of language-coded network names, and descriptor_length is
 * never recomputed here, so callers must set it.
 */
public class MultilingualNetworkNameDescriptor extends Descriptor {
	private NameLoopEntry[] names;
	/**
	 * One loop entry: a raw language code and a name.
	 */
	public static class NameLoopEntry{
		private byte[] iso_639_lan_code;
		private String name;
		public byte[] getIso_639_lan_code() {
			return iso_639_lan_code;
		}
		public void setIso_639_lan_code(byte[] iso_639_lan_code) {
			this.iso_639_lan_code = iso_639_lan_code;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
	}
	
	public MultilingualNetworkNameDescriptor(){
		descriptor_tag = 0x5b;
	}
	
	public NameLoopEntry[] getNames() {
		return names;
	}
	public void setNames(NameLoopEntry[] names) {
		this.names = names;
	}

	/**
	 * Shallow copy: the clone shares the names array. Returns null if cloning is refused.
	 */
	public Object clone(){
		MultilingualNetworkNameDescriptor another = null;
		try{
			another = (MultilingualNetworkNameDescriptor) super.clone();
		}catch (CloneNotSupportedException e) {

		}
		return another;
	}
}
