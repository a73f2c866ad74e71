/*
 * Shared string constants: a stream path key and a version label.
 */
package com.inet.api.iws.services;

public interface Constant {
    String STREAM_PATH = "stream_path";
    String VERSION = "3.0.201608";
}
