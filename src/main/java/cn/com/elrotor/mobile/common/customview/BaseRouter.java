/*
 * Plain data holder for where a list item leads, plus static helpers that recognise ids ending in
 * _media and strip that suffix.
 */
package cn.com.elrotor.mobile.common.customview;

/**
 * Where a list item leads. Items of a XinHuNanHao (media) account carry the id "<mediaId>_media".
 */
public class BaseRouter {
    private static final String XHN_HAO_SUFFIX = "_media";

    public String id;
    public String newsId;
    public String title;
    public String classId;
    public String className;
    public String url;
    public String pic;
    public String absContent;
    public long publishTime;
    public long timestamp;
    public NewsType newsType;
    public String ids;

    public String isXinHuNanHao;
    public String xhnUid;
    public String xhnName;
    public String xhnAvatar;
    public String xhnUrl;

    public String collectionId;
    public String collectionTitle;
    public String collectionUrl;

    public String routerFlag;
    public int routerType;
    public String headImageUrl;
    public String mediaId;
    public String mediaIcon;
    public String mediaName;
    public int columnOrder;

    public static boolean isXhnHao(String id) {
        // A null id is never a media id.
        return id != null && id.endsWith(XHN_HAO_SUFFIX);
    }

    public static String getXhnHaoId(String id) {
        // For example, 123_media gives 123, while 123 and null come back unchanged.
        return isXhnHao(id) ? id.substring(0, id.length() - XHN_HAO_SUFFIX.length()) : id;
    }
}
