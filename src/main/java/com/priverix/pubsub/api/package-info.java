/**
 * Sets the OSGi semantic version under which this API package is exported.
 */
@Version("6.2.0")
package com.priverix.pubsub.api;

import org.osgi.annotation.versioning.Version;
