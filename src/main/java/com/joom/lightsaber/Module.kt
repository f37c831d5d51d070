package com.joom.lightsaber

/** Marks a class whose @Provide methods its a(binder) registers. */
@Target(AnnotationTarget.CLASS)
annotation class Module
