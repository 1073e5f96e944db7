/*
 * Stores favourites for readers who are not signed in, in the Shoucang table of news.db, keyed by
 * newsID, ClassID and zt. Each public add or delete calls the private add or delete, which returns
 * null on success or a failure text. The result is then reported as a Message through a Messenger
 * or as success or failure on an MvvmNetworkObserver. getShoucangStatus and both writes build
 * their WHERE clause through match, so a lookup and a later delete reach the same rows. All work
 * runs synchronously on the calling thread.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;

/**
 * 未登录时的本地收藏：按 newsID + ClassID + zt 存取。
 * 结果经 Messenger 发回：arg1 1 成功，-1 失败，obj 为提示文字。
 */
public class ShoucangUtil {

    /**
     * 收藏状态：1 已收藏，0 未收藏
     */
    public static int getShoucangStatus(Context context, String newsId, String classId, String zt, String url) {
        // A query error is reported as 0, the same as not collected.
        try {
            QueryBuilder<Shoucang, Object> builder = dao(context).queryBuilder();
            match(builder.where(), newsId, classId, zt);
            // countOf counts the matching rows; one or more means the item is collected.
            return builder.countOf() > 0 ? 1 : 0;
        } catch (SQLException e) {
            return 0;
        }
    }

    public static void addShoucang(Context context, String token, Shoucang shoucang, Messenger messenger) {
        String error = add(context, shoucang);
        reply(messenger, error == null ? 1 : -1, error == null ? "收藏成功" : error);
    }

    public static void deleteShoucang(Context context, String token, String newsId, String classId, String zt, Messenger messenger) {
        String error = delete(context, newsId, classId, zt);
        reply(messenger, error == null ? 1 : -1, error == null ? "取消收藏成功" : error);
    }

    public static void addShoucang(Context context, Shoucang shoucang, MvvmNetworkObserver<VocBaseResponse> observer) {
        notify(observer, add(context, shoucang), "收藏成功");
    }

    public static void deleteShoucang(Context context, String newsId, String classId, String zt, MvvmNetworkObserver<VocBaseResponse> observer) {
        notify(observer, delete(context, newsId, classId, zt), "取消收藏成功");
    }

    private static String add(Context context, Shoucang shoucang) {
        // The null ClassID is replaced before both the lookup and the insert, with the same value
        // match uses for a null classId, so the stored row matches later queries.
        if (shoucang.ClassID == null) shoucang.ClassID = "";
        // An existing favourite counts as success and no second row is written; zt is passed as
        // text and match parses it back.
        if (getShoucangStatus(context, shoucang.newsID, shoucang.ClassID, String.valueOf(shoucang.zt), shoucang.Url) == 1) {
            return null;
        }
        try {
            // RuntimeExceptionDao rethrows SQL errors as RuntimeException, which is why only that
            // type is caught here.
            dao(context).create(shoucang);
            return null;
        } catch (RuntimeException e) {
            return "收藏失败";
        }
    }

    private static String delete(Context context, String newsId, String classId, String zt) {
        try {
            DeleteBuilder<Shoucang, Object> builder = dao(context).deleteBuilder();
            match(builder.where(), newsId, classId, zt);
            // Removes every matching row, so duplicates with the same key are deleted together.
            builder.delete();
            return null;
        } catch (SQLException | RuntimeException e) {
            return "取消收藏失败";
        }
    }

    private static RuntimeExceptionDao<Shoucang, Object> dao(Context context) {
        return NewsDBHelper.getInstance(context).getDBDao(Shoucang.class);
    }

    /**
     * A null newsId or classId is compared as "", the value add stores for a missing ClassID;
     * SelectArg passes each value as a bound parameter.
     */
    private static void match(Where<Shoucang, Object> where, String newsId, String classId, String zt) throws SQLException {
        int ztValue;
        try {
            // A null or non-numeric zt, such as "abc", throws here and is matched as 0.
            ztValue = Integer.parseInt(zt);
        } catch (NumberFormatException e) {
            ztValue = 0;
        }
        where.eq("newsID", new SelectArg(newsId == null ? "" : newsId))
                .and().eq("ClassID", new SelectArg(classId == null ? "" : classId))
                .and().eq("zt", new SelectArg(ztValue));
    }

    private static void reply(Messenger messenger, int arg1, String text) {
        // The Message is taken from the system pool; arg1 and obj carry the outcome described on
        // the class.
        Message message = Message.obtain();
        message.arg1 = arg1;
        message.obj = text;
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            // If the receiver is dead, only the stack trace is logged and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Success is delivered as a new VocBaseResponse with stateCode 200 and the success text;
     * failure as a ResponseThrowable with code -1.
     */
    private static void notify(MvvmNetworkObserver<VocBaseResponse> observer, String error, String success) {
        if (error == null) {
            VocBaseResponse response = new VocBaseResponse();
            response.stateCode = 200;
            response.message = success;
            observer.onSuccess(response, false);
        } else {
            observer.onFailure(new ResponseThrowable(error, -1));
        }
    }
}
