/*
 * Public-field holder for one reporter-action list item: text fields, an id, a url, a status, a
 * type and up to three image strings, all null until assigned.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class ReporterActionRecyclerViewItemViewModel extends BaseViewModel {
    public String title;
    public String content;
    public String date;
    public String author;
    public String id;
    public String url;
    public String status;
    public String image1;
    public String image2;
    public String image3;
    public String type;
}
