/*
 * Holds a descriptor with tag 0x5D whose entry array, loop count and descriptor_length are kept
 * together by setMultilingual.
 */
package com.obrinia.tsdump.tables.descriptors;

/*
 * 0x5D
 */
public class MultilingualServiceDesctiptor extends Descriptor {
 
	private int loop_Scalar;
	private MultilingualLoopStruct[] Multilingual;
	public MultilingualServiceDesctiptor(){
		descriptor_tag = 0x5D;
	}
	public int getLoop_Scalar() {
		return loop_Scalar;
	}
	public void setLoop_Scalar(int loop_Scalar) {
		this.loop_Scalar = loop_Scalar;
	}
	public MultilingualLoopStruct[] getMultilingual() {
		return Multilingual;
	}
	
	/**
	 * Sets loop_Scalar to the entry count and adds 5 plus both stored name lengths per entry, e.g.
	 * entries with lengths (4,6) and (3,0) give 15+8=23; an empty array gives 0 and null throws.
	 */
	public void setMultilingual(MultilingualLoopStruct[] multilingual) {
		Multilingual = multilingual;
		loop_Scalar  = multilingual.length;
		descriptor_length = 0 ;
		for(MultilingualLoopStruct temp:multilingual){
			descriptor_length += (5 + temp.getService_name_length() + temp.getService_provider_name_length());
		}
	}


}
