/*
 * Paging flags built by `MvvmBaseModel` for each result and read by the view models to choose list
 * state.
 */
package cn.com.elrotor.composebase.mvvm.model;

/**
 * 一次加载结果的分页信息。
 */
public class PagingResult {
    public boolean isEmpty;
    public boolean isFirstPage;
    public boolean hasNextPage;

    public PagingResult(boolean isEmpty, boolean isFirstPage, boolean hasNextPage) {
        this.isEmpty = isEmpty;
        this.isFirstPage = isFirstPage;
        this.hasNextPage = hasNextPage;
    }
}
