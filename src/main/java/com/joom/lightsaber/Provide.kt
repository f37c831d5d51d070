package com.joom.lightsaber

/** Marks a module method that provides a binding. */
@Target(AnnotationTarget.FUNCTION)
annotation class Provide
