package com.bravebex.evry.notifications

/**
 * name is the URI host matched in BravebexSchemeData.parse. toString is a separate display label,
 * so changing one leaves the other unaffected.
 */
sealed class SchemeType(val name: String) {
    data object BrowserType : SchemeType("open") {
        override fun toString(): String = "Browser"
    }

    data object CommentsType : SchemeType("open-with-comment") {
        override fun toString(): String = "Comments"
    }

    data object ProfileType : SchemeType("open-profile") {
        override fun toString(): String = "Profile"
    }

    data object DefaultType : SchemeType("") {
        override fun toString(): String = "Default"
    }

}
