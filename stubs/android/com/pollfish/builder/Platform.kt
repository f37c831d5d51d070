// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the host platform.
package com.pollfish.builder

enum class Platform { NATIVE }
