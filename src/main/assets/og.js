// The meta reader the browser falls back to when the remote one can neither be fetched nor read
// from its cache (OpenGraphInteractor). It reads the page's OpenGraph and meta tags and hands them,
// as OpenGraphMetadata's fields, to the reporting object that fd_exctractMetadata(id) sets up right
// after this script runs.
(function () {
    function meta(names) {
        for (var i = 0; i < names.length; i++) {
            var tag = document.querySelector('meta[property="' + names[i] + '"], meta[name="' + names[i] + '"]');
            if (tag && tag.content) return tag.content;
        }
        return null;
    }
    setTimeout(function () {
        var reporter = window.__fd_metaReportingObject;
        if (!reporter) return;
        try {
            var canonical = document.querySelector('link[rel="canonical"]');
            reporter.success({
                title: meta(['og:title', 'twitter:title']) || document.title || null,
                author: meta(['author', 'article:author']),
                preview: meta(['og:image', 'twitter:image']),
                description: meta(['og:description', 'description', 'twitter:description']),
                urls: [meta(['og:url']), canonical && canonical.href, location.href].filter(function (url, i, all) {
                    return url && all.indexOf(url) === i;
                }),
                publicationDate: meta(['article:published_time'])
            });
        } catch (e) {
            reporter.error(e);
        }
    }, 0);
})();
