// The reader view the browser falls back to when the remote reader can't be fetched
// (ReadabilityRepository.getFallbackScript): it keeps the page's title and the block that holds
// most of the page's paragraph text, drops the rest, and styles what stays with the theme's sheet
// (chrome_extension.getTheme()). closeReadability() brings the page back.
(function () {
    var page = document.documentElement.innerHTML;
    window.closeReadability = function () {
        document.documentElement.innerHTML = page;
        chrome_extension.onReadabilityFinished();
    };
    chrome_extension.onReadabilityStarted();
    var best = document.body, bestLength = 0;
    var lengths = new Map();
    document.querySelectorAll('p').forEach(function (paragraph) {
        var block = paragraph.parentNode;
        lengths.set(block, (lengths.get(block) || 0) + paragraph.textContent.length);
    });
    lengths.forEach(function (length, block) {
        if (length > bestLength) { best = block; bestLength = length; }
    });
    var content = best.cloneNode(true);
    var unwanted = content.querySelectorAll('script, style, iframe, nav, aside, form, button');
    for (var n = 0; n < unwanted.length; n++) unwanted[n].parentNode.removeChild(unwanted[n]);
    var title = document.createElement('h1');
    title.textContent = document.title;
    var style = document.createElement('style');
    style.textContent = chrome_extension.getTheme();
    document.head.innerHTML = '';
    document.head.appendChild(style);
    document.body.innerHTML = '';
    document.body.className = 'reader';
    document.body.appendChild(title);
    document.body.appendChild(content);
})();
