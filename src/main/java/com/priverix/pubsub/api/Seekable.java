package com.priverix.pubsub.api;

/**
 * Position to seek in a topic
 *
 */
public interface Seekable {
	/**
	 * Seeks are per topic, so each subscribed topic must be positioned separately.
	 */
	public void seekToEnd(String topic);
	public void seekToBeginning(String topic);
	/**
	 * Seek to a particular position
	 * @param topic the topic to seek in
	 * @param position the position to seek to
	 */
	public void seekToOffset(String topic, long position);
}
