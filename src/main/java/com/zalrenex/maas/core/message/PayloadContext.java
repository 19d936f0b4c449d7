/*
 * Read-only payload identity: organization, billing ID, device, CSN and upload time.
 */
package com.zalrenex.maas.core.message;

import java.sql.Timestamp;

public interface PayloadContext {

	public Long getOrganizationId();
	public String getBillingId();
	public Long getDeviceId();
	public String getCSN();
	public Timestamp getUploadTime();
	
}
