/*
 * Keeps one API service and wraps it in a new endpoint on each provideEndpoint call, which fails
 * if inject has not run.
 */
package com.pollfish.internal.data

import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.endpoint.EndpointImpl
import com.pollfish.internal.domain.endpoint.Endpoint

internal object EndpointFactory {

    private lateinit var apiService: ApiService

    fun inject(apiService: ApiService) {
        this.apiService = apiService
    }

    fun provideEndpoint(): Endpoint =
        EndpointImpl(apiService)
}
