/*
 * Holds only the shared Yahoo setup: the cookie jar and the crumb interceptor.
 */
package finance

import com.bravebex.evry.remote.interceptors.CrumbInterceptor

class YahooFinanceApiProvider(
    cookieJar: YahooCookieJar,
    crumbInterceptor: CrumbInterceptor,
) : YahooRetrofitClient(cookieJar, crumbInterceptor)
