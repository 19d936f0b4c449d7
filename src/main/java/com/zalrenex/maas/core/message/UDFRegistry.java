/*
 * Assigns a distinct string key, "0" through "13", to each payload and message attribute, from
 * billing ID through message create timezone. As interface fields they are implicitly public
 * static final, so implementing classes can use the names unqualified.
 */
package com.zalrenex.maas.core.message;

public interface UDFRegistry {
    public static final String billingId = "0";
    public static final String organizationID = "1";
    public static final String bucket = "2";
    public static final String csn = "3";
    public static final String deviceId = "4";
    public static final String payloadId = "5";
    public static final String payloadRowId = "6";
    public static final String msgIndex = "7";
    public static final String msgBlobId = "8";
    public static final String msgBlobRowId = "9";
    public static final String uploadtime = "10";
    public static final String messageSizeBytes = "11";
    public static final String messageCreateTime = "12";
    public static final String messageCreateTimezone = "13";
}
