/*
 * Provides one process-wide ORMLite helper for news.db, which has four tables: the column menu,
 * local favourites, and the two subscription lists. getInstance creates the helper lazily from the
 * application context. onCreate makes any missing table listed in TABLES. onUpgrade drops every
 * listed table and recreates it, so raising DATABASE_VERSION erases all stored rows. getDBDao
 * hands out the DAO that ShoucangUtil queries through.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;

/**
 * 本地数据库：频道菜单、本地收藏、订阅栏目
 */
public class NewsDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "news.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Both creation and upgrade walk this array, so a table class must be listed here for its
     * table to be created.
     */
    private static final Class<?>[] TABLES = {NewsMenu.class, Shoucang.class, Dingyue_list.class, Dingyue_list_xhn.class};

    private static NewsDBHelper instance;

    private NewsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot build separate helpers; holding the application context
     * keeps the static field from pinning an activity.
     */
    public static synchronized NewsDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NewsDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // The override cannot throw SQLException, so the failure is rethrown unchecked to
            // whoever opened the database.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // true ignores errors, so a table that does not exist yet does not stop the drop
                // loop.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    public <T> RuntimeExceptionDao<T, Object> getDBDao(Class<T> clazz) {
        return getRuntimeExceptionDao(clazz);
    }
}
