// 正文图片加载完成后重新报告页面高度
(function () {
    var imgs = document.getElementsByTagName('img');
    for (var i = 0; i < imgs.length; i++) {
        imgs[i].onload = function () {
            jsCallback.resize(document.documentElement.offsetHeight);
        };
    }
})();
