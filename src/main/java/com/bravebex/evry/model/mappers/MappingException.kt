/*
 * Exception subclass whose only payload is the message passed in.
 */
package com.bravebex.evry.model.mappers

class MappingException(message: String) : Exception(message)
