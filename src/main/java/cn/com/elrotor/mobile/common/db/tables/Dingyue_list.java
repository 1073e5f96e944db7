package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 订阅栏目
 */
@DatabaseTable(tableName = "Dingyue_list")
public class Dingyue_list extends Dingyue_list_base {
}
