/*
 * A row of the Shoucang table in news.db, holding one locally stored favourite; ShoucangUtil looks
 * rows up by newsID, ClassID and zt.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 未登录时的本地收藏
 */
@DatabaseTable(tableName = "Shoucang")
public class Shoucang {
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public String newsID;
    /**
     * ShoucangUtil's add replaces a null value here before saving, so that lookups can match the
     * row.
     */
    @DatabaseField
    public String ClassID;
    @DatabaseField
    public int zt;
    @DatabaseField
    public String ClassCn;
    @DatabaseField
    public int flag;
    @DatabaseField
    public int IsAtlas;
    @DatabaseField
    public int IsPic;
    @DatabaseField
    public String pic;
    @DatabaseField
    public long PublishTime;
    @DatabaseField
    public String title;
    @DatabaseField
    public String Url;
    @DatabaseField
    public int IsBigPic;
    @DatabaseField
    public String BigPic;
    @DatabaseField
    public int from;
    @DatabaseField
    public int itemType;
    @DatabaseField
    public String video;
    @DatabaseField
    public boolean isWz;
    public Object livePackage;
}
