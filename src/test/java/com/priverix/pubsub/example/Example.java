/*
 * Publishes key=value arguments to topic example, reads them back with manual commits, then
 * publishes one more message asynchronously and reads it from a new group after a seek.
 */
package com.priverix.pubsub.example;

import com.priverix.pubsub.api.MessagePublisher;
import com.priverix.pubsub.api.PubSubMessage;
import com.priverix.pubsub.stub.MemoryBroker;

/**
 * Publishes each key=value argument to a topic, then reads them back as a group.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		MemoryBroker broker = new MemoryBroker();
		MessagePublisher publisher = broker.publisherForTopic("example");
		for (String arg : args) {
			// The limit of 2 keeps any further equals signs in the value; an argument with none
			// makes pair[1] throw.
			String[] pair = arg.split("=", 2);
			publisher.publish(pair[0], pair[1].getBytes());
		}
		// The log never completes, so take ends the blocking loop once every argument has been
		// read.
		for (PubSubMessage message : broker.subscribe("example", "readers", false).take(args.length).toBlocking().toIterable()) {
			System.out.println(message.key() + " = " + new String(message.value()));
			message.commit();
		}
		publisher.publish("late", "4".getBytes(), offset -> System.out.println("stored at " + offset), Throwable::printStackTrace);
		publisher.flush();
		// With two arguments, late sits at offset 2, so the next subscribe starts there.
		broker.seekToOffset("example", args.length);
		PubSubMessage late = broker.subscribe("example", "others", false).toBlocking().first();
		System.out.println("after seek: " + late.key());
	}
}
