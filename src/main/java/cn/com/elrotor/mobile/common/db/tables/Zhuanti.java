/*
 * Plain holder for a special topic: its id and its groups in tagList.
 */
package cn.com.elrotor.mobile.common.db.tables;

import java.util.List;

/**
 * 专题：分组标签及其内容
 */
public class Zhuanti {
    public String id;
    public int from;
    public List<Zhuanti_tag> tagList;
}
