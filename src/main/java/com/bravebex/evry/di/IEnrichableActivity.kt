package com.bravebex.evry.di

/**
 * An activity that holds the injector its views take their presenters from.
 */
interface IEnrichableActivity { val injector: injection.Injector }
