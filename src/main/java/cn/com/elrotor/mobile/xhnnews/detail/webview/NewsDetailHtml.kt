/*
 * Format templates for String.format. html_audio takes an Int index, which is handed back to
 * jsCallback.onClickPlayAudio on tap, then a title. html_video takes the poster and then the src.
 */
package cn.com.elrotor.mobile.xhnnews.detail.webview

/**
 * 正文 html 片段：音频（%d 为音频序号，%s 为标题）、视频（海报、地址）和自定义字体
 */
object NewsDetailHtml {
    const val html_audio =
        "<div class=\"news-audio\" onclick=\"jsCallback.onClickPlayAudio(%d)\"><span class=\"play\"></span><span class=\"title\">%s</span></div>"

    const val html_video = "<video controls=\"controls\" preload=\"none\" poster=\"%s\" src=\"%s\"></video>"

    const val FONT_FACE = "@font-face { font-family: 'app_font'; src: url('file:///android_asset/fonts/app_font.ttf'); } body { font-family: 'app_font'; }"
}
