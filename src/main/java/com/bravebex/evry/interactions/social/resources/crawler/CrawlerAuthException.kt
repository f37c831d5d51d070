/*
 * Defines an exception subclass with no message, cause or fields.
 */
package com.bravebex.evry.interactions.social.resources.crawler

class CrawlerAuthException : Exception()
