/*
 * Shared constants for the application: the alphabet and length for hash IDs, the Jasypt algorithm
 * name, date formats, authentication settings, STOMP over WebSocket routes, API paths and
 * full-text search field names, plus a static accessor that reads the master key from the
 * environment.
 */
package org.rentanix.commons;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ArrayUtils;

public interface SystemConstants {

	static final String WEBSERVICE_MASTER_KEY = "WEBSERVICE_MASTER_KEY";
	static final int HASH_ID_LENGTH = 8;
	/**
	 * Holds 26 uppercase letters and 10 digits, so an 8-character string over it has 36^8 possible
	 * values.
	 */
	static final String HASH_ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    static final String JASYPT_ALGORITHM = "PBEWithMD5AndDES";

    /**
     * Reads the environment variable on every call and returns null when it is not set.
     */
    public static String getMasterKey() {
        return System.getenv(WEBSERVICE_MASTER_KEY);
    }
    
    static final String ANONYMOUS_USER = "anonymous";
    static final String DATE_FORMAT_MM_YYYY = "MM/yyyy";
    static final String DATE_FORMAT_MM_DD_YYYY = "MM/dd/yyyy";
    
    /* Security Specific */
    static final long ACCESS_TOKEN_EXPIRATION_TIME = TimeUnit.HOURS.toMillis(8);
    /**
     * Keeps the trailing space, so an Authorization value is this prefix followed directly by the
     * token.
     */
    static final String TOKEN_PREFIX = "Bearer ";
    static final String HEADER = "Header";
    static final String AUTHORIZATION = "Authorization";
    static final String API_KEY_NAME = "accessToken";
    static final String API_SCOPE = "server";
    /**
     * Works out to 900 seconds, which is 15 minutes.
     */
    static final int ACCESS_CONTROL_MAX_AGE_IN_SECONDS = 1800 / 2;
    static final String AUTHENTICATION_TYPE = "authenticationType";
    
    /* STOMP */
    static final String NEWLINE = "\n";
    /**
     * A space, a backslash and a newline.
     */
    static final String SPACE_SLASH_NEWLINE = " \\\n";
    static final String STOMP_APPLICATION_DESTINATION_PREFIX = "/app";
    static final String STOMP_MESSAGE_BROKER_BASE_PATH = "/secured";
    /**
     * Resolves to "/secured/messages".
     */
    static final String STOMP_MESSAGE_BROKER_MESSAGES_ENDPOINT = STOMP_MESSAGE_BROKER_BASE_PATH + "/messages";
    static final String STOMP_WEBSOCKET_ENDPOINT = "/websocket";
    static final String[] STOMP_WHITELISTED_ENDPOINTS = ArrayUtils.toArray(new String[] { STOMP_WEBSOCKET_ENDPOINT, STOMP_MESSAGE_BROKER_BASE_PATH + "/**", STOMP_MESSAGE_BROKER_BASE_PATH + "/socket", STOMP_MESSAGE_BROKER_BASE_PATH + "/success" });
    
    static final String AUTHENTICATION_ENDPOINT = "/api/v1/authenticate";
    static final String API_VERSIONED_PATH="/api/v1/**";
    
    static final String OBFUSCATED_ID = "oid";
    static final String ENTITY_ID = "id";
    
    /* Full Text Search */
    static final String FULL_TEXT_SEARCH_ANALYZER_NAME="customAnalyzer";
    static final String SEARCH_FIELD_ALL_STORED = "all_stored";
    static final String SEARCH_FIELD_ALL_INDEXED_AND_ANALYZED = "all_indexed_and_analyzed";
}
