/*
 * Plain holder for one language's entry: an ISO 639 language code, a service provider name and a
 * service name, each name with its own length. Setting a name does not update its length, so
 * callers set both. All fields start as null or 0. The class is not a Descriptor and has no clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class MultilingualLoopStruct {

	private String ISO_639_language_code;
	private int service_provider_name_length;
	private String service_provider_name;
	private int service_name_length;
	private String service_name;
	
	public String getIso_639_language_code() {
		return ISO_639_language_code;
	}
	public void setIso_639_language_code(String iso_639_language_code) {
		ISO_639_language_code = iso_639_language_code;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public int getService_name_length() {
		return service_name_length;
	}
	public void setService_name_length(int service_name_length) {
		this.service_name_length = service_name_length;
	}
	public String getService_provider_name() {
		return service_provider_name;
	}
	public void setService_provider_name(String service_provider_name) {
		this.service_provider_name = service_provider_name;
	}
	public int getService_provider_name_length() {
		return service_provider_name_length;
	}
	public void setService_provider_name_length(int service_provider_name_length) {
		this.service_provider_name_length = service_provider_name_length;
	}
	
	
}
