/*
 * Declares the columns shared by the two subscription tables. ORMLite reads the @DatabaseField
 * fields of this abstract class into whichever subclass table, Dingyue_list or Dingyue_list_xhn,
 * is being mapped, so both tables get the same schema. The fields are private and reached through
 * plain getters and setters.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

/**
 * 订阅栏目表的公共字段
 */
public abstract class Dingyue_list_base {
    /**
     * Assigned by the database on insert; no accessor exposes it, so callers can neither set nor
     * read it.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String columnId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String url;
    @DatabaseField
    private String type;
    @DatabaseField
    private int isFixed;
    @DatabaseField
    private int isCity;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public int getIsCity() {
        return isCity;
    }

    public void setIsCity(int isCity) {
        this.isCity = isCity;
    }
}
