package finance

/**
 * The finance.yahoo.com page client that StocksFetcher is handed; it calls no endpoint of it.
 */
interface YahooInitialLoadApi
