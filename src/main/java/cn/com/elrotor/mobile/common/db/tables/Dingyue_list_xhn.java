package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 新湖南的订阅栏目
 */
@DatabaseTable(tableName = "Dingyue_list_xhn")
public class Dingyue_list_xhn extends Dingyue_list_base {
}
