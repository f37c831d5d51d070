// Stands in for the part of the Pollfish survey SDK that the first commit lacks: where the indicator sits.
package com.pollfish.builder

enum class Position { TOP_LEFT, TOP_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }
