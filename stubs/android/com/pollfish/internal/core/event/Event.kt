// Stands in for the part of the Pollfish survey SDK that the first commit lacks: what the event bus carries.
package com.pollfish.internal.core.event

interface Event
