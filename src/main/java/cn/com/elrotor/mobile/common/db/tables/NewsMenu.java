/*
 * A row of the NewsMenu table in news.db, describing one menu entry that belongs to the column
 * named by ColumnID; getRouter turns the row into a BaseRouter.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cn.com.elrotor.mobile.common.customview.BaseRouter;
import cn.com.elrotor.mobile.common.customview.NewsType;

/**
 * 栏目的功能菜单，按 ColumnID 存取
 */
@DatabaseTable(tableName = "NewsMenu")
public class NewsMenu {
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public int IsAtlas;
    @DatabaseField
    public String Url;
    @DatabaseField
    public String Title;
    @DatabaseField
    public String ID;
    @DatabaseField
    public String ClassID;
    @DatabaseField
    public String pic;
    @DatabaseField
    public String toppic;
    @DatabaseField
    public String ColumnID;
    @DatabaseField
    public int newsType;

    /**
     * ID fills both id and newsId, and the numeric newsType is converted to text for
     * NewsType.parse; ColumnID, IsAtlas and toppic are not carried over.
     */
    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.id = ID;
        router.newsId = ID;
        router.title = Title;
        router.classId = ClassID;
        router.url = Url;
        router.pic = pic;
        router.newsType = NewsType.parse(String.valueOf(newsType));
        return router;
    }
}
